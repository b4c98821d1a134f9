/*
 * Plain data holder for one ranked user entry: avatar, level, nickname, rank, score, sex and uid,
 * filled and read only through its getters and setters.
 */
package yx.glo.pala.data.bean.live;

public class GaldeToUserInfo {

    private String appface;
    private int level;
    private int mystery;
    private String nickname;
    /**
     * String form kept apart from the long score below; no code here derives one from the other,
     * so changing score leaves output_score as it was.
     */
    private String output_score;
    private int rank;
    private long score;
    private int sex;
    /**
     * Kept as a String, unlike HostPush in PartPushListResponse, which stores uid as an int.
     */
    private String uid;

    public String getAppface() {
        return appface;
    }

    public int getLevel() {
        return level;
    }

    public int getMystery() {
        return mystery;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOutput_score() {
        return output_score;
    }

    public int getRank() {
        return rank;
    }

    public long getScore() {
        return score;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMystery(int mystery) {
        this.mystery = mystery;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOutput_score(String output_score) {
        this.output_score = output_score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
