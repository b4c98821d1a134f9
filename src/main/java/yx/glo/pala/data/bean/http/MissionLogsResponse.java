/*
 * Wraps a reply whose data is a list of MissionLog records. Each record pairs a user (uid,
 * nickname, appface) with an int type and an etime string, and every accessor simply stores or
 * returns its field.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class MissionLogsResponse extends HttpBaseResponse {
    private List<MissionLog> data;

    public List<MissionLog> getData() {
        return data;
    }

    public void setData(List<MissionLog> data) {
        this.data = data;
    }

    public static class MissionLog {
        private String appface;
        /**
         * Kept as a String that this class neither parses nor checks. Sorting or comparing entries
         * by time needs parsing elsewhere, along with handling of null.
         */
        private String etime;
        private String nickname;
        private int type;
        private String uid;

        public String getAppface() {
            return appface;
        }

        public String getEtime() {
            return etime;
        }

        public String getNickname() {
            return nickname;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
