/*
 * Models a reply whose payload combines month and yesterday amounts, a ranked list of users and a
 * link target. DaliyIncome is the root held in data; it holds a Jump and a List of IncomeUser, so
 * reading goes getData, then getRank or getJump. All three nested types are inner classes, so each
 * instance is tied to an enclosing DailyIncomeResponse.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class DailyIncomeResponse extends HttpBaseResponse{

    private DaliyIncome data;

    public DaliyIncome getData() {
        return data;
    }

    public void setData(DaliyIncome data) {
        this.data = data;
    }

    /**
     * Every field here is an int or a reference; ints stop at 2,147,483,647, and an unset rank
     * stays null rather than becoming an empty list.
     */
    public class DaliyIncome{

        /**
         * Pairs with jump_title; the Jump itself carries only uri_type and uri_param as strings.
         */
        private Jump jump;
        private String jump_title;
        private int month_avg_cash;
        private int month_cash;
        /**
         * Entries keep whatever order the list was given in; nothing here sorts them.
         */
        private List<IncomeUser> rank;
        private String rank_title;
        /**
         * The two avg fields sit beside their totals but are not derived from them here; each is
         * set independently.
         */
        private int yesterday_avg_cash;
        private int yesterday_bean;
        private int yesterday_cash;
        private int yesterday_gold;

        public Jump getJump() {
            return jump;
        }

        public String getJump_title() {
            return jump_title;
        }

        public int getMonth_avg_cash() {
            return month_avg_cash;
        }

        public int getMonth_cash() {
            return month_cash;
        }

        public List<IncomeUser> getRank() {
            return rank;
        }

        public String getRank_title() {
            return rank_title;
        }

        public int getYesterday_avg_cash() {
            return yesterday_avg_cash;
        }

        public int getYesterday_bean() {
            return yesterday_bean;
        }

        public int getYesterday_cash() {
            return yesterday_cash;
        }

        public int getYesterday_gold() {
            return yesterday_gold;
        }

        public void setJump(Jump jump) {
            this.jump = jump;
        }

        public void setJump_title(String jump_title) {
            this.jump_title = jump_title;
        }

        public void setMonth_avg_cash(int month_avg_cash) {
            this.month_avg_cash = month_avg_cash;
        }

        public void setMonth_cash(int month_cash) {
            this.month_cash = month_cash;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getRank.
         */
        public void setRank(List<IncomeUser> rank) {
            this.rank = rank;
        }

        public void setRank_title(String rank_title) {
            this.rank_title = rank_title;
        }

        public void setYesterday_avg_cash(int yesterday_avg_cash) {
            this.yesterday_avg_cash = yesterday_avg_cash;
        }

        public void setYesterday_bean(int yesterday_bean) {
            this.yesterday_bean = yesterday_bean;
        }

        public void setYesterday_cash(int yesterday_cash) {
            this.yesterday_cash = yesterday_cash;
        }

        public void setYesterday_gold(int yesterday_gold) {
            this.yesterday_gold = yesterday_gold;
        }
    }

    /**
     * One rank entry; sex and level are plain int codes, and uid is an int, so ids above
     * 2,147,483,647 do not fit.
     */
    public class IncomeUser{

        private int age;
        private String appface;
        private int cash;
        private int level;
        private String nickname;
        private int sex;
        private int uid;

        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public int getCash() {
            return cash;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public int getUid() {
            return uid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Holds a link target as two strings, uri_type and uri_param, with no parsing or validation
     * here.
     */
    public class Jump{

        private String uri_param;
        private String uri_type;

        public String getUri_param() {
            return uri_param;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }
    }
}
