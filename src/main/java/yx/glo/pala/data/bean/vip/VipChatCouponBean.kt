/*
 * Holds a chat coupon's strings, uri type and params, plus its VipChatCouponAwardBean entries;
 * strings default to empty and reward_list to an empty list.
 */
package yx.glo.pala.data.bean.vip

data class VipChatCouponBean(
    var type: String? = "",
    var appface: String? = "",
    var title: String? = "",
    var content: String? = "",
    var uri_param: String? = "",
    var uri_type: String? = "",
    var reward_list: MutableList<VipChatCouponAwardBean>? = ArrayList(),
    var bt_str: String? = ""
)
