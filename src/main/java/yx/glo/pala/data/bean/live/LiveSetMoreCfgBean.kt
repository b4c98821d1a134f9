/*
 * Holds uri_type, uri_param and mark strings plus an is_hide integer, defaulting to empty and 0.
 */
package yx.glo.pala.data.bean.live

data class LiveSetMoreCfgBean(
    var uri_type: String? = "",
    var uri_param: String? = "",
    var mark: String? = "",
    var is_hide: Int? = 0
)
