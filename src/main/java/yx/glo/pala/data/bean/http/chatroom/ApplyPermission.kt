/*
 * Two integer permission flags, video and audio, each defaulting to 1.
 */
package yx.glo.pala.data.bean.http.chatroom

open class ApplyPermission {

    var video: Int = 1
    var audio: Int = 1
}
