/*
 * Carries a user's level summary for two tracks, charm and wealth: the current and previous level,
 * the maximum level, the experience still needed for the next level and a progress percentage. It
 * also holds a maximum sweet level, a nickname and an avatar. StudyCenterData is a non-static
 * inner class, so it needs a response instance to be created. Every accessor only stores or
 * returns its value, with nothing derived.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class StudyCenterResponse extends HttpBaseResponse {

    private StudyCenterData data;

    public StudyCenterData getData() {
        return data;
    }

    public void setData(StudyCenterData data) {
        this.data = data;
    }

    public class StudyCenterData {
        /**
         * Declared as int while wealthPercent is a double, so the charm value holds only whole
         * percents: 42.5 fits in wealthPercent but not here.
         */
        private int charmPercent;
        private String appface;
        private int currCharmLevel;
        private int currWealthLevel;
        private int lastCharmLevel;
        private int lastWealthLevel;
        private int maxCharmLevel;
        /**
         * Only a maximum exists for the sweet track; there are no current or previous sweet fields
         * to pair it with.
         */
        private int maxSweetLevel;
        private int maxWealthLevel;
        /**
         * Being ints, dividing by either of these when it is 0 throws ArithmeticException, so
         * progress computed from them must guard against zero.
         */
        private int nextCharmNeedExp;
        private int nextWealthNeedExp;
        private String nickname;
        private double wealthPercent;

        public String getAppface() {
            return appface;
        }

        public int getCharmPercent() {
            return charmPercent;
        }

        public int getCurrCharmLevel() {
            return currCharmLevel;
        }

        public int getCurrWealthLevel() {
            return currWealthLevel;
        }

        public int getLastCharmLevel() {
            return lastCharmLevel;
        }

        public int getLastWealthLevel() {
            return lastWealthLevel;
        }

        public int getMaxCharmLevel() {
            return maxCharmLevel;
        }

        public int getMaxSweetLevel() {
            return maxSweetLevel;
        }

        public int getMaxWealthLevel() {
            return maxWealthLevel;
        }

        public int getNextCharmNeedExp() {
            return nextCharmNeedExp;
        }

        public int getNextWealthNeedExp() {
            return nextWealthNeedExp;
        }

        public String getNickname() {
            return nickname;
        }

        public double getWealthPercent() {
            return wealthPercent;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setCharmPercent(int charmPercent) {
            this.charmPercent = charmPercent;
        }

        public void setCurrCharmLevel(int currCharmLevel) {
            this.currCharmLevel = currCharmLevel;
        }

        public void setCurrWealthLevel(int currWealthLevel) {
            this.currWealthLevel = currWealthLevel;
        }

        public void setLastCharmLevel(int lastCharmLevel) {
            this.lastCharmLevel = lastCharmLevel;
        }

        public void setLastWealthLevel(int lastWealthLevel) {
            this.lastWealthLevel = lastWealthLevel;
        }

        public void setMaxCharmLevel(int maxCharmLevel) {
            this.maxCharmLevel = maxCharmLevel;
        }

        public void setMaxSweetLevel(int maxSweetLevel) {
            this.maxSweetLevel = maxSweetLevel;
        }

        public void setMaxWealthLevel(int maxWealthLevel) {
            this.maxWealthLevel = maxWealthLevel;
        }

        public void setNextCharmNeedExp(int nextCharmNeedExp) {
            this.nextCharmNeedExp = nextCharmNeedExp;
        }

        public void setNextWealthNeedExp(int nextWealthNeedExp) {
            this.nextWealthNeedExp = nextWealthNeedExp;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setWealthPercent(double wealthPercent) {
            this.wealthPercent = wealthPercent;
        }
    }
}
