/*
 * Response type whose data field carries a nullable LiveRoomBaseInfo, null until set.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open class LiveRoomBaseInfoResponse : HttpBaseResponse() {
    var data: LiveRoomBaseInfo? = null
}
