/*
 * Pairs an online count that defaults to 0 with a nullable list of RoomUserInfo; nothing ties the
 * count to the list size.
 */
package yx.glo.pala.data.bean.http.chatroom

import yx.glo.pala.data.bean.RoomUserInfo

open class OnlineUsers {
    var online_num : Int = 0
    var user : List<RoomUserInfo>? = null
}
