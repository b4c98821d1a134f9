/*
 * One entry of VipChatCouponBean's reward_list; all five string fields default to empty.
 */
package yx.glo.pala.data.bean.vip

data class VipChatCouponAwardBean(
    var award_icon: String? = "",
    var award_text: String? = "",
    var award_value: String? = "",
    var badge_text: String? = "",
    var bottom_text: String? = "",
)
