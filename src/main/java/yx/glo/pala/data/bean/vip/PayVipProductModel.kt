/*
 * Groups three nullable VipSubscribeData lists, one per pay config, each defaulting to empty.
 */
package yx.glo.pala.data.bean.vip

data class PayVipProductModel(
    var vip_pay_cfg: List<VipSubscribeData>? = arrayListOf(),
    val svip_pay_cfg: List<VipSubscribeData>? = arrayListOf(),
    val ssvip_pay_cfg: List<VipSubscribeData>? = arrayListOf()
)
