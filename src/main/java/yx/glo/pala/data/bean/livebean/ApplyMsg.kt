/*
 * Room message with a user card, an invited type and a timeout defaulting to 30.
 */
package yx.glo.pala.data.bean.livebean

import yx.glo.pala.data.bean.RoomUserInfo

open class ApplyMsg:BaseRoomMsg() {
    var invited_type:Int=0
    var _card:RoomUserInfo?=null
    var timeout:Int=30
}
