/*
 * Announcement state with opuid, update and presence flags, and a switch where 0 is off and 1 on.
 */
package yx.glo.pala.data.bean.http.chatroom

open class LiveRoomAnnounceMsg {
    var opuid: String? = null
    var is_update:Int = 0
    var have_announcement:Int = 0
    var switch:Int = 0//0 关闭,1 开启
}
