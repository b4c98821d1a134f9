/*
 * Serializable treasure box reward content: title, body, displayed items, rules, bottom tips and
 * an animation id.
 */
package yx.glo.pala.data.bean.live

import java.io.Serializable

data class LiveBoxReward(
    var box_title: String? = "",//标题
    var box_content: String? = "",
    var box_detail: ArrayList<LiveBoxRewardDetail>? = arrayListOf(),//宝箱展示内容
    var box_rule_title: String? = "",//规则标题
    var box_rule_content: String? = "",//规则内容
    var bottom_tips: String? = "",
    var box_anim_id: String? = ""
) : Serializable
