package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

/**
 * Answer of the mission coupon request: only its result (1 when a coupon was added) and message.
 */
public class AddCouponResponse extends HttpBaseResponse {
}
