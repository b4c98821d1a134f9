/*
 * Mutable holder for the VIP center payload, nesting owned-VIP, tab, banner, daily-reward and
 * privilege beans.
 */
package yx.glo.pala.data.bean.vip

/**
 * All parameters have defaults, so it builds with no arguments; lists start empty and vip_info
 * starts null.
 */
data class VipCenterBean(
    var nickname : String?= "",
    var dialog_title : String?= "",
    var vip_info: VipOwnedBean? = null,
    var tab_list: MutableList<VipTabBean>? = ArrayList(),
    var service_uri_type: String? = "",
    var service_uri_params: String? = "",
    var scroll_banner_list: MutableList<VipBannerBean>? = ArrayList(),
    var daily_reward_list: MutableList<VipDailyAwardBean>? = ArrayList(),
    var privilege_list: MutableList<PrivilegeBean>? = ArrayList()
)
