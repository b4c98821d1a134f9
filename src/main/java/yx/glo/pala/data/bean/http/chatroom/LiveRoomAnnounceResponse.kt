/*
 * Response type whose data field carries a nullable LiveRoomAnnounceContent, null until set.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open class LiveRoomAnnounceResponse : HttpBaseResponse() {
    var data:LiveRoomAnnounceContent?= null
}
