/*
 * Holds two nullable text fields, each defaulting to an empty string.
 */
package yx.glo.pala.data.bean.http.init0

data class PkInfo (
    var how_to_play_doc: String? = "",
    var penalty_doc: String? = ""
)
