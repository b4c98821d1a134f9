package yx.glo.pala.data.bean.vip

import java.io.Serializable

/**
 * 今日签到领取奖励
 * */
data class UserDailySignResultListModel(
    var badge: String?,
    var icon: String?,
    var desc: String?,
) : Serializable
