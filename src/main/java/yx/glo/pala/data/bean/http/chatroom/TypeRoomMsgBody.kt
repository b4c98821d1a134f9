/*
 * Extends BaseRoomUserInfo with an int type that stays -1 until it is set.
 */
package yx.glo.pala.data.bean.http.chatroom

import yx.glo.pala.data.bean.live.BaseRoomUserInfo

open class TypeRoomMsgBody : BaseRoomUserInfo() {

    var  type: Int = -1

}
