/*
 * Holds the settings of one room: announcement switch and text, live type, lock flag, theme, PK
 * config, tags and name, plus stream quality (code rate factors, resolution level, rate level,
 * pixel size) and voice-activity reporting values. Each field has a plain getter and setter that
 * store and return the value unchanged, with no range checks. Several fields carry defaults that
 * hold until a setter replaces them, so a room whose data omits them still reads usable quality
 * and reporting values.
 */
package yx.glo.pala.data.bean.http.room;

import java.util.List;

import yx.glo.pala.data.bean.PartyTheme;
import yx.glo.pala.data.bean.http.chatroom.PkConfig;

public class BaseRoomInfo {
    private int announcement_switch;//公告开关 0:关闭 1:开启
    /**
     * Both code rate factors start at 0 when never set; nothing here keeps min at or below max.
     */
    private int code_rate_max;//码率的因子
    private int code_rate_min;//码率的因子
    private int have_announcement;//是否有公告 0:没有 1:有
    /**
     * Fields with no access modifier, such as islive, live_type, party_theme_background, pk,
     * room_tag, roomname, master_free_leave and islock, can be read and written directly by any
     * class in this package, bypassing the setters.
     */
    int islive;//是否在直播
    int live_type;//房间类型 0视频创建直播间，1娱乐主播，2音频才创建直播间，3游戏房间
    PartyTheme party_theme_background;//主题相关
    PkConfig pk;
    private String pushStream;
    private String roomAdvContent;//房间公告的内容
    private String roomAdvTitle;//房间公告的标题
    List<String> room_tag;//标签
    String roomname;//房间名

    int master_free_leave = 0;//房主是否能免费上下麦
    private int high_px = 1;//分辨率 1低清2高精
    private int rate_level = 0;//码率 0流畅 1标清 2高清
    /**
     * The default size is 480 by 360, a 4:3 frame; width and height are set separately, so
     * changing one without the other changes the aspect ratio.
     */
    private int px_width = 480;
    private int px_height = 360;

    /**
     * Starts at -1 rather than 0; since only 1 means free, both the default -1 and 0 read as not
     * free.
     */
    private int is_free_on_wheat = -1;//是否上下麦免费 1是 其他否
    private int vadReportSwitch = 0;//声音上报开关
    /**
     * With the defaults, the short interval 2 and the long interval 180 differ by a factor of 90;
     * reporting stays off while vadReportSwitch keeps its default 0.
     */
    private int vadInterval = 2;//上报的时间间隔
    private int vadReportInterval = 180;//上报的长间隔

    public int getAnnouncement_switch() {
        return announcement_switch;
    }

    public int getCode_rate_max() {
        return code_rate_max;
    }

    public int getCode_rate_min() {
        return code_rate_min;
    }

    public int getHave_announcement() {
        return have_announcement;
    }

    public int getHigh_px() {
        return high_px;
    }

    public int getIs_free_on_wheat() {
        return is_free_on_wheat;
    }

    public int getIslive() {
        return islive;
    }

    public int getIslock() {
        return islock;
    }

    /**
     * Declared after its getter, which Java allows; it starts at 0, so a room reads as not locked
     * unless set to 1.
     */
    int islock = 0;//是否是密室房间 0否 1是

    public int getLive_type() {
        return live_type;
    }

    public int getMaster_free_leave() {
        return master_free_leave;
    }

    public PartyTheme getParty_theme_background() {
        return party_theme_background;
    }

    public PkConfig getPk() {
        return pk;
    }

    public String getPushStream() {
        return pushStream;
    }

    public int getPx_height() {
        return px_height;
    }

    public int getPx_width() {
        return px_width;
    }

    public int getRate_level() {
        return rate_level;
    }

    public String getRoomAdvContent() {
        return roomAdvContent;
    }

    public String getRoomAdvTitle() {
        return roomAdvTitle;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes tags changes this room's
     * list too; it is null until set.
     */
    public List<String> getRoom_tag() {
        return room_tag;
    }

    public String getRoomname() {
        return roomname;
    }

    public int getVadInterval() {
        return vadInterval;
    }

    public int getVadReportInterval() {
        return vadReportInterval;
    }

    public int getVadReportSwitch() {
        return vadReportSwitch;
    }

    public void setAnnouncement_switch(int announcement_switch) {
        this.announcement_switch = announcement_switch;
    }

    public void setCode_rate_max(int code_rate_max) {
        this.code_rate_max = code_rate_max;
    }

    public void setCode_rate_min(int code_rate_min) {
        this.code_rate_min = code_rate_min;
    }

    public void setHave_announcement(int have_announcement) {
        this.have_announcement = have_announcement;
    }

    public void setHigh_px(int high_px) {
        this.high_px = high_px;
    }

    public void setIs_free_on_wheat(int is_free_on_wheat) {
        this.is_free_on_wheat = is_free_on_wheat;
    }

    public void setIslive(int islive) {
        this.islive = islive;
    }

    public void setIslock(int islock) {
        this.islock = islock;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public void setMaster_free_leave(int master_free_leave) {
        this.master_free_leave = master_free_leave;
    }

    public void setParty_theme_background(PartyTheme party_theme_background) {
        this.party_theme_background = party_theme_background;
    }

    public void setPk(PkConfig pk) {
        this.pk = pk;
    }

    public void setPushStream(String pushStream) {
        this.pushStream = pushStream;
    }

    public void setPx_height(int px_height) {
        this.px_height = px_height;
    }

    public void setPx_width(int px_width) {
        this.px_width = px_width;
    }

    public void setRate_level(int rate_level) {
        this.rate_level = rate_level;
    }

    public void setRoomAdvContent(String roomAdvContent) {
        this.roomAdvContent = roomAdvContent;
    }

    public void setRoomAdvTitle(String roomAdvTitle) {
        this.roomAdvTitle = roomAdvTitle;
    }

    public void setRoom_tag(List<String> room_tag) {
        this.room_tag = room_tag;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public void setVadInterval(int vadInterval) {
        this.vadInterval = vadInterval;
    }

    public void setVadReportInterval(int vadReportInterval) {
        this.vadReportInterval = vadReportInterval;
    }

    public void setVadReportSwitch(int vadReportSwitch) {
        this.vadReportSwitch = vadReportSwitch;
    }
}
