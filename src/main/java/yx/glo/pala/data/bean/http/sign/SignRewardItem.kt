package yx.glo.pala.data.bean.http.sign

/**
 * 签到每日数据基础部分
 */
data class SignRewardItem(
    var award_type: String? = "",
    var badge: String? = "",
    var desc: String? = "",
    var gift_id: Int? = 0,
    var icon: String? = "",
    var num: Int? = 0,
    var type: String? = "",
)
