/*
 * Response type whose data field carries a nullable RoomBroadCasterUpdateBody, null until set.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open class LiveRoomMsgResponse : HttpBaseResponse() {
    var data: RoomBroadCasterUpdateBody? = null
}
