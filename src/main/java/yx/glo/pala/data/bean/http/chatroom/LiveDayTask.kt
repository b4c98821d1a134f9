/*
 * Holds one daily task's image, link type and parameter, and its done and total counts as strings.
 */
package yx.glo.pala.data.bean.http.chatroom

open class LiveDayTask {
    var image: String? = ""
    var uri_type: String? = ""
    var uri_param: String? = ""
    var done_num: String? = ""
    var total_num: String? = ""
}
