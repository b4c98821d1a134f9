/*
 * Response whose data is a LiveRecordData wrapping a list of LiveRecordBean rows, each with
 * livetime, title, hour and three int counters. LiveRecordData and LiveRecordBean are non-static
 * inner classes, so instances need an enclosing LiveRecordResponse. Plain getters and setters do
 * the rest.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class LiveRecordResponse extends HttpBaseResponse {
    /**
     * Null until setData is called, so getData().getList() needs a null check at both levels.
     */
    private LiveRecordData data;

    public LiveRecordData getData() {
        return data;
    }

    public void setData(LiveRecordData data) {
        this.data = data;
    }

    public class LiveRecordData {
        private List<LiveRecordBean> list;

        public List<LiveRecordBean> getList() {
            return list;
        }

        public void setList(List<LiveRecordBean> list) {
            this.list = list;
        }
    }

    public class LiveRecordBean {
        private String livetime;
        private String title;
        private String hour;
        /**
         * The three counters cash_num, gold_num and view_num read 0 when unset; hour stays a
         * string, so summing hours requires parsing it first.
         */
        private int cash_num;
        private int gold_num;
        private int view_num;

        public int getCash_num() {
            return cash_num;
        }

        public int getGold_num() {
            return gold_num;
        }

        public String getHour() {
            return hour;
        }

        public String getLivetime() {
            return livetime;
        }

        public String getTitle() {
            return title;
        }

        public int getView_num() {
            return view_num;
        }

        public void setCash_num(int cash_num) {
            this.cash_num = cash_num;
        }

        public void setGold_num(int gold_num) {
            this.gold_num = gold_num;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setLivetime(String livetime) {
            this.livetime = livetime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }
    }
}
