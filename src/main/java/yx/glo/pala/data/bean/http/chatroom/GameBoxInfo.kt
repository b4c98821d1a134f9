/*
 * A gap in seconds, an integer can_get flag and optional tip text.
 */
package yx.glo.pala.data.bean.http.chatroom

open class GameBoxInfo {
    var gap_seconds: Int = 0
    var can_get: Int = 0
    var can_tips: String? = ""
}
