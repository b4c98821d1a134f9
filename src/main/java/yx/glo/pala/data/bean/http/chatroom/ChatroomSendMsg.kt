/*
 * A TypeRoomMsgBody that may also carry a RoomUserInfo card, null by default.
 */
package yx.glo.pala.data.bean.http.chatroom

import yx.glo.pala.data.bean.RoomUserInfo

open class ChatroomSendMsg : TypeRoomMsgBody() {
    var _card: RoomUserInfo? = null
}
