/*
 * Response wrapper whose data holds a LiveChatData carrying a list of LiveManageBean entries;
 * LiveChatData is a non-static inner class, so each instance is tied to an enclosing
 * LiveChatResponse.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.LiveManageBean;

public class LiveChatResponse extends HttpBaseResponse {
    private LiveChatData data;

    public LiveChatData getData() {
        return data;
    }

    public void setData(LiveChatData data) {
        this.data = data;
    }

    public class LiveChatData {
        private List<LiveManageBean> list;

        public List<LiveManageBean> getList() {
            return list;
        }

        public void setList(List<LiveManageBean> list) {
            this.list = list;
        }
    }
}
