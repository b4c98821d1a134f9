/*
 * Holds coupon availability as two integers that default to zero.
 */
package yx.glo.pala.data.bean.meet

data class CanUseCouponBean(var is_free:Int = 0, var free_num: Int = 0)
