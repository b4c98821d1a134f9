/*
 * Mutable holder for one sign reward: claim flag, state, total value and SignRewardItem list.
 */
package yx.glo.pala.data.bean.http.sign

data class SignRewardNormal(
    var is_claimed: Int? = 0,
    var rewards: List<SignRewardItem>? = listOf(),
    var state: Int? = 0,
    var total_value: String? = ""
)
