/*
 * Holds the detail of one past game: a GameInfoBean with the game's result and a list of per-user
 * rows. The outer class and its nested bean only store and return what they are given, and either
 * part is null until set.
 */
package com.velnovo.brameren.model;

import java.io.Serializable;
import java.util.List;

public class HistoryDetail implements Serializable {

    private GameInfoBean game_info;
    /**
     * Elements are UserHistoryDetail rows. The getter returns the stored list itself, so changes
     * made through it affect this object.
     */
    private List<UserHistoryDetail> list;

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    public List<UserHistoryDetail> getList() {
        return list;
    }

    public void setList(List<UserHistoryDetail> list) {
        this.list = list;
    }

    public static class GameInfoBean implements Serializable {

        private String bout;
        private int lucky_num;
        /**
         * Typed as List<Integer> and kept apart from the single int lucky_num; nothing here keeps
         * the two consistent.
         */
        private List<Integer> lucky_num_str;
        private String win_count;
        private String win_coins;
        /**
         * Kept as a String, with no parsing done here.
         */
        private String open_start_at;

        public String getBout() {
            return bout;
        }

        public void setBout(String bout) {
            this.bout = bout;
        }

        public int getLucky_num() {
            return lucky_num;
        }

        public void setLucky_num(int lucky_num) {
            this.lucky_num = lucky_num;
        }

        public List<Integer> getLucky_num_str() {
            return lucky_num_str;
        }

        public void setLucky_num_str(List<Integer> lucky_num_str) {
            this.lucky_num_str = lucky_num_str;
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

        public String getOpen_start_at() {
            return open_start_at;
        }

        public void setOpen_start_at(String open_start_at) {
            this.open_start_at = open_start_at;
        }
    }

}
