/*
 * Room message with two nullable RoomUserInfo fields, _card and online, plus an honor and two
 * color strings.
 */
package yx.glo.pala.data.bean.livebean

import yx.glo.pala.data.bean.RoomHonor
import yx.glo.pala.data.bean.RoomUserInfo

open class MemberInData:BaseRoomMsg() {
    var _card:RoomUserInfo?=null
    var user_honor:RoomHonor?=null
    var nick_color:String?=null
    var online:RoomUserInfo?=null
    var levelBgColor:String?=null
}
