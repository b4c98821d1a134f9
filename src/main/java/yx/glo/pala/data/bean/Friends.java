/*
 * Holds one friend entry as plain state: profile text and image fields, many int values including
 * several levels, and a RoomHonor object. Each field has a getter and setter pair with no checks
 * and no derived values. Every field starts at its Java default, so ints read 0 and the String
 * fields and honor read null until a setter runs. It implements Serializable and relies on the
 * default serial version, so adding, removing or retyping a field changes that version, and copies
 * written before the change will no longer read back.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

/**
 * 好友
 */
public class Friends implements Serializable {

    private int invisible;
    private String nickname;
    private String appface;
    private String uid;
    private int viewType;
    private int differ;
    private int beforeSecond;
    private String intro;
    private int consume;
    private int sex;
    /**
     * sweetLevel and nextSweetLevel are set independently, and nothing keeps one above or below
     * the other, so a caller comparing them gets whatever values were last written.
     */
    private int sweetLevel;
    private int nextSweetLevel;
    private int age;
    /**
     * honor is the only field that is not an int or String, so serializing a Friends whose honor
     * is set succeeds only if RoomHonor is serializable as well.
     */
    private RoomHonor honor;
    private int level;
    private int charmLevel;
    private int wealthLevel;

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getDiffer() {
        return differ;
    }

    public void setDiffer(int differ) {
        this.differ = differ;
    }

    public int getBeforeSecond() {
        return beforeSecond;
    }

    public void setBeforeSecond(int beforeSecond) {
        this.beforeSecond = beforeSecond;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSweetLevel() {
        return sweetLevel;
    }

    public void setSweetLevel(int sweetLevel) {
        this.sweetLevel = sweetLevel;
    }

    public int getNextSweetLevel() {
        return nextSweetLevel;
    }

    public void setNextSweetLevel(int nextSweetLevel) {
        this.nextSweetLevel = nextSweetLevel;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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
     * Room is a non-static inner class, so creating one needs an enclosing instance, as in
     * friends.new Room(), and each Room keeps a reference to that Friends; Room itself does not
     * implement Serializable.
     */
    public class Room{
        private int hid;
        private int sort;
        private String title;

        public int getHid() {
            return hid;
        }

        public void setHid(int hid) {
            this.hid = hid;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }


}
