/*
 * Holds profile data for one user: nickname, age, uid and face image, plus distance, location,
 * skill, a verify video, verify and online flags, and a flag string. Every member is a plain
 * getter or setter with no checks, and unset ints read 0 while unset Strings read null.
 */
package yx.glo.pala.data.bean;

public class GreetBean {

    private String verfy_video;
    private String nickname;
    private int age;
    private String uid;
    private String appface;
    /**
     * distance is an int, so any fractional value must be rounded before setDistance; location is
     * a separate String and is not derived from it.
     */
    private int distance;
    private String location;
    private String skill;
    /**
     * isVerfy and online_flg are ints whose values are set only by callers; the getter is named
     * getIsVerfy rather than isVerfy because the type is int, not boolean.
     */
    private int isVerfy;
    private int online_flg;
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getIsVerfy() {
        return isVerfy;
    }

    public void setIsVerfy(int isVerfy) {
        this.isVerfy = isVerfy;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public int getOnline_flg() {
        return online_flg;
    }

    public void setOnline_flg(int online_flg) {
        this.online_flg = online_flg;
    }

    public String getVerfy_video() {
        return verfy_video;
    }

    public void setVerfy_video(String verfy_video) {
        this.verfy_video = verfy_video;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }
}
