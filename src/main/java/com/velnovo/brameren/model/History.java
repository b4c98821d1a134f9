/*
 * Holds one history row with every field as a String except the int type, so numeric values such
 * as the bout, counts and coins arrive as text.
 */
package com.velnovo.brameren.model;

import java.io.Serializable;

public class History implements Serializable {

    private String bet_start_at;
    /**
     * A String here, while GamePlayersInfo keeps bout as a long, so callers comparing the two must
     * convert.
     */
    private String bout;
    /**
     * A single String, unlike the List<Integer> used for lucky numbers in the round and bet
     * models.
     */
    private String lucky_num;
    private String win_count;
    private String win_coins;
    private int type;

    public String getBet_start_at() {
        return bet_start_at;
    }

    public void setBet_start_at(String bet_start_at) {
        this.bet_start_at = bet_start_at;
    }

    public String getBout() {
        return bout;
    }

    public void setBout(String bout) {
        this.bout = bout;
    }

    public String getLucky_num() {
        return lucky_num;
    }

    public void setLucky_num(String lucky_num) {
        this.lucky_num = lucky_num;
    }

    public String getWin_count() {
        return win_count;
    }

    public void setWin_count(String win_count) {
        this.win_count = win_count;
    }

    public String getWin_coins() {
        return win_coins;
    }

    public void setWin_coins(String win_coins) {
        this.win_coins = win_coins;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
