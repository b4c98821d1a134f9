/*
 * Carries one bet's data as a serializable bean: a bout number, data id, source and origin
 * markers, the chosen level and its value, lucky numbers, status, coin amount and ticket balance,
 * plus a flag for whether betting is allowed. The accessors copy values in and out with no checks
 * or conversions.
 */
package com.velnovo.brameren.model;

import java.io.Serializable;
import java.util.List;

public class BetInfo implements Serializable {
    /**
     * Package-private fields like this one can also be read and written directly by other classes
     * in the model package.
     */
    long       bout;
    String     data_id;
    /**
     * Defaults to "1" until setFrom replaces it.
     */
    String     from = "1";

    private double levelVal;
    private List<Integer> lucky_num;//幸运数
    /**
     * Starts true, so a new bet is allowed until setCan_bet(false) is called.
     */
    private boolean can_bet = true;// 是否能下注
    int status;
    /**
     * Defaults to 0, and status and coin also start at 0 as Java int defaults.
     */
    int source = 0;
    int coin;
    private int lv;//下注等级
    private int game_ticket_balance;//当前游戏券余额

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean isCan_bet() {
        return can_bet;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setCan_bet(boolean can_bet) {
        this.can_bet = can_bet;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<Integer> getLucky_num() {
        return lucky_num;
    }

    public void setLucky_num(List<Integer> lucky_num) {
        this.lucky_num = lucky_num;
    }

    public long getBout() {
        return bout;
    }

    public void setBout(long bout) {
        this.bout = bout;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public double getLevelVal() {
        return levelVal;
    }

    public void setLevelVal(double levelVal) {
        this.levelVal = levelVal;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGame_ticket_balance() {
        return game_ticket_balance;
    }

    public void setGame_ticket_balance(int game_ticket_balance) {
        this.game_ticket_balance = game_ticket_balance;
    }
}
