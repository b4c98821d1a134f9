/*
 * Holds a flat record of 22 fields: 12 ints, 7 strings and three nested objects, RoomHonor,
 * NobleInfoBean and LiveInfo. Each field has a plain getter and setter that only assigns, so int
 * fields read 0 and object fields read null until set. Status values are kept as ints rather than
 * booleans, and nothing here checks their range or derives one field from another.
 */
package yx.glo.pala.data.bean;

import yx.glo.pala.data.bean.live.LiveInfo;
import yx.glo.pala.data.bean.noble.NobleInfoBean;

public class CloseFriends {

    /**
     * isLive, invisible and online are ints rather than booleans, so any int can be stored; an
     * entry that was never set reads 0.
     */
    private int isLive;
    private int invisible;
    private int type;
    private int online;
    /**
     * differ has no logic attached here; it holds whatever int is set.
     */
    private int differ;
    private String intro;
    /**
     * Stored as text; nothing in this class parses it into a number.
     */
    private String beforeSecond;
    /**
     * uid is an int here, while FansFriends and FollowFriends keep uid as a String, so copying a
     * user between these classes needs a type conversion.
     */
    private int uid;

    private String consume;
    private String entry_btn_txt;

    private int sex;
    private int age;
    /**
     * sweetLevel and nextSweetLevel are stored separately; neither setter checks that one is above
     * the other or derives one from the other.
     */
    private int sweetLevel;
    private int nextSweetLevel;
    private String appface;
    private String nickname;
    private int charmLevel;
    private int wealthLevel;
    /**
     * These three nested objects stay null until set, so readers must check their getters' results
     * before dereferencing them.
     */
    private RoomHonor honor;
    private NobleInfoBean noble_info;
    private LiveInfo live_info;

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNextSweetLevel() {
        return nextSweetLevel;
    }

    public void setNextSweetLevel(int nextSweetLevel) {
        this.nextSweetLevel = nextSweetLevel;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getDiffer() {
        return differ;
    }

    public void setDiffer(int differ) {
        this.differ = differ;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBeforeSecond() {
        return beforeSecond;
    }

    public void setBeforeSecond(String beforeSecond) {
        this.beforeSecond = beforeSecond;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getEntry_btn_txt() {
        return entry_btn_txt;
    }

    public void setEntry_btn_txt(String entry_btn_txt) {
        this.entry_btn_txt = entry_btn_txt;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSweetLevel() {
        return sweetLevel;
    }

    public void setSweetLevel(int sweetLevel) {
        this.sweetLevel = sweetLevel;
    }

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public LiveInfo getLive_info() {
        return live_info;
    }

    public void setLive_info(LiveInfo live_info) {
        this.live_info = live_info;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {

        this.charmLevel = charmLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /**
     * Declared after the other fields but treated like them: a plain string, null until set, with
     * no parsing or validation here.
     */
    private String nickname_colors;

    public void setNickname_colors(String nickname_colors) {
        this.nickname_colors = nickname_colors;
    }

    public String getNickname_colors() {
        return nickname_colors;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public NobleInfoBean getNoble_info() {
        return noble_info;
    }

    public void setNoble_info(NobleInfoBean noble_info) {
        this.noble_info = noble_info;
    }

}
