/*
 * Wraps a single nullable OnlineUsers value for a live room, null until set.
 */
package yx.glo.pala.data.bean.http.chatroom

open class LiveOnlineData {
    var online: OnlineUsers? = null
}
