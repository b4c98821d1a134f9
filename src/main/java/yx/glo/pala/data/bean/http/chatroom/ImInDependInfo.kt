/*
 * Room id, IM chat room id and access domain list, all null by default.
 */
package yx.glo.pala.data.bean.http.chatroom

open class ImInDependInfo {
    var roomId: String? = null  //	房间id
    var chatRoomId: String? = null  //	IM聊天室ID
    var addr: List<String>? = null  //	IM聊天接入域名列表
}
