/*
 * Holds an optional list of ChatroomSendMsg broadcasts, null by default.
 */
package yx.glo.pala.data.bean.http.chatroom

open
class ChatroomSendMsgData {
    var _broadcast_msg: List<ChatroomSendMsg>? = null
}
