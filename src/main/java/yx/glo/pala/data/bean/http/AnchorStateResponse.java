/*
 * Typed reply whose data carries a room id and an rtmp string, around the common result fields
 * inherited from HttpBaseResponse.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class AnchorStateResponse extends HttpBaseResponse {
    private AnchorState data;

    public AnchorState getData() {
        return data;
    }

    public void setData(AnchorState data) {
        this.data = data;
    }

    public class AnchorState {
        /**
         * roomid is an int here, while AnchorLiveResponse.AnchorLive stores roomid as a String, so
         * moving a value between the two needs a conversion.
         */
        private int roomid;
        private String rtmp;

        public int getRoomid() {
            return roomid;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
