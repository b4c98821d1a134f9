/*
 * Wraps a list of live-stream entries in a PushLiveList holder, so callers go through getData()
 * and then getList() to reach the PushLive items. Both levels are null when absent, and the
 * accessors add no logic.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class PushLiveListResponse extends HttpBaseResponse {

    private PushLiveList data;

    public PushLiveList getData() {
        return data;
    }

    public void setData(PushLiveList data) {
        this.data = data;
    }

    /**
     * Exists only to nest the list one level below data. getList() returns the stored reference
     * itself, not a copy.
     */
    public class PushLiveList {

        private List<PushLive> list;

        public List<PushLive> getList() {
            return list;
        }

        public void setList(List<PushLive> list) {
            this.list = list;
        }
    }

    public class PushLive {

        private String appface;
        private int level;
        private String nickname;
        /**
         * status is an int whose values this code does not interpret, and it reads 0 when never
         * set.
         */
        private int status;
        private int uid;

        public String getAppface() {
            return appface;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStatus() {
            return status;
        }

        public int getUid() {
            return uid;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
