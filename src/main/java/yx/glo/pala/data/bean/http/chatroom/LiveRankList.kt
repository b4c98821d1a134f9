/*
 * Holds a nullable list of RoomUserInfo entries that make up a live room rank.
 */
package yx.glo.pala.data.bean.http.chatroom

import yx.glo.pala.data.bean.RoomUserInfo

open class LiveRankList {
    var list: List<RoomUserInfo>? = null
}
