/*
 * Serializable record of one sender entry in the gift_list of GiftAggregateMsg.
 */
package yx.glo.pala.data.bean.gift

import java.io.Serializable

/**
 * Only nickname_color has a default; all other fields must be passed, even as null.
 */
data class BaoGiftListBean(
    var uid: String?, //发送者ID
 var appface: String?, //发送者头像
 var nickname: String?, //发送者昵称
 var nickname_color: String? = "#9EF9FF", //发送者昵称颜色
 var magic_list: List<GiftWinAggregateMsgGift>?, //魔法礼物列表
 var send_gift: GiftWinAggregateMsgGift?, //顶部送礼物
 ): Serializable
