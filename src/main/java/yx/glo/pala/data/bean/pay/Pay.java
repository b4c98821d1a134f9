/*
 * Holds one purchasable item: the product and price fields come from PayBase, and this class adds
 * a reference name, a tip text and an optional PayExt block of display extras. Values are stored
 * and returned as given, with no checks or conversion.
 */
package yx.glo.pala.data.bean.pay;

import java.io.Serializable;

public class Pay extends PayBase {
    private String reference_name;
    private String tips;

    /**
     * Null until setPay_ext is called, so callers must check it before reading its fields.
     */
    private PayExt pay_ext;

    public PayExt getPay_ext() {
        return pay_ext;
    }

    public String getReference_name() {
        return reference_name;
    }

    public String getTips() {
        return tips;
    }

    public void setPay_ext(PayExt pay_ext) {
        this.pay_ext = pay_ext;
    }

    public void setReference_name(String reference_name) {
        this.reference_name = reference_name;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Nested extras for one item. It implements Serializable itself, so it can be serialized apart
     * from Pay.
     */
    public static class PayExt implements Serializable {
        /**
         * Boxed Long, so it can be null, and unboxing a null into a long throws
         * NullPointerException.
         */
        private Long end_time_count;
        private String end_time_text;
        private String icon_img;
        private String num;
        private String pay_tips;

        public Long getEnd_time_count() {
            return end_time_count;
        }

        public String getEnd_time_text() {
            return end_time_text;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getNum() {
            return num;
        }

        public String getPay_tips() {
            return pay_tips;
        }

        public void setEnd_time_count(Long end_time_count) {
            this.end_time_count = end_time_count;
        }

        public void setEnd_time_text(String end_time_text) {
            this.end_time_text = end_time_text;
        }

        public void setIcon_img(String icon_img) {
            this.icon_img = icon_img;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPay_tips(String pay_tips) {
            this.pay_tips = pay_tips;
        }
    }
}
