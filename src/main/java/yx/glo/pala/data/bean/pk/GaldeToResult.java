/*
 * Result message of a PK round: the winner, an end text with its translation entity, user fields,
 * both scores and two timing ints. localizationMsg replaces content_style with its localized text
 * after the base class has handled its own fields.
 */
package yx.glo.pala.data.bean.pk;

import java.util.List;

import yx.glo.pala.data.bean.livebean.BaseRoomMsg;

public class GaldeToResult extends BasePkMsg {
    private String winner;//获胜方
    private String content_style;//结束文案
    private BaseRoomMsg.MsgTransEntity content_style_trans;
    /**
     * nickname and appface are stored as given; this class does not fix which user they belong to.
     */
    private String nickname;
    private String appface;
    private String helper;//助力者
    /**
     * Only the field is marked deprecated. The getter and setter below carry no annotation, so
     * code that calls them gets no deprecation warning.
     */
    @Deprecated
    private List<BaseRoomMsg.MsgEntity> content_list_style;//排名信息
    /**
     * Follows GaldeToInfo's naming: room_score is the own side and room2_score is the other side.
     */
    private int room_score;//己方分数
    private int room2_score;//对方分数
    /**
     * punish_time and toast_time are ints with no unit fixed here.
     */
    private int punish_time;//惩罚倒计时
    private int toast_time;//通知用时

    public String getAppface() {
        return appface;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<BaseRoomMsg.MsgEntity> getContent_list_style() {
        return content_list_style;
    }

    public String getContent_style() {
        return content_style;
    }

    public BaseRoomMsg.MsgTransEntity getContent_style_trans() {
        return content_style_trans;
    }

    public String getHelper() {
        return helper;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPunish_time() {
        return punish_time;
    }

    public int getRoom2_score() {
        return room2_score;
    }

    public int getRoom_score() {
        return room_score;
    }

    public int getToast_time() {
        return toast_time;
    }

    public String getWinner() {
        return winner;
    }

    @Override
    public void localizationMsg() {
        // super runs first, so base fields are localized before content_style. content_style is
        // then overwritten in place, so the original text is lost, and a repeat call passes the
        // translated text back in.
        super.localizationMsg();
        content_style =BaseRoomMsg.localizationMsg(content_style,content_style_trans);
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setContent_list_style(List<BaseRoomMsg.MsgEntity> content_list_style) {
        this.content_list_style = content_list_style;
    }

    public void setContent_style(String content_style) {
        this.content_style = content_style;
    }

    public void setContent_style_trans(BaseRoomMsg.MsgTransEntity content_style_trans) {
        this.content_style_trans = content_style_trans;
    }

    public void setHelper(String helper) {
        this.helper = helper;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPunish_time(int punish_time) {
        this.punish_time = punish_time;
    }

    public void setRoom2_score(int room2_score) {
        this.room2_score = room2_score;
    }

    public void setRoom_score(int room_score) {
        this.room_score = room_score;
    }

    public void setToast_time(int toast_time) {
        this.toast_time = toast_time;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }
}
