/*
 * Carries one RealName record of identity and payout fields for a uid: account, bank name and
 * number, card number, phone, real name and a timeline string. The accessors only store and return
 * values, with no formatting, masking or validation. Any display rule for these fields must
 * therefore live in the caller.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class RealNameResponse extends HttpBaseResponse {

    private RealName data;

    public RealName getData() {
        return data;
    }

    public void setData(RealName data) {
        this.data = data;
    }

    public class RealName {

        /**
         * The mixed naming styles (bankName beside card_num) stand as they are. If a reflective
         * mapper fills this class, each field name must match its key exactly, so renaming one
         * leaves it null with no error.
         */
        private String account;
        private String bankName;
        private String bankNum;
        private String card_num;
        private String phone;
        private String realname;
        /**
         * timeline is kept as a raw string, and no date parsing happens here.
         */
        private String timeline;
        private int uid;

        public String getAccount() {
            return account;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNum() {
            return bankNum;
        }

        public String getCard_num() {
            return card_num;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealname() {
            return realname;
        }

        public String getTimeline() {
            return timeline;
        }

        public int getUid() {
            return uid;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
