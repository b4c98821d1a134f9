/*
 * Carries one GuessLikeData record: appface, nickname, numid, room ids and names, pull_stream,
 * online and view counts, follow state, lat and lng, and live tags. Every field has a plain getter
 * and setter that store and return the value unchanged, with no checks. Nothing is derived or
 * validated, so a field reads as its Java default (null, 0 or 0L) until a setter writes it, unless
 * an initializer gives another value. The class and its nested LiveTag implement Serializable, so
 * every stored value must also be serializable for an instance to be written out, including the
 * list and the two Object fields.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;
import java.util.List;

public class GuessLikeData implements Serializable {

    /**
     * actualLuckTime and originalTime are separate longs. Nothing here derives one from the other,
     * and each stays 0L until it is set.
     */
    private long actualLuckTime;
    private String appface;
    private String chatRoomid;
    /**
     * is_online is an int rather than a boolean, and no range is enforced, so callers should test
     * the specific values they expect instead of treating any nonzero value as true.
     */
    private int is_online;
    private String nickname;
    private String numid;
    private int online_num;
    private long originalTime;
    private String pull_stream;
    private String roomid;
    private String roomname;
    private String roombg;
    private RoomHonor honor;
    private int follow = 0;//是否关注  0未关注  1已关注
    /**
     * Explicitly 0, which matches the Java default, so an unset enterType and one set to 0 look
     * the same.
     */
    private int enterType = 0;

    private int charmLevel;

    private int slot;

    private String flag;

    /**
     * Typed Object, so any value can be stored. Readers must check the runtime type before
     * casting, because a wrong cast throws ClassCastException. region below follows the same rule.
     */
    private Object close_time;
    private String create_time;

    /**
     * As an int with default 0, a record whose live_type was never set reads as the 0 case in the
     * note on this line.
     */
    private int live_type;//直播类型 0-即视 1-预告

    /**
     * lat and lng are kept as strings, so any numeric use needs parsing, and nothing here checks
     * that they hold numbers.
     */
    private String lat;
    private String lng;
    private Object region;
    private String live_timeline;
    private String _type_tab;
    private String tag;
    /**
     * last_month_income is an int, so values above 2,147,483,647 cannot be stored.
     */
    private int last_month_income;
    private String location;
    private int view_num;
    /**
     * Elements are HallMasterData.LiveTag, not the nested LiveTag below, so each one carries id,
     * style and icon fields as well as tag and tag_type.
     */
    private List<HallMasterData.LiveTag> live_tags;//直播标签

    public long getActualLuckTime() {
        return actualLuckTime;
    }

    public String getAppface() {
        return appface;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getChatRoomid() {
        return chatRoomid;
    }

    public Object getClose_time() {
        return close_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getEnterType() {
        return enterType;
    }

    public String getFlag() {
        return flag;
    }

    public int getFollow() {
        return follow;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getLast_month_income() {
        return last_month_income;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object. It is null
     * until setLive_tags runs.
     */
    public List<HallMasterData.LiveTag> getLive_tags() {
        return live_tags;
    }

    public String getLive_timeline() {
        return live_timeline;
    }

    public int getLive_type() {
        return live_type;
    }

    public String getLng() {
        return lng;
    }

    public String getLocation() {
        return location;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumid() {
        return numid;
    }

    public int getOnline_num() {
        return online_num;
    }

    public long getOriginalTime() {
        return originalTime;
    }

    public String getPull_stream() {
        return pull_stream;
    }

    public Object getRegion() {
        return region;
    }

    public String getRoombg() {
        return roombg;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public int getSlot() {
        return slot;
    }

    public String getTag() {
        return tag;
    }

    public int getView_num() {
        return view_num;
    }

    public String get_type_tab() {
        return _type_tab;
    }

    public void setActualLuckTime(long actualLuckTime) {
        this.actualLuckTime = actualLuckTime;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setChatRoomid(String chatRoomid) {
        this.chatRoomid = chatRoomid;
    }

    public void setClose_time(Object close_time) {
        this.close_time = close_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setLast_month_income(int last_month_income) {
        this.last_month_income = last_month_income;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLive_tags(List<HallMasterData.LiveTag> live_tags) {
        this.live_tags = live_tags;
    }

    public void setLive_timeline(String live_timeline) {
        this.live_timeline = live_timeline;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public void setOriginalTime(long originalTime) {
        this.originalTime = originalTime;
    }

    public void setPull_stream(String pull_stream) {
        this.pull_stream = pull_stream;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

    public void setRoombg(String roombg) {
        this.roombg = roombg;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public void set_type_tab(String _type_tab) {
        this._type_tab = _type_tab;
    }


    // 直播标签
    public static class LiveTag implements Serializable {

        /**
         * This nested LiveTag has only tag and tag_type, and it is a distinct type from
         * HallMasterData.LiveTag. It cannot be put into live_tags without copying its fields
         * across.
         */
        private String tag;
        private int tag_type; //标签类型 0-普通文本 1-盟会名称 2-游戏名称 3-才艺

        public String getTag() {
            return tag;
        }

        public int getTag_type() {
            return tag_type;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTag_type(int tag_type) {
            this.tag_type = tag_type;
        }
    }

}
