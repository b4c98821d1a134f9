/*
 * Response carrying a WheelSurf payload that groups strings, ints, a long and a list of
 * WheelSurfGift objects. The class only stores and returns these values, and no method computes,
 * checks or relates one field to another.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.WheelSurfGift;

public class WheelSurfGetResponse extends HttpBaseResponse {

    private WheelSurf data;

    public WheelSurf getData() {
        return data;
    }

    public void setData(WheelSurf data) {
        this.data = data;
    }

    /**
     * Declared without static, so a WheelSurf instance can only be created through an enclosing
     * WheelSurfGetResponse object.
     */
    public class WheelSurf{

        private String bao_url;
        /**
         * bao_val and full_bao_val are separate ints, and nothing here keeps bao_val within
         * full_bao_val, so a caller comparing them must handle any pair.
         */
        private int bao_val;
        /**
         * coin is the only long field, so values beyond the int range fit here, but they would
         * overflow if a caller narrowed them to int.
         */
        private long coin;
        private int full_bao_val;
        private List<WheelSurfGift> list;
        /**
         * price is a number while price_msg is separate text, and setting one does not update the
         * other.
         */
        private int price;
        private String price_msg;
        private String rule_url;
        private String tips;
        private int total;

        public String getBao_url() {
            return bao_url;
        }

        public int getBao_val() {
            return bao_val;
        }

        public long getCoin() {
            return coin;
        }

        public int getFull_bao_val() {
            return full_bao_val;
        }

        public List<WheelSurfGift> getList() {
            return list;
        }

        public int getPrice() {
            return price;
        }

        public String getPrice_msg() {
            return price_msg;
        }

        public String getRule_url() {
            return rule_url;
        }

        public String getTips() {
            return tips;
        }

        public int getTotal() {
            return total;
        }

        public void setBao_url(String bao_url) {
            this.bao_url = bao_url;
        }

        public void setBao_val(int bao_val) {
            this.bao_val = bao_val;
        }

        public void setCoin(long coin) {
            this.coin = coin;
        }

        public void setFull_bao_val(int full_bao_val) {
            this.full_bao_val = full_bao_val;
        }

        public void setList(List<WheelSurfGift> list) {
            this.list = list;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPrice_msg(String price_msg) {
            this.price_msg = price_msg;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
