package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

/**
 * Answer to adding a mission coupon: result 1 means the coupon was added, otherwise msg says why.
 */
public class AddCouponResponse extends HttpBaseResponse {
}
