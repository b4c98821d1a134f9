/*
 * Value holder pairing a nullable owned type code with a subtitle.
 */
package yx.glo.pala.data.bean.vip

data class VipOwnedBean(
    var owned_vip_type: Int? = 0,
    var subtitle: String? = ""
)
