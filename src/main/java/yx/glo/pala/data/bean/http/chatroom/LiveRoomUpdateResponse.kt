/*
 * Response with the same nullable RoomBroadCasterUpdateBody payload as LiveRoomOffMcResponse.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open class LiveRoomUpdateResponse : HttpBaseResponse(){
    var data : RoomBroadCasterUpdateBody? = null
}
