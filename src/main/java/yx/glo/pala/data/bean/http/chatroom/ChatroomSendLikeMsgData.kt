/*
 * Extends BaseRoomUserInfo with a like count and an optional broadcast message list.
 */
package yx.glo.pala.data.bean.http.chatroom

import yx.glo.pala.data.bean.live.BaseRoomUserInfo

open class ChatroomSendLikeMsgData : BaseRoomUserInfo() {
    var realLike = 0 //点赞数量
    var _broadcast_msg: List<ChatroomSendMsg>? = null
}
