/*
 * Plain holder for one VIP tab's fields, all nullable, with zero or empty-string defaults.
 */
package yx.glo.pala.data.bean.vip

data class VipTabBean(
        var is_check: Int? = 0,
        var is_have: Int? = 0,
        var type: Int? = 0,
        var name: String? = "",
        var content: String? = "",
        var guide_text: String? = ""
)
