/*
 * Response whose nullable data holds a RoomBroadCasterUpdateBody payload.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open class LiveRoomOffMcResponse : HttpBaseResponse(){

    var data : RoomBroadCasterUpdateBody? = null
}
