/*
 * Room message carrying md, an online count, a user list and royal, with the numbers defaulting to
 * 0.
 */
package yx.glo.pala.data.bean.livebean

import yx.glo.pala.data.bean.RoomUserInfo

open class LiveRoomTopUpdateMsg : BaseRoomMsg() {
    var md: String? = null
    var online_num = 0
    var user: List<RoomUserInfo>? = null
    var royal: Int = 0
}
