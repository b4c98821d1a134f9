package yx.glo.pala.data.bean.http

/**
 *直播间游戏盲盒
 */
data class LiveGameBoxData(
    var btn_icon: String? = "",
    var btn_text: String? = "",
    var can_get: Int? = 0,
    var game_ticket_balance: Int? = 0,
    var gap_seconds: Int? = 0,
    var icon: String? = "",
    var text: String? = "",
    var tips: String? = "",
    var title: String? = "",
    var btn_jump: BtnJump? = null
)
