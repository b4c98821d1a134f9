package yx.glo.pala.data.bean.http.vip

import java.io.Serializable

/**
 * The default vip_type 0 lies outside the listed codes 1 to 4.
 */
open class VipBaseBean(
    var vip_type: Int? = 0   // 1 不是VIP, 2表示盆栽VIP，3表示华丽VIP 4表示皇冠VIP
) : Serializable {
    private var level: Int? = 0             // VIP level; 0 is no VIP
    private var vip_isneed_renew: Int? = 0  // whether the VIP needs renewing

    fun getLevel(): Int? = level

    fun getVip_isneed_renew(): Int? = vip_isneed_renew
}
