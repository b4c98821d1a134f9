/*
 * Plain gift record. Only tag is non-nullable, and it defaults to empty.
 */
package yx.glo.pala.data.bean

data class GiftBao(
    var award: Int? = 0,
    var award_format: String? = "",
    var id: String? = "",
    var tag: String = "",
    var status: Int? = 0)
