package yx.glo.pala.data.bean.http.sign

/**
 * Every field is nullable despite its defaults, and total_value carries a double as text.
 */
data class SignRewardVip(
    var is_claimed: Int? = 0,
    /* 0:不可领取 1:可领取 */
    var rewards: List<SignRewardItem>? = emptyList(),
    var state: Int? = 0,
    /* 本周VIP的领取状态 0:不是VIP 1:是VIP */
    var total_value: String? = ""/*double*/,
)
