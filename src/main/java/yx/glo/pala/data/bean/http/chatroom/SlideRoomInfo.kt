/*
 * Pairs a nullable room id string with a nullable appface string.
 */
package yx.glo.pala.data.bean.http.chatroom

open class SlideRoomInfo {
    var roomid: String? = null
    var appface: String? = null
}
