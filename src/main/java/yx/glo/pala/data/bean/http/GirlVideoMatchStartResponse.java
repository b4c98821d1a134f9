/*
 * Holds the reply to starting a video match: one GirlVideoMatchStart with four int fields, an rtmp
 * String and an int state. Values are kept exactly as set, with no checks, and the payload is null
 * until setData runs.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class GirlVideoMatchStartResponse extends HttpBaseResponse {

    public GirlVideoMatchStart getData() {
        return data;
    }

    public void setData(GirlVideoMatchStart data) {
        this.data = data;
    }

    private GirlVideoMatchStart data;

    /**
     * Inner class, so instances need an enclosing GirlVideoMatchStartResponse; unset ints read as
     * 0 and rtmp reads as null.
     */
    public class GirlVideoMatchStart{

        private int facescore;
        private int realname;
        private int realperson;
        private int realpersoncomplete;
        /**
         * Plain String; nothing here checks that it is non-empty or well formed, so callers must
         * handle null before using it.
         */
        private String rtmp;
        /**
         * Like the other ints it has no range check, and an unset state reads as 0.
         */
        private int state;

        public int getFacescore() {
            return facescore;
        }

        public void setFacescore(int facescore) {
            this.facescore = facescore;
        }

        public int getRealname() {
            return realname;
        }

        public void setRealname(int realname) {
            this.realname = realname;
        }

        public int getRealperson() {
            return realperson;
        }

        public void setRealperson(int realperson) {
            this.realperson = realperson;
        }

        public int getRealpersoncomplete() {
            return realpersoncomplete;
        }

        public void setRealpersoncomplete(int realpersoncomplete) {
            this.realpersoncomplete = realpersoncomplete;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

}
