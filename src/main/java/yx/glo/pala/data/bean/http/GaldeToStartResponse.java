/*
 * Models the reply that starts a PK, plus several room message holders in the same file.
 * GaldeToStartResponse wraps one GaldeToStartData, which carries the two sides' users (my and to),
 * both room scores, timers, toast text, the winner and two connection setups. One setup is a
 * PkConfigNew under pk_rtc. The other is a RelayConfig whose local, proxy and remote RelayInfo
 * each wrap an RtcConfig. Reading broadcast users through getBroadcast_users changes them, because
 * it attaches a default LiveCtr to any user that lacks one. The other nested types are plain
 * holders with no logic.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import yx.glo.pala.component.vlive.pk.view.PKTimeType;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.http.chatroom.LiveCtr;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;
import yx.glo.pala.data.bean.livebean.BaseRoomContentMsg;
import yx.glo.pala.data.bean.pk.LiveUserPkBean;

public class GaldeToStartResponse extends HttpBaseResponse {

    /**
     * Null until setData is called, so getData can return null and callers must check it.
     */
    private GaldeToStartData data;

    public GaldeToStartData getData() {
        return data;
    }

    public void setData(GaldeToStartData data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an enclosing response. Its fields are
     * public and also have accessors, so a direct field write and a setter change the same state.
     */
    public static class PkConfigNew {
        public String channel_name;
        /**
         * The three uid fields are ints and read as 0 when unset, while channel_name and token
         * read as null.
         */
        public int remote_uid;
        public int robot_one_uid;
        public int robot_two_uid;
        public String token;

        public PkConfigNew() {
        }

        public String getChannel_name() {
            return this.channel_name;
        }

        public int getRemote_uid() {
            return this.remote_uid;
        }

        public int getRobot_one_uid() {
            return this.robot_one_uid;
        }

        public int getRobot_two_uid() {
            return this.robot_two_uid;
        }

        public String getToken() {
            return this.token;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setRemote_uid(int remote_uid) {
            this.remote_uid = remote_uid;
        }

        public void setRobot_one_uid(int robot_one_uid) {
            this.robot_one_uid = robot_one_uid;
        }

        public void setRobot_two_uid(int robot_two_uid) {
            this.robot_two_uid = robot_two_uid;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * A static nested class extending BaseRoomContentMsg, so it also carries what that base type
     * holds. Each field reads 0, false or null until set, except pkTimeType and ctrl, which start
     * with values.
     */
    public static class GaldeToStartData extends BaseRoomContentMsg {
        /**
         * Keyed by Integer. getBroadcast_users walks only the values, so the keys pass through
         * untouched.
         */
        private Map<Integer, RoomUserInfo> broadcast_users;

        private int fb_flg;

        /**
         * Exposed through isHalfway and setHalfway rather than a get/set pair, and false until
         * set.
         */
        private boolean isHalfway;

        private List<LiveUserPkBean> my;
        /**
         * Starts at PKTimeType.init, so a new instance reports that value before any setter runs.
         * setPkTimeType accepts null and stores it as is.
         */
        private PKTimeType pkTimeType = PKTimeType.init;

        /**
         * Package-private, unlike its neighbours, so classes in this package can read and write it
         * without the accessors.
         */
        int pk_id;

        /**
         * A public field with accessors. It stays null until assigned, because nothing here builds
         * a default PkConfigNew.
         */
        public PkConfigNew pk_rtc;

        private int pk_time;

        private int ready_time;
        /**
         * A public field, null until assigned. No default RelayConfig is built here, unlike the
         * lazy RtcConfig inside RelayInfo.
         */
        public RelayConfig relayConfig;

        private int room2_score;

        private int room_score;

        private String roomtoken;

        private List<LiveUserPkBean> to;
        private String toast_content;
        private int toast_time;
        private String winner;

        /**
         * A LiveCtr held by this GaldeToStartData. Broadcast users without a ctrl each receive
         * their own LiveCtr instead of this one.
         */
        LiveCtr ctrl = new LiveCtr();

        public GaldeToStartData() {
        }

        /**
         * Only users whose ctrl is null receive a new ctrl of their own, and users that already
         * have one keep theirs. Each new ctrl has audio and video set to 1. A null map is returned
         * unchanged. A null value in the map throws NullPointerException at getCtrl.
         */
        public Map<Integer, RoomUserInfo> getBroadcast_users() {
            if (broadcast_users != null) {
                // values() is a view of the map, so setting a ctrl on these objects changes the
                // same users stored in broadcast_users.
                Collection<RoomUserInfo> list = broadcast_users.values();
                for (RoomUserInfo userInfo : list) {
                    // Example: take users under keys 1 and 2 where only user 2 has a ctrl. User 1
                    // gets a new LiveCtr with audio 1 and video 1, and user 2 is left as it was. A
                    // second call changes nothing, because both users now have a ctrl.
                    if (userInfo.getCtrl() == null) {
                        // A fresh LiveCtr for each user, so changing one user's ctrl later does
                        // not affect another user's.
                        LiveCtr userCtrl = new LiveCtr();
                        userCtrl.setAudio(1);
                        userCtrl.setVideo(1);
                        userInfo.setCtrl(userCtrl);
                    }
                }
            }
            // The same map object that was set is returned, with its users possibly altered by the
            // loop above.
            return broadcast_users;
        }

        public int getFb_flg() {
            return this.fb_flg;
        }

        public List<LiveUserPkBean> getMy() {
            return this.my;
        }

        public PKTimeType getPkTimeType() {
            return this.pkTimeType;
        }

        public int getPk_id() {
            return this.pk_id;
        }

        public PkConfigNew getPk_rtc() {
            return this.pk_rtc;
        }

        public int getPk_time() {
            return this.pk_time;
        }

        public int getReady_time() {
            return this.ready_time;
        }

        public RelayConfig getRelayConfig() {
            return this.relayConfig;
        }

        public int getRoom2_score() {
            return this.room2_score;
        }

        public int getRoom_score() {
            return this.room_score;
        }

        public String getRoomtoken() {
            return this.roomtoken;
        }

        public List<LiveUserPkBean> getTo() {
            return this.to;
        }

        public String getToast_content() {
            return this.toast_content;
        }

        public int getToast_time() {
            return this.toast_time;
        }

        public String getWinner() {
            return this.winner;
        }

        public boolean isHalfway() {
            return this.isHalfway;
        }

        public void setBroadcast_users(Map<Integer, RoomUserInfo> broadcast_users) {
            this.broadcast_users = broadcast_users;
        }

        public void setFb_flg(int fb_flg) {
            this.fb_flg = fb_flg;
        }

        public void setHalfway(boolean halfway) {
            this.isHalfway = halfway;
        }

        public void setMy(List<LiveUserPkBean> my) {
            this.my = my;
        }

        public void setPkTimeType(PKTimeType pkTimeType) {
            this.pkTimeType = pkTimeType;
        }

        public void setPk_id(int pk_id) {
            this.pk_id = pk_id;
        }

        public void setPk_rtc(PkConfigNew pk_rtc) {
            this.pk_rtc = pk_rtc;
        }

        public void setPk_time(int pk_time) {
            this.pk_time = pk_time;
        }

        public void setReady_time(int ready_time) {
            this.ready_time = ready_time;
        }

        public void setRelayConfig(RelayConfig relayConfig) {
            this.relayConfig = relayConfig;
        }

        public void setRoom2_score(int room2_score) {
            this.room2_score = room2_score;
        }

        public void setRoom_score(int room_score) {
            this.room_score = room_score;
        }

        public void setRoomtoken(String roomtoken) {
            this.roomtoken = roomtoken;
        }

        public void setTo(List<LiveUserPkBean> to) {
            this.to = to;
        }

        public void setToast_content(String toast_content) {
            this.toast_content = toast_content;
        }

        public void setToast_time(int toast_time) {
            this.toast_time = toast_time;
        }

        public void setWinner(String winner) {
            this.winner = winner;
        }
    }

    /**
     * Non-static inner class extending RoomUserInfo, so it needs an enclosing GaldeToStartResponse.
     * It declares its own appface, chatRoomId and uid, and the overriding accessors read and write
     * these fields, not any state RoomUserInfo keeps.
     */
    public class GaldeToUser extends RoomUserInfo {
        private String appface;
        private String chatRoomId;
        /**
         * nick has no matching member in RoomUserInfo that is overridden here. It is a field of
         * this class alone, and reads as null until setNick.
         */
        private String nick;
        private String uid;

        public GaldeToUser() {
        }

        /**
         * Returns this class's own appface field. Values held by RoomUserInfo are not consulted,
         * so a GaldeToUser read as a RoomUserInfo still answers from these fields.
         */
        @Override
        public String getAppface() {
            return this.appface;
        }

        @Override
        public String getChatRoomId() {
            return this.chatRoomId;
        }

        public String getNick() {
            return this.nick;
        }

        @Override
        public String getUid() {
            return this.uid;
        }

        @Override
        public void setAppface(String appface) {
            this.appface = appface;
        }

        @Override
        public void setChatRoomId(String chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        @Override
        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * A static nested class extending BaseRoomContentMsg. Its sex field is a String, while
     * GaldeToItem stores sex as an int, so the two cannot be copied across directly.
     */
    public static class RoomUserJoinInfo extends BaseRoomContentMsg {
        private String adduid;
        private int age;
        private String appface;
        private List<RoomUserInfo> broadcaster;
        private String flag;
        private int level;
        private String nickname;
        /**
         * Private and read only through getPxrate, which returns the stored list or null.
         */
        private List<RoomUserPixelSet> pxrate;
        private String sex;
        private int timeout;

        public RoomUserJoinInfo() {
        }

        public String getAdduid() {
            return this.adduid;
        }

        public int getAge() {
            return this.age;
        }

        public String getAppface() {
            return this.appface;
        }

        public List<RoomUserInfo> getBroadcaster() {
            return this.broadcaster;
        }

        public String getFlag() {
            return this.flag;
        }

        public int getLevel() {
            return this.level;
        }

        public String getNickname() {
            return this.nickname;
        }

        public List<RoomUserPixelSet> getPxrate() {
            return this.pxrate;
        }

        public String getSex() {
            return this.sex;
        }

        public int getTimeout() {
            return this.timeout;
        }

        public void setAdduid(String adduid) {
            this.adduid = adduid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setBroadcaster(List<RoomUserInfo> broadcaster) {
            this.broadcaster = broadcaster;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }
    }

    /**
     * A static holder of three public RelayInfo fields. Each is null until assigned, so callers
     * must check one before calling getRtc_config on it.
     */
    public static class RelayConfig {
        public RelayInfo local;
        public RelayInfo proxy;
        public RelayInfo remote;

        public RelayConfig() {
        }
    }

    /**
     * A static nested class with public fields. uid reads as 0 until set.
     */
    public static class RelayInfo {
        public RtcConfig rtc_client;
        public int uid;

        /**
         * Creates an RtcConfig the first time rtc_client is found null and stores it, so later
         * calls return the same object and the result is never null. Because rtc_client is public,
         * writing null to it directly makes the next call build a new one.
         */
        public RtcConfig getRtc_config() {
            if (rtc_client == null) {
                rtc_client = new RtcConfig();
            }

            return rtc_client;
        }
    }

    /**
     * A static nested class. Its private broadcaster list is exposed only through getBroadcaster,
     * which returns the stored reference, or null when unset.
     */
    public static class RoomBroadcastChange extends BaseRoomContentMsg {
        private List<RoomUserInfo> broadcaster;

        public RoomBroadcastChange() {
        }

        public List<RoomUserInfo> getBroadcaster() {
            return this.broadcaster;
        }
    }

    /**
     * A static nested class with package-private fields, so code in this package may bypass the
     * accessors. Heights and widths read as 0 until set.
     */
    public static class RoomUserPixelSet {
        int px_height;
        int px_width;
        String uid;

        public RoomUserPixelSet() {
        }

        public int getPx_height() {
            return this.px_height;
        }

        public int getPx_width() {
            return this.px_width;
        }

        public String getUid() {
            return this.uid;
        }

        public void setPx_height(int px_height) {
            this.px_height = px_height;
        }

        public void setPx_width(int px_width) {
            this.px_width = px_width;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
