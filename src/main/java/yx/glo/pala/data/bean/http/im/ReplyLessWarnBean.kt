/*
 * Holds two nullable strings, content and bt_str, both starting as empty strings rather than null.
 */
package yx.glo.pala.data.bean.http.im

data class ReplyLessWarnBean(var content: String? = "", var bt_str: String? = "") {

}
