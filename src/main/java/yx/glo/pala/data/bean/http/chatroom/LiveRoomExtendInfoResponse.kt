/*
 * Response type whose data field carries a nullable LiveRoomExtendInfoData, null until set.
 */
package yx.glo.pala.data.bean.http.chatroom

import com.mt.http.bean.HttpBaseResponse

open class LiveRoomExtendInfoResponse : HttpBaseResponse() {
    var data: LiveRoomExtendInfoData? = null
}
