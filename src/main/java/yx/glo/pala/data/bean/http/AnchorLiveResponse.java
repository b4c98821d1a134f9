/*
 * Typed reply from the server for a live room, with the common result fields inherited from
 * HttpBaseResponse and the payload held in data as an AnchorLive. AnchorLive gathers room identity
 * (roomid, chatroomid, roomtoken), the anchor's nickname and appface, an rtmp string, RTC settings
 * and two background image strings. It only stores values; no getter or setter does any checking
 * or conversion.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;

public class AnchorLiveResponse extends HttpBaseResponse {
    private AnchorLive data;

    public AnchorLive getData() {
        return data;
    }

    public void setData(AnchorLive data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each AnchorLive is bound to an enclosing AnchorLiveResponse
     * instance and cannot be created without one.
     */
    public class AnchorLive {
        private String appface;
        private String chatroomid;
        //房间内显示的荣耀
        private RoomHonor honor;
        /**
         * Starts at 1 rather than the int default, so an AnchorLive created through its
         * constructor reports 1 until setIslive changes it.
         */
        int islive = 1;
        /**
         * The explicit 0 here and on is_show_noface_tips matches the Java default, so the
         * initializer changes nothing.
         */
        int is_back_room = 0;
        private int is_show_noface_tips = 0;

        private int live_type;
        private String nickname;
        String roombg;
        private String roomid;
        private String roomtoken;
        /**
         * rtc_client, rtc_type, roombg, voiceroombg, islive and is_back_room have package access
         * rather than private, so other classes in this package can reach them directly as well as
         * through the accessors.
         */
        RtcConfig rtc_client;
        String rtc_type;
        private String rtmp;
        String voiceroombg;

        public String getAppface() {
            return appface;
        }

        public String getChatroomid() {
            return chatroomid;
        }

        public RoomHonor getHonor() {
            return honor;
        }

        public int getIs_back_room() {
            return is_back_room;
        }

        public int getIs_show_noface_tips() {
            return is_show_noface_tips;
        }

        public int getIslive() {
            return islive;
        }

        public int getLive_type() {
            return live_type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRoombg() {
            return roombg;
        }

        public String getRoomid() {
            return roomid;
        }

        public String getRoomtoken() {
            return roomtoken;
        }

        public RtcConfig getRtc_client() {
            return rtc_client;
        }

        public String getRtc_type() {
            return rtc_type;
        }

        public String getRtmp() {
            return rtmp;
        }

        public String getVoiceroombg() {
            return voiceroombg;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setChatroomid(String chatroomid) {
            this.chatroomid = chatroomid;
        }

        public void setHonor(RoomHonor honor) {
            this.honor = honor;
        }

        public void setIs_back_room(int is_back_room) {
            this.is_back_room = is_back_room;
        }

        public void setIs_show_noface_tips(int is_show_noface_tips) {
            this.is_show_noface_tips = is_show_noface_tips;
        }

        public void setIslive(int islive) {
            this.islive = islive;
        }

        public void setLive_type(int live_type) {
            this.live_type = live_type;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRoombg(String roombg) {
            this.roombg = roombg;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setRoomtoken(String roomtoken) {
            this.roomtoken = roomtoken;
        }

        public void setRtc_client(RtcConfig rtc_client) {
            this.rtc_client = rtc_client;
        }

        public void setRtc_type(String rtc_type) {
            this.rtc_type = rtc_type;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public void setVoiceroombg(String voiceroombg) {
            this.voiceroombg = voiceroombg;
        }
    }
}
