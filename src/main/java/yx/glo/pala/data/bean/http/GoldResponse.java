/*
 * Carries one GoldContent with int gold and bean amounts and String rule texts, stored and
 * returned as they are without checks. All amounts are plain ints, so an unset value reads as 0.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class GoldResponse extends HttpBaseResponse {

    public GoldContent getData() {
        return data;
    }

    public void setData(GoldContent data) {
        this.data = data;
    }

    private GoldContent data;

    /**
     * Inner class bound to an enclosing GoldResponse; its four String fields are null until set.
     */
    public class GoldContent{
        private int dailyBeanMax; //每日音币(试聊券)最大收益
        private String goldDetails; //金币或试聊券的收益规则
        private String beanDetails; //每日音币(试聊券)，可获得Amount收益说明
        /**
         * The three history totals are separate ints; nothing here sums them or keeps them
         * consistent with one another.
         */
        private int histroyGlodCanMoney; //历史待提现(金币或试聊券)
        private int histroyGoldToMoney; //历史已提现(金币或试聊券)
        private int histroyBeanToMoney; //历史已提现(音币或试聊券)
        /**
         * Independent of dailyBeanMax; no method here compares or caps one against the other.
         */
        private int dailyCanGold; //可得金币金额
        /**
         * The detail and rule fields hold text only, and nothing here parses them.
         */
        private String withdrawDetails; //提现规则

        public int getDailyBeanMax() {
            return dailyBeanMax;
        }

        public void setDailyBeanMax(int dailyBeanMax) {
            this.dailyBeanMax = dailyBeanMax;
        }

        public String getGoldDetails() {
            return goldDetails;
        }

        public void setGoldDetails(String goldDetails) {
            this.goldDetails = goldDetails;
        }

        public String getBeanDetails() {
            return beanDetails;
        }

        public void setBeanDetails(String beanDetails) {
            this.beanDetails = beanDetails;
        }

        public int getHistroyGlodCanMoney() {
            return histroyGlodCanMoney;
        }

        public void setHistroyGlodCanMoney(int histroyGlodCanMoney) {
            this.histroyGlodCanMoney = histroyGlodCanMoney;
        }

        public int getHistroyGoldToMoney() {
            return histroyGoldToMoney;
        }

        public void setHistroyGoldToMoney(int histroyGoldToMoney) {
            this.histroyGoldToMoney = histroyGoldToMoney;
        }

        public int getHistroyBeanToMoney() {
            return histroyBeanToMoney;
        }

        public void setHistroyBeanToMoney(int histroyBeanToMoney) {
            this.histroyBeanToMoney = histroyBeanToMoney;
        }

        public int getDailyCanGold() {
            return dailyCanGold;
        }

        public void setDailyCanGold(int dailyCanGold) {
            this.dailyCanGold = dailyCanGold;
        }

        public String getWithdrawDetails() {
            return withdrawDetails;
        }

        public void setWithdrawDetails(String withdrawDetails) {
            this.withdrawDetails = withdrawDetails;
        }
    }
}
