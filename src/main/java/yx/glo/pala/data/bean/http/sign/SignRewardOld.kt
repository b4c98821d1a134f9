/*
 * Reward record holding titles, icons and a SignRewardOldItemBean list; every field is nullable
 * but defaults to zero or empty.
 */
package yx.glo.pala.data.bean.http.sign

data class SignRewardOld(
    var icon: String? = "",
    var id: Int? = 0,
    var lang: String? = "",
    var number: Int? = 0,
    var ok_icon: String? = "",
    var reward_desc: String? = "",
    var reward_id: Int? = 0,
    var state: String? = "",
    var title: String? = "",
    var value: List<SignRewardOldItemBean>? = listOf()
)
