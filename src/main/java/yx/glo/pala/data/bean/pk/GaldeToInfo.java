/*
 * Snapshot of a PK round: both sides' scores, timing and status flags, the player lists for each
 * side and an optional ranking block. It only holds data. Unlike GaldeToBao and GaldeToResult, it
 * does not override localizationMsg, so no text here is replaced by a translation.
 */
package yx.glo.pala.data.bean.pk;

import java.util.List;

import yx.glo.pala.data.bean.http.LiveUserPkHttpResponse;

public class GaldeToInfo extends BasePkMsg {
    /**
     * nickname, appface and uid describe one user, but this class does not say which one.
     */
    private String nickname;
    private String appface;
    private String uid;
    private String winner;//当前胜利方
    /**
     * winner is a separate field and is not derived from room_score and room2_score, so the two
     * can disagree if only one is set.
     */
    private int room2_score;//room2收到的礼物
    private int room_score;//自己收到的礼物
    private String chatRoomId;
    /**
     * pk_time and left_time are plain ints with no unit fixed here, and nothing keeps left_time
     * within pk_time.
     */
    private int pk_time;//总时长
    private int fb_flg;//是否惩罚
    private int left_time;//剩余时长
    private int left_time_status;//pk 是否结束
    /**
     * my and to are returned as the stored lists, so either may be null, and edits made through
     * the getters change this object.
     */
    private List<LiveUserPkBean> my;//己方pk 玩家
    private List<LiveUserPkBean> to;//对方 pk 玩家
    /**
     * Nested type from LiveUserPkHttpResponse, shared with that HTTP response; null unless set.
     */
    private LiveUserPkHttpResponse.LiveUserData pk_rank;

    public String getAppface() {
        return appface;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public int getFb_flg() {
        return fb_flg;
    }

    public int getLeft_time() {
        return left_time;
    }

    public int getLeft_time_status() {
        return left_time_status;
    }

    public List<LiveUserPkBean> getMy() {
        return my;
    }

    public String getNickname() {
        return nickname;
    }

    public LiveUserPkHttpResponse.LiveUserData getPk_rank() {
        return pk_rank;
    }

    public int getPk_time() {
        return pk_time;
    }

    public int getRoom2_score() {
        return room2_score;
    }

    public int getRoom_score() {
        return room_score;
    }

    public List<LiveUserPkBean> getTo() {
        return to;
    }

    public String getUid() {
        return uid;
    }

    public String getWinner() {
        return winner;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setFb_flg(int fb_flg) {
        this.fb_flg = fb_flg;
    }

    public void setLeft_time(int left_time) {
        this.left_time = left_time;
    }

    public void setLeft_time_status(int left_time_status) {
        this.left_time_status = left_time_status;
    }

    public void setMy(List<LiveUserPkBean> my) {
        this.my = my;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPk_rank(LiveUserPkHttpResponse.LiveUserData pk_rank) {
        this.pk_rank = pk_rank;
    }

    public void setPk_time(int pk_time) {
        this.pk_time = pk_time;
    }

    public void setRoom2_score(int room2_score) {
        this.room2_score = room2_score;
    }

    public void setRoom_score(int room_score) {
        this.room_score = room_score;
    }

    public void setTo(List<LiveUserPkBean> to) {
        this.to = to;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }
}
