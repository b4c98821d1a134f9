/*
 * Plain holder of thirteen fields (age, appface, charmLevel, flag, level, location, mystery,
 * nickname, roomid, sex, uid, videoverify and wealthLevel), with a getter and setter for each and
 * no logic between them. Unlike most beans in this package it does not implement Serializable, so
 * it cannot be passed where Java serialization is required.
 */
package yx.glo.pala.data.bean;

public class LiveManageBean {
    private int age;
    private String appface;
    private int charmLevel;
    /**
     * flag and location are package-private rather than private, so same-package code can read or
     * write them directly without going through the accessors.
     */
    String flag;
    private int level;
    String location;
    /**
     * mystery and videoverify are plain ints, not booleans. Any numeric field never set reads as
     * 0, which callers cannot tell apart from an explicit 0.
     */
    private int mystery;
    private String nickname;
    /**
     * roomid and uid are ints here, while MatchFriends keeps uid as a String, so copying a uid
     * between the two beans needs a conversion.
     */
    private int roomid;
    private int sex;
    private int uid;
    private int videoverify;
    private int wealthLevel;

    public int getAge() {
        return this.age;
    }

    public String getAppface() {
        return this.appface;
    }

    public int getCharmLevel() {
        return this.charmLevel;
    }

    public String getFlag() {
        return this.flag;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLocation() {
        return this.location;
    }

    public int getMystery() {
        return this.mystery;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getRoomid() {
        return this.roomid;
    }

    public int getSex() {
        return this.sex;
    }

    public int getUid() {
        return this.uid;
    }

    public int getVideoverify() {
        return this.videoverify;
    }

    public int getWealthLevel() {
        return this.wealthLevel;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMystery(int mystery) {
        this.mystery = mystery;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideoverify(int videoverify) {
        this.videoverify = videoverify;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
