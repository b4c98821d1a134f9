/*
 * Carries game-wide settings that subclasses such as BrameRenInfo inherit: a top bet limit, a
 * screenshot switch, an award table, a betting table keyed by integer, rule and background
 * strings, timing config and the user info. The nested GameTimeInfo holds three long second
 * counts. All values are plain stored fields.
 */
package com.velnovo.brameren.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IGameInfo implements Serializable {
    /**
     * Defaults to 500000 until replaced through setTop_bet_limit or loaded data.
     */
    private long top_bet_limit = 500000;
    /**
     * Starts at 1, and setScreenshot_flg replaces it with any int, unchecked.
     */
    private int screenshot_flg = 1;//分享截屏开关
    private List<Double> award_table;
    /**
     * Maps an integer key to a double. A standard Map returns null for absent keys, so callers
     * that unbox the value must check first, as must callers when the table itself is unset.
     */
    private Map<Integer,Double> bettingTable;

    private String game_rule;

    private String game_bg;

    private GameTimeInfo game_time_cfg;
    /**
     * Unlike PlayInfo, this getter creates no default, so it returns null until setUserInfo is
     * called or data fills it.
     */
    private GameUserInfo userInfo;

    public long getTop_bet_limit() {
        return top_bet_limit;
    }

    public void setTop_bet_limit(long top_bet_limit) {
        this.top_bet_limit = top_bet_limit;
    }

    public GameUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GameUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getScreenshot_flg() {
        return screenshot_flg;
    }

    public void setScreenshot_flg(int screenshot_flg) {
        this.screenshot_flg = screenshot_flg;
    }

    public List<Double> getAward_table() {
        return award_table;
    }

    public void setAward_table(List<Double> award_table) {
        this.award_table = award_table;
    }

    public String getGame_rule() {
        return game_rule;
    }

    public void setGame_rule(String game_rule) {
        this.game_rule = game_rule;
    }

    public String getGame_bg() {
        return game_bg;
    }

    public void setGame_bg(String game_bg) {
        this.game_bg = game_bg;
    }

    public GameTimeInfo getGame_time_cfg() {
        return game_time_cfg;
    }

    public void setGame_time_cfg(GameTimeInfo game_time_cfg) {
        this.game_time_cfg = game_time_cfg;
    }

    public Map<Integer,Double> getBettingTable() {
        return bettingTable;
    }

    public void setBettingTable(Map<Integer,Double> bettingTable) {
        this.bettingTable = bettingTable;
    }

    public static class GameTimeInfo implements Serializable {
        /**
         * Three independent long counts, and nothing here checks their order or sign.
         */
        private long open_seconds;
        private long start_seconds;
        private long clear_seconds;



        public long getClear_seconds() {
            return clear_seconds;
        }

        public void setClear_seconds(long clear_seconds) {
            this.clear_seconds = clear_seconds;
        }


        public long getOpen_seconds() {
            return open_seconds;
        }

        public void setOpen_seconds(long open_seconds) {
            this.open_seconds = open_seconds;
        }

        public long getStart_seconds() {
            return start_seconds;
        }

        public void setStart_seconds(long start_seconds) {
            this.start_seconds = start_seconds;
        }


    }
}
