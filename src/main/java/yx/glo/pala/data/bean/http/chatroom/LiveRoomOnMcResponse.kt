/*
 * Response whose nullable data holds a LiveRoomBroadcasterUpdateMsg rather than a
 * RoomBroadCasterUpdateBody.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse
import yx.glo.pala.data.bean.livebean.LiveRoomBroadcasterUpdateMsg

open class LiveRoomOnMcResponse : HttpBaseResponse(){

    var data : LiveRoomBroadcasterUpdateMsg? = null
}
