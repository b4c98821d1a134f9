/*
 * Announcement title, content and opuid, plus a switch where 0 means off and 1 means on.
 */
package yx.glo.pala.data.bean.http.chatroom

open class LiveRoomAnnounceContent{
    var title:String? = null
    var content:String? = null
    var opuid:String? = null
    var switch:Int = 0//0 关闭,1 开启
}
