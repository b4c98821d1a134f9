/*
 * Serializable state for a live-room treasure box: show flag, progress values, countdowns, texts,
 * image and rule link.
 */
package yx.glo.pala.data.bean.live

import java.io.Serializable

data class LiveBoxInfo(
    var is_show: Int? = 0,//是否展示
    var progress_max: Int? = 0,//进度最大值
    var progress_current: Int? = 0,//当前进度
    var award_type: Int? = 0, //宝箱倒计时奖励类型
    var box_title: String? = "", //宝箱标题
    var box_content: String? = "",//宝箱内容
    var box_img: String? = "",//宝箱图片
    var box_rule_title: String? = "", //宝箱规则标题
    var box_rule_content: String? = "",//宝箱规则内容
    var box_countdown: Int? = 0,//倒计时
    var burst_id: String? = "0",
    var claim_countdown: Int? = 0, // 领取倒计时
    var box_rule_uri_type: String? = "",
    var box_rule_uri_param: String? = "",
) : Serializable
