/*
 * One entry of SignRewardOld.value; all fields are mutable nullable vars defaulting to zero or an
 * empty string.
 */
package yx.glo.pala.data.bean.http.sign

data class SignRewardOldItemBean(
    var icon: String? = "",
    var key: String? = "",
    var lang: String? = "",
    var number: Int? = 0,
    var number_desc: Int? = 0,
    var reward_id: Int? = 0,
    var text: String? = "",
    var type: String? = "",
    var value: String? = "",
    var showType: Int? = 0
)
