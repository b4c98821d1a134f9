package yx.glo.pala.data.bean.http.chatroom

import java.io.Serializable

/**
 * can_jump defaults to 0, so no dialog shows unless the server sets it.
 */
data class AutoJump(
    // 后端提供的标识， 0是不需要弹框 1是需要弹框
    var can_jump: Int = 0,
    // 后端提供的提示语， 需要拼接上过去的时间和房间号码
    var jump_tip: String? = ""
) : Serializable
