package yx.glo.pala.data.bean.http.sign

/**
 * 每日签到数据，结合了普通与vip的数据
 */
data class SignMergedReward(
    var day: Int? = 0,
    var is_today:Boolean? = false,
    var normal: SignRewardNormal? = SignRewardNormal(),
    var vip: SignRewardVip? = SignRewardVip()
)
