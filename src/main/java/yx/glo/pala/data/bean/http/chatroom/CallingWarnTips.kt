/*
 * Optional warning tip text plus a non-null tip list that defaults to empty.
 */
package yx.glo.pala.data.bean.http.chatroom

open class CallingWarnTips {
    var warn_tips_show: String? = ""
    var warn_tips: List<String> = emptyList()
}
