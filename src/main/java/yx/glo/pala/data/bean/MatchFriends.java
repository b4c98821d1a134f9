/*
 * Holds nine fields (age, appface, charmLevel, intro, level, nickname, sex, uid and wealthLevel),
 * with a getter and setter for each and no validation. It is not Serializable, and int fields read
 * as 0 while String fields read as null until they are set.
 */
package yx.glo.pala.data.bean;

public class MatchFriends {
    private int age;
    private String appface;
    private int charmLevel;
    private String intro;
    private int level;
    private String nickname;
    private int sex;
    /**
     * uid is a String here, unlike the int uid in LiveManageBean, so values moved between the two
     * need conversion; it stays null until setUid runs.
     */
    private String uid;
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

    public String getIntro() {
        return this.intro;
    }

    public int getLevel() {
        return this.level;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getSex() {
        return this.sex;
    }

    public String getUid() {
        return this.uid;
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

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
