/*
 * Base settings of a live room: backgrounds, room and chat room ids, name, RTC config and type,
 * and display flags.
 */
package yx.glo.pala.data.bean.http.chatroom

open class LiveRoomBaseInfo {

    var roombg: String? = null
    var voiceroombg: String? = null
    var roomid: String? = null
    var roomname: String? = null
    var chatroomid: String? = null
    var rtc_client: RtcConfig? = null
    var rtc_type: String? = null
    var live_type = 0
    var is_show_noface_tips = 0// 0 不显示,1 显示
}
