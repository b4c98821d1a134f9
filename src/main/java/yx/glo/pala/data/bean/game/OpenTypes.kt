/*
 * Mutable holder for an open type code with URI and background-image strings; all fields have
 * defaults.
 */
package yx.glo.pala.data.bean.game

data class OpenTypes(
    var open_type: Int = 0,
    var uri_param: String = "",
    var uri_type: String = "",
    var bg_img: String = ""
)
