/*
 * One VIP banner entry holding nullable appface, msg and nickname strings, each defaulting to
 * empty.
 */
package yx.glo.pala.data.bean.vip

data class VipBannerBean(
    var appface: String? = "",
    var msg: String? = "",
    var nickname: String? = "",
)
