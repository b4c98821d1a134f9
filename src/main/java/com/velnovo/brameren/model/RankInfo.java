package com.velnovo.brameren.model;

import java.io.Serializable;

/**
 * Holds one ranking entry: rank, uid, nickname, appface, level, coin text, sex, age and a flag
 * string. Fields are package-private with plain accessors.
 */
public class RankInfo implements Serializable {

    int rank;
    /**
     * Has a getter but no setter, so only code in this package, writing the field directly, can
     * set it.
     */
    String uid;
    String nickname;
    String appface;
    int lv;
    /**
     * Kept as a String, unlike the int coin in BetInfo, so it needs parsing before arithmetic.
     */
    String coin;
    int sex;
    int age;
    String flag;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUid() {
        return uid;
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

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
