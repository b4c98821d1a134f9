/*
 * Holds the bet count, bet coin total and bout that GameRoundInfo inherits. The bout starts at 0.
 */
package com.velnovo.brameren.model;

import android.util.Log;

import java.io.Serializable;

public class GamePlayersInfo implements Serializable {

    public int getAll_bet_count() {
        return all_bet_count;
    }

    public void setAll_bet_count(int all_bet_count) {
        this.all_bet_count = all_bet_count;
    }

    public int getAll_bet_coins() {
        return all_bet_coins;
    }

    public void setAll_bet_coins(int all_bet_coins) {
        this.all_bet_coins = all_bet_coins;
    }

    public long getBout() {
        return bout;
    }

    public void setBout(long bout) {
        this.bout = bout;

        // Every call logs the new bout at debug level under the tag setBout.
        Log.d("setBout", "" + bout);
    }

    int all_bet_count;
    int all_bet_coins;
    long bout = 0;
}
