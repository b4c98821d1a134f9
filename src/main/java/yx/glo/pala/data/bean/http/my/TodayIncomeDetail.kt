/*
 * Holds today's income amounts as strings, yesterday's total, two optional BtnInfo buttons and a
 * change_type integer.
 */
package yx.glo.pala.data.bean.http.my

data class TodayIncomeDetail(

    var today_total_chat_dollar_str: String? = "",
    var today_total_dollar_str: String? = "",
    var today_total_gift_dollar_str: String? = "",
    var today_total_video_dollar_str: String? = "",
    var yesterday_total_dollar_str: String? = "",
    var today_total_other_dollar_str: String = "",
    var newer_task_btn: BtnInfo?,
    var view_more_btn: BtnInfo?,
    var change_type: Int = 0,
)
