/*
 * Extended live room state: public screen message, banners, fan rank list and score text, admins,
 * announcements, lottery, wheel and gift data, games, activities and a coin count. Lists and
 * nested objects start as null and integer flags as 0, so readers must handle both.
 */
package yx.glo.pala.data.bean.http.chatroom

import yx.glo.pala.data.bean.RoomHistoryTextMsg
import yx.glo.pala.data.bean.game.Game
import yx.glo.pala.thirds.nim.bean.ActivityGuide

open class LiveRoomExtendInfo {
    var public_screen_msg: String? = null//公屏提示消息,该消息为空时,不显示或显示默认
    var tag_banners: List<ChatRoomUserInfoResponse.TagBanner>? = null
    var fans_rank_list: List<ChatRoomUserInfoResponse.FansRank>? = null//排行榜
    var fans_rank_score_format: String? = null
    var admins: List<String>? = null
    var have_announcement: Int = 0//是否有公告 大于0 则有
    var broad_msg: List<RoomHistoryTextMsg>? = null//公告数组
    /**
     * 1:需要显示  0需要隐藏
     */
    var is_point: Int = 0

    var likeFlag = 0//是否红名
    /**
     * 当前按钮状态:
     * 未助力:0
     * 已助力:1
     * 助力好友:2
     */
    var daily_lottery: ChatRoomUserInfoResponse.PartNetInfo? = null
    /**
     * bookgift: 预约成功赠送的礼物
     * little: 小红包
     * giftbag: 礼物包裹
     */
    var wheel_bao: ChatRoomUserInfoResponse.WheelSurfBao? = null
    var gift_up: UpGift? = null
    /**
     * The same recommend_score field also appears in LiveRoomMsgInfo.
     */
    var recommend_score: String? = null
    var gamelist: List<Game>? = null
    var activity: List<ActivityGuide>? = null
    var historyBeanNum: String? = null
    /**
     * A plain Boolean that starts as false, so unlike the other fields it is never null.
     */
    var isRefreshPK: Boolean = false
    /** 珍珠 */
    var coin: Long = 0
}
