/*
 * Holds nullable fields where can_buy defaults to 0 and both image strings default to empty.
 */
package yx.glo.pala.data.bean.pay

/**
 * type has no default, so every constructor call must pass it, even if only as null.
 */
data class IsShowFirstPayBean(
        var can_buy: Int? = 0,
        var home_img: String? = "",
        var message_img: String? = "",
        var type: Int?,
)
