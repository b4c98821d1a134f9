package yx.glo.pala.data.bean.vip

/**
 * 订阅成功数据
 * */
data class SubscribeSuccessBean(
    var uid: String = "",
    var title: String = "",
    var content: String = "",
    var text: String = "",
    var uri_type: String = "",
    var uri_param: String = "",
    var total_value: String?,
    var combined_rewards: MutableList<UserDailySignResultListModel>?,
)
