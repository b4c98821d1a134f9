/*
 * Serializable jump target made of a type and a parameter, both empty by default.
 */
package yx.glo.pala.component.scheme.data

import java.io.Serializable

data class SchemeJumpData(
        var uri_type: String  = "",
        var uri_param: String = ""
) : Serializable
