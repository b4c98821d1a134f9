/*
 * Response wrapper whose nullable data field holds ChatroomSendMsgData broadcast messages.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open
class ChatRoomSendMsgResponse : HttpBaseResponse() {
    var data: ChatroomSendMsgData? = null
}
