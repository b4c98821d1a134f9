/*
 * Holds award, award_format, gift_list, jump, tips and title; every field is nullable but defaults
 * to a non-null value.
 */
package yx.glo.pala.data.bean

data class LuckGiftRobData(
    var award: Int? = 0,
    var award_format: String? = "",
    var gift_list: List<LuckGift>? = listOf(),
    var jump: Jump? = Jump(),
    var tips: String? = "",
    var title: String? = ""
)
