/*
 * Pairs a nullable uri type with its parameter, both defaulting to empty strings.
 */
package yx.glo.pala.data.bean.http

data class BtnJump(
    var uri_type: String? = "",
    var uri_param: String? = ""
)
