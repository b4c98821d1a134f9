/*
 * Response holder whose data field carries a TruthAsk payload of tip flags, tip text and a coin
 * count. The getters return exactly what the setters stored.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class TruthAskResponse extends HttpBaseResponse {

    private TruthAsk data;

    public TruthAsk getData() {
        return data;
    }

    public void setData(TruthAsk data) {
        this.data = data;
    }

    public class TruthAsk{

        /**
         * This is a plain int, so it reads 0 when never set, and nothing in the class limits it to
         * 0 and 1.
         */
        private int show_apply_tips;
        private String tips_content;
        private int tips_type;
        /**
         * Defaults to -1 rather than 0, so an unset count can still be told apart from a real
         * zero.
         */
        private int _mycoin = -1;

        public int getShow_apply_tips() {
            return show_apply_tips;
        }

        public String getTips_content() {
            return tips_content;
        }

        public int getTips_type() {
            return tips_type;
        }

        public int get_mycoin() {
            return _mycoin;
        }


        public void setShow_apply_tips(int show_apply_tips) {
            this.show_apply_tips = show_apply_tips;
        }

        public void setTips_content(String tips_content) {
            this.tips_content = tips_content;
        }

        public void setTips_type(int tips_type) {
            this.tips_type = tips_type;
        }

        public void set_mycoin(int mycoin) {
            _mycoin = mycoin;
        }
    }



}
