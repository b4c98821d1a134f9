/*
 * Response whose data is a list of LiveRecordCollectData groups, each with period, cash_num, hour,
 * an openTag flag and a nested list of LiveRecordCollectBean rows. Both classes are non-static
 * inner classes, so each holds a reference to the enclosing response. Group totals are stored as
 * given; nothing here sums the rows into cash_num or hour.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class LiveRecordCollectResponse extends HttpBaseResponse {
    private List<LiveRecordCollectData> data;

    public List<LiveRecordCollectData> getData() {
        return data;
    }

    public void setData(List<LiveRecordCollectData> data) {
        this.data = data;
    }

    public class LiveRecordCollectBean {
        /**
         * hour and livetime are strings, so any arithmetic on them needs parsing; cash_num is an
         * int that reads 0 when unset.
         */
        private String hour;
        private String livetime;
        private int cash_num;

        public int getCash_num() {
            return cash_num;
        }

        public String getHour() {
            return hour;
        }

        public String getLivetime() {
            return livetime;
        }

        public void setCash_num(int cash_num) {
            this.cash_num = cash_num;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setLivetime(String livetime) {
            this.livetime = livetime;
        }
    }

    /**
     * openTag is the only boolean here; it reads false until setOpenTag(true) is called.
     */
    public class LiveRecordCollectData {
        private String period;
        private int cash_num;
        private String hour;
        private boolean openTag;
        private List<LiveRecordCollectBean> list;

        public int getCash_num() {
            return cash_num;
        }

        public String getHour() {
            return hour;
        }

        public List<LiveRecordCollectBean> getList() {
            return list;
        }

        public String getPeriod() {
            return period;
        }

        public boolean isOpenTag() {
            return openTag;
        }

        public void setCash_num(int cash_num) {
            this.cash_num = cash_num;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setList(List<LiveRecordCollectBean> list) {
            this.list = list;
        }

        public void setOpenTag(boolean openTag) {
            this.openTag = openTag;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }
}
