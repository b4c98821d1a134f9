/*
 * Luck URI type and params default to empty strings, and show_win_notifications defaults to 0, but
 * all three also accept null.
 */
package yx.glo.pala.data.bean.http.chatroom

data class LuckUriData(
    var luck_uri_type: String? = "",
    var luck_uri_params: String? = "",
    var show_win_notifications:Int?=0,
)
