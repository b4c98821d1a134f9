/*
 * Carries awards, texts, rules and pay configuration; pay_cfg and both dress_uri fields lack
 * defaults and must be supplied.
 */
package yx.glo.pala.data.bean.pay

data class PayFirstNewBean(
    var type: Int = 0,
    var award_list: List<Award>? = emptyList(),
    var btn_desc: String? = "",
    var desc: String? = "",
    var rules: String? = "",
    var pay_cfg: FirstPayCfgBean,
    var dress_uri_type: String?,
    var dress_uri_params: String?,
)
