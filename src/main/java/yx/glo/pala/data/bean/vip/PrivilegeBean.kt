/*
 * Privilege group with texts, two counts and PrivilegeItemBean entries, defaulting to empty or
 * zero.
 */
package yx.glo.pala.data.bean.vip

data class PrivilegeBean(
    var title: String? = "",
    var content: String? = "",
    var have_numb: Int?=0,
    var total_numb: Int?=0,
    var list: List<PrivilegeItemBean>?= emptyList()
){
}
