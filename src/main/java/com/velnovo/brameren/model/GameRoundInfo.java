/*
 * Describes one round: the inherited bet totals and bout, the player's own bet (whether placed,
 * level, chosen numbers, coins), and the open-card result with lucky numbers, status, winnings,
 * winner count and a countdown. A flag records whether the data came through socket sync. Values
 * are only stored and returned, and nothing here computes one field from another.
 */
package com.velnovo.brameren.model;

import java.io.Serializable;
import java.util.List;

public class GameRoundInfo extends GamePlayersInfo implements Serializable {


    /**
     * Held as an int rather than a boolean, and this class gives no meaning to particular values.
     */
    private int is_bet;
    private int chose_lv;//等级
    private List<Integer> chose_num;
    /**
     * Set and read on its own, and nothing here keeps it in step with chose_num.
     */
    private String chose_num2;//客户端
    private int bet_coins;
    /**
     * Starts at 1 rather than 0 until a setter or loaded data changes it.
     */
    private double lucky_value = 1;

    // ======= [[ OPEN CARD ]] =======
    private List<Integer> lucky_num; // 幸运数
    private int status;
    private int win_coin;
    private long left_seconds; // 倒计时
    private int win_user_num;

    public boolean isIs_socket_sync() {
        return is_socket_sync;
    }

    public void setIs_socket_sync(boolean is_socket_sync) {
        this.is_socket_sync = is_socket_sync;
    }

    /**
     * Defaults to false, so data counts as not socket-synced unless setIs_socket_sync(true) is
     * called.
     */
    private boolean is_socket_sync = false;//是否是socket同步过来的数据

    public int getIs_bet() {
        return is_bet;
    }

    public void setIs_bet(int is_bet) {
        this.is_bet = is_bet;
    }

    public int getChose_lv() {
        return chose_lv;
    }

    public void setChose_lv(int chose_lv) {
        this.chose_lv = chose_lv;
    }

    public List<Integer> getChose_num() {
        return chose_num;
    }

    public void setChose_num(List<Integer> chose_num) {
        this.chose_num = chose_num;
    }

    public int getBet_coins() {
        return bet_coins;
    }

    public void setBet_coins(int bet_coins) {
        this.bet_coins = bet_coins;
    }

    public List<Integer> getLucky_num() {
        return lucky_num;
    }

    public void setLucky_num(List<Integer> lucky_num) {
        this.lucky_num = lucky_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWin_coin() {
        return win_coin;
    }

    public void setWin_coin(int win_coin) {
        this.win_coin = win_coin;
    }

    public long getLeft_seconds() {
        return left_seconds;
    }

    public void setLeft_seconds(long left_seconds) {
        this.left_seconds = left_seconds;
    }

    public int getWin_user_num() {
        return win_user_num;
    }

    public void setWin_user_num(int win_user_num) {
        this.win_user_num = win_user_num;
    }

    public String getChose_num2() {
        return chose_num2;
    }

    public void setChose_num2(String chose_num2) {
        this.chose_num2 = chose_num2;
    }

    public double getLucky_value() {
        return lucky_value;
    }

    public void setLucky_value(double lucky_value) {
        this.lucky_value = lucky_value;
    }
}
