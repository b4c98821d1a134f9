/*
 * HTTP response envelope whose data is one game configuration. It holds the room ids, rule text, a
 * validity flag, time settings, two level values, a bet cap and a list of per-number entries.
 * GameCfgBean and NumCfgBean are Serializable, so the whole response can be serialized. LvCfgBean
 * is not Serializable, and no field in this file refers to it.
 */
package yx.glo.pala.common.game.bean;

import com.velnovo.brameren.model.IGameInfo;
import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

public class GameConfigResponse extends HttpBaseResponse implements Serializable {


    private GameCfgBean data;

    public GameCfgBean getData() {
        return data;
    }

    public void setData(GameCfgBean data) {
        this.data = data;
    }

    public static class GameCfgBean implements Serializable {

        /**
         * Both level values start non-zero and keep those values until a setter replaces them.
         */
        private double base_level_val = 0.013333333656191826d;
        private double max_level_val = 26.31999969482422d;
        private String game_room_id;
        private String web_game_room_id;
        private String game_rule;
        /**
         * Starts false, so a config whose flag is never set reads as invalid.
         */
        private boolean is_valid = false;
        private IGameInfo.GameTimeInfo game_time_cfg;
        /**
         * Null until set, so code that iterates it must handle null.
         */
        private List<NumCfgBean> num_cfg;
        /**
         * Starts at 500000 and keeps that cap until a setter replaces it.
         */
        private long top_bet_limit = 500000L;
        public double getBase_level_val() {
            return base_level_val;
        }

        public String getGame_room_id() {
            return game_room_id;
        }

        public String getGame_rule() {
            return game_rule;
        }

        public IGameInfo.GameTimeInfo getGame_time_cfg() {
            return game_time_cfg;
        }

        public double getMax_level_val() {
            return max_level_val;
        }

        public List<NumCfgBean> getNum_cfg() {
            return num_cfg;
        }

        public long getTop_bet_limit() {
            return top_bet_limit;
        }

        public String getWeb_game_room_id() {
            return web_game_room_id;
        }

        public boolean isIs_valid() {
            return is_valid;
        }

        public void setBase_level_val(double base_level_val) {
            this.base_level_val = base_level_val;
        }

        public void setGame_room_id(String game_room_id) {
            this.game_room_id = game_room_id;
        }

        public void setGame_rule(String game_rule) {
            this.game_rule = game_rule;
        }

        public void setGame_time_cfg(IGameInfo.GameTimeInfo game_time_cfg) {
            this.game_time_cfg = game_time_cfg;
        }

        public void setIs_valid(boolean is_valid) {
            this.is_valid = is_valid;
        }

        public void setMax_level_val(double max_level_val) {
            this.max_level_val = max_level_val;
        }

        public void setNum_cfg(List<NumCfgBean> num_cfg) {
            this.num_cfg = num_cfg;
        }

        public void setTop_bet_limit(long top_bet_limit) {
            this.top_bet_limit = top_bet_limit;
        }

        public void setWeb_game_room_id(String web_game_room_id) {
            this.web_game_room_id = web_game_room_id;
        }

        /**
         * An integer level and rate pair; unlike the other nested beans it does not implement
         * Serializable.
         */
        public static class LvCfgBean {

            private int lv;
            private int rate;

            public int getLv() {
                return lv;
            }

            public int getRate() {
                return rate;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public void setRate(int rate) {
                this.rate = rate;
            }
        }

        /**
         * One entry per num, holding its cost_coin and award_rate as doubles.
         */
        public static class NumCfgBean implements Serializable{

            private double award_rate;
            private double cost_coin;
            private int num;
            public double getAward_rate() {
                return award_rate;
            }

            public double getCost_coin() {
                return cost_coin;
            }

            public int getNum() {
                return num;
            }

            public void setAward_rate(double award_rate) {
                this.award_rate = award_rate;
            }

            public void setCost_coin(double cost_coin) {
                this.cost_coin = cost_coin;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
