/*
 * Holds one user's row in a game's history detail: bet amounts, chosen level and numbers, user
 * identity and display fields, lucky value, winnings, and the data_id and from markers. Every
 * field except lv and sex is a String, and the class only stores and returns values.
 */
package com.velnovo.brameren.model;

import java.io.Serializable;

public class UserHistoryDetail implements Serializable {

    /**
     * Amounts such as this one, num_bet_coins and win_coins are text. Callers must parse them
     * before any arithmetic and handle null or non-numeric values.
     */
    private String bet_coins;
    private String bout;
    private String chose_lv;
    /**
     * A single String here, while GameRoundInfo keeps chosen numbers as a List<Integer>.
     */
    private String chose_num;
    private String num_bet_coins;
    private String uid;
    private String nickname;
    private String appface;
    /**
     * Text here, and it starts null, whereas GameRoundInfo holds lucky_value as a double that
     * defaults to 1.
     */
    private String lucky_value;
    private String win_coins;
    private int lv;
    private int sex;
    private String flag;
    /**
     * Separate from data_id: both are plain strings, and no link between them is enforced.
     */
    private String id;
    private String data_id;
    /**
     * Starts null, unlike BetInfo's from, which defaults to "1".
     */
    private String from;

    public String getBet_coins() {
        return bet_coins;
    }

    public void setBet_coins(String bet_coins) {
        this.bet_coins = bet_coins;
    }

    public String getBout() {
        return bout;
    }

    public void setBout(String bout) {
        this.bout = bout;
    }

    public String getChose_lv() {
        return chose_lv;
    }

    public void setChose_lv(String chose_lv) {
        this.chose_lv = chose_lv;
    }

    public String getChose_num() {
        return chose_num;
    }

    public void setChose_num(String chose_num) {
        this.chose_num = chose_num;
    }

    public String getNum_bet_coins() {
        return num_bet_coins;
    }

    public void setNum_bet_coins(String num_bet_coins) {
        this.num_bet_coins = num_bet_coins;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getLucky_value() {
        return lucky_value;
    }

    public void setLucky_value(String lucky_value) {
        this.lucky_value = lucky_value;
    }

    public String getWin_coins() {
        return win_coins;
    }

    public void setWin_coins(String win_coins) {
        this.win_coins = win_coins;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
