/*
 * Plain holder for one room user's profile fields, with a getter and setter per field and no
 * validation or derived values.
 */
package yx.glo.pala.data.bean;

public class RoomUserBean {

    private String nickname;
    private int sex;
    /**
     * uid is a String here, while RoomRank in RoomRankHttpResponse stores uid as an int, so moving
     * a uid between the two needs a conversion.
     */
    private String uid;
    private String appface;
    private int score;
    private int mystery;
    private int level;
    private int gold;
    /**
     * RoomHonor is held by reference: getHonor returns the stored object and setHonor keeps
     * whatever is passed, null included.
     */
    private RoomHonor honor;
    /**
     * costlevel and rcostlevel are two separate ints with no link enforced between them; each
     * reads 0 when unset.
     */
    private int costlevel;
    private int rcostlevel;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getAppface() {
        return appface;
    }

    public int getScore() {
        return score;
    }

    public int getMystery() {
        return mystery;
    }

    public int getLevel() {
        return level;
    }

    public int getGold() {
        return gold;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public int getCostlevel() {
        return costlevel;
    }

    public int getRcostlevel() {
        return rcostlevel;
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

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setMystery(int mystery) {
        this.mystery = mystery;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public void setCostlevel(int costlevel) {
        this.costlevel = costlevel;
    }

    public void setRcostlevel(int rcostlevel) {
        this.rcostlevel = rcostlevel;
    }
}
