/*
 * Wraps coupon availability in the shared HTTP response base; data must be given, since it has no
 * default and is not nullable.
 */
package yx.glo.pala.data.bean.meet

import com.mt.http.bean.HttpBaseResponse

data class CanUseCouponResponse(var data: CanUseCouponBean) : HttpBaseResponse()
