/*
 * Plain data holder with a daily total and one Int per event name.
 */
package yx.glo.pala.data.bean.http.init0

data class LimitedOfferRetentionConfigModel (
    var daily_total_count : Int = 0,
    var show_interval_seconds : Long? = null,
    var vip_center_exit : Int = 0,
    var vip_dialog_close : Int = 0,
    var payment_abandon : Int = 0,
    var av_chat_end : Int = 0,
    var sign_complete : Int = 0,
    var sign_close : Int = 0,
    var recharge_page_exit : Int = 0,
)
