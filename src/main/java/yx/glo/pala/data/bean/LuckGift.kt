/*
 * Holds coin, gift id and gift name as nullable strings, all defaulting to empty.
 */
package yx.glo.pala.data.bean

data class LuckGift(
    var coin: String? = "",
    var gift_id: String? = "",
    var gift_name: String? = ""
)
