/*
 * Room message with broadcast users keyed by Int and an optional PkConfigNew, both null until set.
 */
package yx.glo.pala.data.bean.livebean

import yx.glo.pala.data.bean.RoomUserInfo
import yx.glo.pala.data.bean.http.GaldeToStartResponse

open class LiveRoomBroadcasterUpdateMsg : BaseRoomMsg() {
    var broadcast_users: Map<Int, RoomUserInfo>? = null
    var pk_rtc: GaldeToStartResponse.PkConfigNew? = null
}
