/*
 * Holds can_unset, is_chosen, key and `val`, all nullable; the backticks are needed because val is
 * a Kotlin keyword.
 */
package yx.glo.pala.data.bean

data class PreferredLanguageBean(
    var can_unset: Int? = 0,
    var is_chosen: Int? = 0,
    var key: String? = "",
    var `val`: String? = ""
)
