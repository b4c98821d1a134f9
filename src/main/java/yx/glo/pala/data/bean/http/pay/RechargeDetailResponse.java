/*
 * Models a recharge-detail reply: the response holds one Gold wrapper, whose list holds
 * RechargeDetail entries with a coin amount, a pay method string and a timeline string. Gold and
 * RechargeDetail are inner classes that are not static, so building one by hand needs an enclosing
 * RechargeDetailResponse instance, as in response.new Gold().
 */
package yx.glo.pala.data.bean.http.pay;

import com.mt.http.bean.HttpBaseResponse;

import java.util.ArrayList;

public class RechargeDetailResponse extends HttpBaseResponse {
    private Gold data;

    public Gold getData() {
        return data;
    }

    public void setData(Gold data) {
        this.data = data;
    }

    public class Gold{
        /**
         * Null until set, so callers reading getList() must check for null before iterating.
         */
        private ArrayList<RechargeDetail> list;

        public ArrayList<RechargeDetail> getList() {
            return list;
        }

        public void setList(ArrayList<RechargeDetail> list) {
            this.list = list;
        }
    }

    public class RechargeDetail{
        private int coin;
        private String paymethod;
        private String timeline;

        public int getCoin() {
            return coin;
        }

        public String getPaymethod() {
            return paymethod;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setPaymethod(String paymethod) {
            this.paymethod = paymethod;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }
    }
}
