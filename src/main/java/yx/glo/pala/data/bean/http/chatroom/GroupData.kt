/*
 * Group fields kept as nullable strings, numeric ones such as num and ranks too, each defaulting
 * to empty.
 */
package yx.glo.pala.data.bean.http.chatroom

open class GroupData {
    var gid: String? = ""
    var tid: String? = ""
    var appface: String? = ""
    var name: String? = ""
    var num: String? = ""
    var level: String? = ""
    var total_rank: String? = ""
    var week_rank: String? = ""
}
