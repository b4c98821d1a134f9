/*
 * Serializable holder of chat apply settings; the apply type defaults to 1 and video_limit to
 * false.
 */
package yx.glo.pala.thirds.pay

import java.io.Serializable

open class ChatConfig : Serializable {
    var chat_apply_condition: String? = null
    var chat_msg: String? = null
    var video_limit = false
    var chat_apply_type = 1
}
