/*
 * Wraps one PaySubsCreate, which holds a subscription number, a purchase token and a nested Meta
 * carrying a platform and a product id. Every member is a plain field accessor with no logic.
 */
package yx.glo.pala.data.bean.http.pay;

import com.mt.http.bean.HttpBaseResponse;

public class PaySubsResponse extends HttpBaseResponse {

    private PaySubsCreate data;

    public PaySubsCreate getData() {
        return data;
    }

    public void setData(PaySubsCreate data) {
        this.data = data;
    }

    public static class PaySubsCreate {
        private String subscription_no;
        private String purchase_token;

        private Meta meta;

        public Meta getMeta() {
            return meta;
        }

        public String getPurchase_token() {
            return purchase_token;
        }

        public String getSubscription_no() {
            return subscription_no;
        }

        public void setPurchase_token(String purchase_token) {
            this.purchase_token = purchase_token;
        }

        public void setSubscription_no(String subscription_no) {
            this.subscription_no = subscription_no;
        }
    }

    /**
     * Meta has only getters. Java code can read platform and product_id, but nothing in these
     * classes assigns them, and meta itself has no setter in PaySubsCreate.
     */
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
