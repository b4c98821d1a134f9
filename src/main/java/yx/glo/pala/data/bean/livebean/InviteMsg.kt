/*
 * Room message that adds only a nullable RoomUserInfo card to BaseRoomMsg.
 */
package yx.glo.pala.data.bean.livebean

import yx.glo.pala.data.bean.RoomUserInfo

open class InviteMsg:BaseRoomMsg() {
    var _card:RoomUserInfo?=null
}
