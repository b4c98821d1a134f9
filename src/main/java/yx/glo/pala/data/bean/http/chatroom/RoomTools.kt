/*
 * Two int fields, show and status, both default to 0; RoomUserTools holds three of these.
 */
package yx.glo.pala.data.bean.http.chatroom

data class RoomTools(

    ///是否显示当前工具
    var  show: Int = 0,
    ///状态
    var  status: Int = 0
)
