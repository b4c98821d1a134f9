/*
 * Wraps a reply whose data is a LiveUserData, which inherits whatever BasePkMsg holds and adds two
 * LiveUserPkBean lists, one under my and one under to, each null until set.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.pk.BasePkMsg;
import yx.glo.pala.data.bean.pk.LiveUserPkBean;

public class LiveUserPkHttpResponse extends HttpBaseResponse {
    private LiveUserData data;

    public LiveUserData getData() {
        return data;
    }

    public void setData(LiveUserData data) {
        this.data = data;
    }

    /**
     * Extends BasePkMsg, so code that takes a BasePkMsg can be handed this payload as well.
     */
    public static class LiveUserData extends BasePkMsg {
        private List<LiveUserPkBean> my;
        private List<LiveUserPkBean> to;

        public List<LiveUserPkBean> getMy() {
            return my;
        }

        public List<LiveUserPkBean> getTo() {
            return to;
        }

        public void setMy(List<LiveUserPkBean> my) {
            this.my = my;
        }

        public void setTo(List<LiveUserPkBean> to) {
            this.to = to;
        }
    }
}
