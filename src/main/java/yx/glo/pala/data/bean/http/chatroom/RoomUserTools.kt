package yx.glo.pala.data.bean.http.chatroom

/**
 * 用户的附带能力
 */
data class RoomUserTools(
    /**
     * 聊天室匹配视频通话按钮
     */
    var match_chat_video: RoomTools? =null,

    /**
     * 房主是否可以收到电话按钮
     */
    var open_live_recieve_call: RoomTools? =null,

    /**
     *   是否可以主动发起视频聊天
     */
    var yueliao_auto_video: RoomTools? =null
)
