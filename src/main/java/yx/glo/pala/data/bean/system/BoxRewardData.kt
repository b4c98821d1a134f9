/*
 * Box reward payload: title, button text, close countdown, and nullable item and greeting lists
 * that default to null.
 */
package yx.glo.pala.data.bean.system

class BoxRewardData(
    val title: String = "",
    val award_button_content: String = "", // 确定按钮文案
    var anim_type: Int = 0,
    val close_time: Int = 0,                //自动关闭倒计时
    val content_list: List<BoxRewardItem>? = null,
    var dialog_show: Int =0,
    var greeting_list: BoxRewardGreetResponse? = null,
    )
