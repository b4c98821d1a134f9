/*
 * Holds one limit rule in fields that may all be null; only max_allow_time has a default, 0.
 */
package yx.glo.pala.data.bean.http.init0

data class MineVipLimitItemModel (
        var allow_vip_type: Int?,
        var max_allow_time: Int? = 0,
        var max_allow_count: Int?,
        var msg_allow_config: MutableList<String>?,
        var uri_type: String?,
        var uri_param: String?
)
