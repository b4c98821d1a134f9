/*
 * Carries a free video coupon reply: one FreeCouponBean with two int counters, stored and returned
 * as they are.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class FreeVideoCouponResponse extends HttpBaseResponse implements Serializable {

    /**
     * 返回的对象
     */
    private FreeCouponBean data;

    public FreeCouponBean getData() {
        return data;
    }

    public void setData(FreeCouponBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a response; both counters read 0 when
     * unset, and neither is checked for range.
     */
    public static class FreeCouponBean{
        private int can_award_coupon_num;
        private int free_num;
        public int getCan_award_coupon_num() {
            return can_award_coupon_num;
        }

        public void setCan_award_coupon_num(int can_award_coupon_num) {
            this.can_award_coupon_num = can_award_coupon_num;
        }

        public int getFree_num() {
            return free_num;
        }

        public void setFree_num(int free_num) {
            this.free_num = free_num;
        }
    }
}
