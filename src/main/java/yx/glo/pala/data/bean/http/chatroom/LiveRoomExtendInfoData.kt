/*
 * Payload of the extended room info response: the room's LiveRoomExtendInfo, the user's
 * RoomUserInfo, up and down room ids with their SlideRoomInfo, and game, call, share, online and
 * jump data. Most fields are nullable, and the call timing values arrive as strings that start
 * empty.
 */
package yx.glo.pala.data.bean.http.chatroom

import yx.glo.pala.data.bean.RoomUserInfo
import yx.glo.pala.data.bean.http.init0.JumpBean

open class LiveRoomExtendInfoData {
    var _broadcast_msg: List<MsgBody<Any>>? = null
    var roominfo: LiveRoomExtendInfo? = null
    var userinfo: RoomUserInfo? = null
    var up_roomid: String? = null
    var up: SlideRoomInfo? = null
    var down_roomid: String? = null
    var down: SlideRoomInfo? = null
    var game_box_info: GameBoxInfo? = null
    var luck_game: LuckUriData? = null
    var is_free_1v1: Int = 0//通话互动是否块免费券房
    var calling_warn_tips: CallingWarnTips? = null
    var high_quality_male_avatar: List<String>? = null
    var shareInfo: ShareInfo? = null
    var online: OnlineUsers? = null
    var rank: List<String>? = null
    /**
     * A nullable Int starting at 0, so callers must handle null as well as 0 before the
     * greater-than-zero check.
     */
    var is_translate: Int? = 0//大于0 展示翻译按钮
    var fans_rank_jump: JumpBean? = null// 粉丝等级跳转
    var auto_jump: AutoJump? = null //首充后自动跳转
    /**
     * Countdown seconds held as a string, so it must be parsed before any arithmetic.
     */
    var av_per_down_time: String? = ""//通话互动 可使用语音或视频通话的倒计时秒数
    var monitor_face_time: String? = ""//通话互动 视频发起时间
    var monitor_face_count: String? = ""
    var video_call_price_tips: String? = ""//视频通话前引导付费描述语
    var effective_viewing_time: Int = 0 //拓展接口返回的撩你闪屏的有效观看时长（单位s），为0则没有按钮。
}
