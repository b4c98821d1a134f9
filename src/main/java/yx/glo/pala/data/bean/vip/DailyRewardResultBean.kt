/*
 * Carries a daily reward result, reusing the combined reward and alert types nested in
 * NewRewardResponse.
 */
package yx.glo.pala.data.bean.vip

import yx.glo.pala.data.bean.http.NewRewardResponse

/**
 * The first nine fields are read-only and default to zero or empty strings, while later ones are
 * mutable and default to null or zero, so readers must handle both.
 */
data class DailyRewardResultBean(
    val type: Int? = 0,
    val title: String? = "",
    val subtitle: String? = "",
    val award_icon: String? = "",
    val award_text: String? = "",
    val tip_text: String? = "",
    val agreenment_txt: String? = "",
    val agreenment_uri_type: String? = "",
    val agreenment_uri_param: String? = "",
    var icon: String? = null,
    var reward_desc: String? = null,
    var desc: String? = null,
    var version: Int = 0,
    var day: Int = 0,
    var reward_status: Int = 0,
    var combined_rewards: List<NewRewardResponse.CombinedReward>? = null,
    var total_value: String? = null,
    var recharge: NewRewardResponse.AlertBean? = null,
)
