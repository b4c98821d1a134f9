/*
 * Three nullable Int fields, each defaulting to zero but also accepting null.
 */
package yx.glo.pala.data.bean.http.init0

data class MessageDirturb(
        var popup_times: Int? = 0,
        var refuse_realtime: Int? = 0,
        var unread_msg: Int? = 0
)
