/*
 * Holds award strings that default to empty; only receive_status (default 0) and save_text can
 * change after construction.
 */
package yx.glo.pala.data.bean.vip

data class VipDailyAwardBean(
    val award_icon: String? = "",
    val award_text: String? = "",
    val award_value: String? = "",
    val badge_text: String? = "",
    var receive_status: Int = 0,
    val award_type: String? = "",
    var save_text: String? = "",
)
