/*
 * Describes one user in a room: profile (avatar, nickname, sex, age, location, uid), ranking and
 * level values, honors and titles, and seat details such as sort, seat, score and stream info.
 * Most accessors store and return fields unchanged. The avatar, nickname and uid getters turn null
 * or empty into "". The audio, video, leave-state and realtime-mute accessors go through a LiveCtr
 * object instead of own fields, so they only work once setCtrl has stored one.
 */
package yx.glo.pala.data.bean.live;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveCtr;
import yx.glo.pala.data.bean.livebean.BaseRoomMsg;

/**
 * Extends BaseRoomMsg and adds Serializable, so every field here, including the LiveCtr and
 * RoomHonor references, is part of what gets serialized.
 */
public class BaseRoomUserInfo extends BaseRoomMsg implements Serializable {
    //保护成员变量
    protected int authority_type;
    protected String appface;//用户头像
    protected String nickname;
    protected String nick_color;
    protected int sex;//0男  1女
    protected int age;//年龄
    protected String location;//用户位置
    /**
     * Kept as a String even though its values are 0 and 1, so checks must compare text such as
     * "1", not an int.
     */
    protected String member;//会员 0否 1是
    protected String uid;
    protected int banned_talk;//禁言 0否 1是
    protected long sort;//麦位置
    protected int status;//1在线 2离开

    protected String channel_name_uid;//连麦通道名+uid
    protected int head_honor_id;//头像头饰标识
    protected RoomHonor honor;
    protected RoomHonor room_honor;//userlist，userjoin 返回
    protected int role_type; //7:逻辑队员 6:队长 2:参谋  1:将军 0:观众

    protected String royal; //王权  userlist 返回
    protected String msg_color; //弹幕颜色
    protected String heartbeat;

    protected String fans_rank_score_format;//  粉丝排行榜，魅力  userlist 返回
    protected String user_score_format;//  用户财富
    /**
     * Starts at -1, not 0, so a user whose score was never set stays apart from one with a real
     * score of 0.
     */
    protected long score = -1;//上麦排序是根据score来的

    /**
     * costlevel and rcostlevel are private while most fields are protected, so subclasses reach
     * these two only through their getters and setters.
     */
    private int costlevel;//魅力等级
    private int rcostlevel;//财富等级
    protected int level;//等级
    protected int gold;//金币
    protected int mystery;//旧版本遗留字段，判断是否是密室房间

    private String bg;//魅力等级标识

    private int islock = 0;//房间是否加密，普通房为0，密室为1

    /**
     * Boxed Integer defaulting to 0, but setIsvip accepts null; assigning a null getIsvip() to an
     * int throws NullPointerException.
     */
    private Integer isvip = 0;//是否为vip玩家 1是0否
    private List<String> glory;//榮耀值

    /**
     * Boxed Boolean with no default, so getIshonor returns null until set.
     */
    private Boolean ishonor;//是否是荣耀玩家

    /**
     * Shared by getAudio, getVideo, getLivestate and getRealtimeMuted and their setters; while it
     * is null each getter returns 0 and each setter drops its value, so setAudio(1) followed by
     * getAudio() yields 0.
     */
    LiveCtr ctrl;//音视频控制

    /**
     * mc_apply and mc are boxed and have no default, so their getters return null until set.
     */
    private Integer mc_apply;//房间连麦申请字段 1申请中
    private Integer mc;
    private String recommend_score;//推荐麦权重
    protected ChatRoomUserInfoResponse.StreamInfo streamInfo;//麦位置对应数据

    private String title_type;//显示的头衔 vipTitle
    /**
     * Starts at 0, which the comment beside it gives as the mic queue, so a user whose seat was
     * never set reads as queued.
     */
    protected int seat; //0：上麦队列   -1:普通队列

    public int getAge() {
        return age;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this getter never returns null;
     * getNickname and getUid follow the same rule.
     */
    public String getAppface() {
        return TextUtils.isEmpty(appface) ? "" : appface;
    }

    /**
     * Reads the audio value from ctrl; it returns 0 both when ctrl is absent and when ctrl holds
     * 0, so the two cases look the same to callers.
     */
    public int getAudio() {
        if (ctrl == null) {
            return 0;
        }
        return ctrl.getAudio();
    }

    public int getAuthority_type() {
        return authority_type;
    }

    public int getBanned_talk() {
        return banned_talk;
    }

    public String getBg() {
        return bg;
    }

    public String getChannel_name_uid() {
        return channel_name_uid;
    }

    public int getCostlevel() {
        return costlevel;
    }

    public LiveCtr getCtrl() {
        return ctrl;
    }

    public String getFans_rank_score_format() {
        return fans_rank_score_format;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by the caller alter this user's glory
     * list.
     */
    public List<String> getGlory() {
        return glory;
    }

    public int getGold() {
        return gold;
    }

    public int getHead_honor_id() {
        return head_honor_id;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public Boolean getIshonor() {
        return ishonor;
    }

    public int getIslock() {
        return islock;
    }

    public Integer getIsvip() {
        return isvip;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Maps to ctrl.getLeave(), so "livestate" here and "leave" in LiveCtr name the same value;
     * setLivestate writes it back through setLeave.
     */
    public int getLivestate() {
        if (ctrl == null) {
            return 0;
        }
        return ctrl.getLeave();
    }

    public String getLocation() {
        return location;
    }

    public Integer getMc() {
        return mc;
    }

    public Integer getMc_apply() {
        return mc_apply;
    }

    public String getMember() {
        return member;
    }

    public String getMsg_color() {
        return msg_color;
    }

    public int getMystery() {
        return mystery;
    }

    public String getNick_color() {
        return nick_color;
    }

    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    public int getRcostlevel() {
        return rcostlevel;
    }

    /**
     * Maps to ctrl.getRealtime(); returns 0 when ctrl is null.
     */
    public int getRealtimeMuted() {
        if (ctrl == null) {
            return 0;
        }
        return ctrl.getRealtime();
    }

    public String getRecommend_score() {
        return recommend_score;
    }

    public int getRole_type() {
        return role_type;
    }

    public RoomHonor getRoom_honor() {
        return room_honor;
    }

    public String getRoyal() {
        return royal;
    }

    public long getScore() {
        return score;
    }

    public int getSeat() {
        return seat;
    }

    public int getSex() {
        return sex;
    }

    public long getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public ChatRoomUserInfoResponse.StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public String getTitle_type() {
        return title_type;
    }

    public String getUid() {
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    public String getUser_score_format() {
        return user_score_format;
    }

    public int getVideo() {
        if (ctrl == null) {
            return 0;
        }
        return ctrl.getVideo();
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    /**
     * Writes through ctrl only; without a ctrl the call does nothing and leaves no trace.
     */
    public void setAudio(int audio) {
        if (ctrl == null) {
            return;
        }
        ctrl.setAudio(audio);
    }

    public void setAuthority_type(int authority_type) {
        this.authority_type = authority_type;
    }

    public void setBanned_talk(int banned_talk) {
        this.banned_talk = banned_talk;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setChannel_name_uid(String channel_name_uid) {
        this.channel_name_uid = channel_name_uid;
    }

    public void setCostlevel(int costlevel) {
        this.costlevel = costlevel;
    }

    /**
     * Replacing ctrl changes what all the audio, video, leave and realtime accessors read; storing
     * one LiveCtr in two users makes them share those values.
     */
    public void setCtrl(LiveCtr ctrl) {
        this.ctrl = ctrl;
    }

    public void setFans_rank_score_format(String fans_rank_score_format) {
        this.fans_rank_score_format = fans_rank_score_format;
    }

    public void setGlory(List<String> glory) {
        this.glory = glory;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHead_honor_id(int head_honor_id) {
        this.head_honor_id = head_honor_id;
    }

    public void setHeartbeat(String heartbeat) {
        this.heartbeat = heartbeat;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public void setIshonor(Boolean ishonor) {
        this.ishonor = ishonor;
    }

    public void setIslock(int islock) {
        this.islock = islock;
    }

    public void setIsvip(Integer isvip) {
        this.isvip = isvip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Writes the value with setLeave, the counterpart of getLivestate; it is ignored while ctrl is
     * null.
     */
    public void setLivestate(int livestate) {
        if (ctrl == null) {
            return;
        }
        this.ctrl.setLeave(livestate);
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMc(Integer mc) {
        this.mc = mc;
    }

    public void setMc_apply(Integer mc_apply) {
        this.mc_apply = mc_apply;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setMsg_color(String msg_color) {
        this.msg_color = msg_color;
    }

    public void setMystery(int mystery) {
        this.mystery = mystery;
    }

    public void setNick_color(String nick_color) {
        this.nick_color = nick_color;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRcostlevel(int rcostlevel) {
        this.rcostlevel = rcostlevel;
    }

    /**
     * Writes the value with setRealtime; it is ignored while ctrl is null.
     */
    public void setRealtimeMuted(int realtimeMuted) {
        if (ctrl == null) {
            return;
        }
        this.ctrl.setRealtime(realtimeMuted);
    }

    public void setRecommend_score(String recommend_score) {
        this.recommend_score = recommend_score;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public void setRoom_honor(RoomHonor room_honor) {
        this.room_honor = room_honor;
    }

    public void setRoyal(String royal) {
        this.royal = royal;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreamInfo(ChatRoomUserInfoResponse.StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }

    public void setTitle_type(String title_type) {
        this.title_type = title_type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_score_format(String user_score_format) {
        this.user_score_format = user_score_format;
    }

    public void setVideo(int video) {
        if (ctrl == null) {
            return;
        }
        ctrl.setVideo(video);
    }
}
