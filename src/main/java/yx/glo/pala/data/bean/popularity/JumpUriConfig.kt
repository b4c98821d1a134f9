/*
 * Pairs a jump target's type with its parameter string, both defaulting to empty, and is
 * Serializable.
 */
package yx.glo.pala.data.bean.popularity

import java.io.Serializable

data class JumpUriConfig(
    var uri_param: String? = "",
    var uri_type: String? = ""
) : Serializable
