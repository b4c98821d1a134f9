/*
 * Holds the result of creating a payment: a charge_no string and a Meta with platform and
 * product_id.
 */
package yx.glo.pala.data.bean.http.pay;

import com.mt.http.bean.HttpBaseResponse;

public class PayCreateResponse extends HttpBaseResponse {

    private PayCreate data;

    public PayCreate getData() {
        return data;
    }

    public void setData(PayCreate data) {
        this.data = data;
    }

    public class PayCreate {
        private String charge_no;
        /**
         * Has a getter but no setter, and Meta has only getters, so no method in this file fills
         * these values.
         */
        private Meta meta;

        public String getCharge_no() {
            return charge_no;
        }

        public Meta getMeta() {
            return meta;
        }

        public void setCharge_no(String charge_no) {
            this.charge_no = charge_no;
        }
    }

    public static class Meta {
        private String platform;
        private String product_id;

        public String getPlatform() {
            return platform;
        }

        public String getProduct_id() {
            return product_id;
        }
    }
}
