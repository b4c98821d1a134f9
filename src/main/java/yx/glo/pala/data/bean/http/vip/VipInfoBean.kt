/*
 * Carries VIP page data: profile fields, display texts, privilege icons and purchase identifiers.
 */
package yx.glo.pala.data.bean.http.vip

/**
 * Every field defaults to an empty string or list when not passed.
 */
data class VipInfoBean(
    var icon_list: MutableList<VipPrivilegeBean>? = mutableListOf(),
    var real_content: String? = "",
    var buy_content: String? = "",
    var nickname: String? = "",
    var appface: String? = "",
    var royal_id: String? = "",
    var timeout: String? = "",
    var product_id: String? = "", //商品id
    var bt_corner: String? = "",
    var base_plan_id_android: String? = "",
) : VipBaseBean()
