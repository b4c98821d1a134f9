/*
 * Carries a server reply whose payload is one CoinData object of counters and display text;
 * callers read the nested object through getData and then its getters.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class CoinResponse extends HttpBaseResponse{

    /**
     * Null until assigned, so callers should check getData before reading the nested counters.
     */
    private CoinData data;

    public CoinData getData() {
        return data;
    }

    public void setData(CoinData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own without a CoinResponse instance.
     */
    public static class CoinData {

        /**
         * The five counters here are long, so values beyond the int limit of 2,147,483,647 still
         * fit.
         */
        private long bean;
        private long coin;
        private long diamond;
        /**
         * diamond_word and word are free text; unset text fields read as null, while unset numeric
         * fields read as 0.
         */
        private String diamond_word;
        private long gold;
        private String imgUrl;
        /**
         * An int rather than a boolean, so any integer code is kept; an unset field reads as 0.
         */
        private int isFromDialog;
        private long luck_coin;
        private String word;

        public long getBean() {
            return bean;
        }

        public long getCoin() {
            return coin;
        }

        public long getDiamond() {
            return diamond;
        }

        public String getDiamond_word() {
            return diamond_word;
        }

        public long getGold() {
            return gold;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsFromDialog() {
            return isFromDialog;
        }

        public long getLuck_coin() {
            return luck_coin;
        }

        public String getWord() {
            return word;
        }

        public void setBean(long bean) {
            this.bean = bean;
        }

        public void setCoin(long coin) {
            this.coin = coin;
        }

        public void setDiamond(long diamond) {
            this.diamond = diamond;
        }

        public void setDiamond_word(String diamond_word) {
            this.diamond_word = diamond_word;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsFromDialog(int isFromDialog) {
            this.isFromDialog = isFromDialog;
        }

        public void setLuck_coin(long luck_coin) {
            this.luck_coin = luck_coin;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
