/*
 * Describes one card option: its text, icon, integer prices, corner mark and background colour.
 */
package yx.glo.pala.data.bean.popularity

data class MatchFilterCardItemBean(
    var corner_mark: String?="", // 角标
    var icon: String?="",
    var income_type: Int?=0,
    var name: String?="",
    var original_price: Int?=0,
    var price: Int?=0,
    var subtitle: String?="",
    var background_color: String?="#FDF5FD",// 背景色
    var isSel:Boolean =false,// 是否选中
)
