/*
 * Holds a URI type and a URI parameter as nullable strings, each defaulting to empty.
 */
package yx.glo.pala.data.bean

data class JumpType(
    var uri_type: String? = "",
    var uri_param: String? = ""
)
