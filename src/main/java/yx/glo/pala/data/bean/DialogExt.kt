/*
 * Holds four optional display strings, each nullable and defaulting to an empty string.
 */
package yx.glo.pala.data.bean

data class DialogExt(
    var icon_img: String? = "",
    var name: String? = "",
    var name_icon: String? = "",
    var tips: String? = ""
)
