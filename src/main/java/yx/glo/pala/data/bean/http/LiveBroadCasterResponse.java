/*
 * Wraps a response whose data field is typed as the LiveManageData class nested in
 * LiveManageResponse, not the inner class of the same name declared below. getData and setData
 * both use that LiveManageResponse type.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.LiveManageBean;

public class LiveBroadCasterResponse extends HttpBaseResponse {

    private LiveManageResponse.LiveManageData data;

    public LiveManageResponse.LiveManageData getData() {
        return data;
    }

    public void setData(LiveManageResponse.LiveManageData data) {
        this.data = data;
    }

    /**
     * Holds a list of LiveManageBean plus max and used int counts, both 0 until set. No check
     * relates used to max or to the size of the list.
     */
    public class LiveManageData {
        private List<LiveManageBean> list;
        private int max;
        private int used;

        public List<LiveManageBean> getList() {
            return list;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public void setList(List<LiveManageBean> list) {
            this.list = list;
        }
    }

}
