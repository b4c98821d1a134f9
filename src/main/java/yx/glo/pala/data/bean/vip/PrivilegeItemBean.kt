/*
 * One privilege entry: texts, icon, Int lock and open values, type and a uri target, defaulting to
 * empty or 0.
 */
package yx.glo.pala.data.bean.vip

data class PrivilegeItemBean(
    var title: String?="",
    var content: String?="",
    var icon: String?="",
    var is_lock: Int?=0,
    var is_open: Int?=0,
    var type: String?="",
    var uri_param: String?="",
    var uri_type: String?=""
){

}
