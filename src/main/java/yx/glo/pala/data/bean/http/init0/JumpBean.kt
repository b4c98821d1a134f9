/*
 * Holds a uri_type and uri_param pair, both nullable Strings defaulting to empty.
 */
package yx.glo.pala.data.bean.http.init0

data class JumpBean(
    var uri_type: String? = "",
    var uri_param: String? = "",
)
