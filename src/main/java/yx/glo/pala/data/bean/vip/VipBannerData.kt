/*
 * Wraps a mutable list of banner entries that defaults to null, not empty.
 */
package yx.glo.pala.data.bean.vip

data class VipBannerData(
    var list: MutableList<VipBannerBean>? = null
)
