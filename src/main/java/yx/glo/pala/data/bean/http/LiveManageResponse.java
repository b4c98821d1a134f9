/*
 * Response whose data is a LiveManageData giving a list of LiveManageBean plus two counters, max
 * and used; LiveManageData is a non-static inner class, bound to an enclosing response instance.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.LiveManageBean;

public class LiveManageResponse extends HttpBaseResponse {
    private LiveManageData data;

    public LiveManageData getData() {
        return data;
    }

    public void setData(LiveManageData data) {
        this.data = data;
    }

    public class LiveManageData {
        /**
         * Both counters read 0 when unset, and the setters accept any int, including used greater
         * than max.
         */
        private int max;
        private int used;
        private List<LiveManageBean> list;

        public List<LiveManageBean> getList() {
            return list;
        }

        public int getMax() {
            return max;
        }

        public int getUsed() {
            return used;
        }

        public void setList(List<LiveManageBean> list) {
            this.list = list;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setUsed(int used) {
            this.used = used;
        }
    }

}
