/*
 * Holds one nullable RtcConfig in the field agora.
 */
package yx.glo.pala.data.bean.http.chatroom

open class RtcConfigColection {
    var agora: RtcConfig? = null
}
