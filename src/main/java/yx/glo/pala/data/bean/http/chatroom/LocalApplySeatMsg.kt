/*
 * Seat-application message built locally from a seat number, an apply type and a user.
 */
package yx.glo.pala.data.bean.http.chatroom

import yx.glo.pala.component.vlive.room.constants.RoomConstants
import yx.glo.pala.data.bean.RoomUserInfo

open class LocalApplySeatMsg(
    seat: Int,
    applyType: RoomConstants.ApplyType?,
    userinfo: RoomUserInfo?
) {

    var seat: Int = -1
    /**
     * Property initializers run before init, so the constructor argument always overwrites this
     * FREE default, even when the argument is null.
     */
    var applyType: RoomConstants.ApplyType? = RoomConstants.ApplyType.FREE
    var userinfo: RoomUserInfo? = null
    init {
        this.seat = seat
        this.applyType = applyType
        this.userinfo = userinfo
    }
}
