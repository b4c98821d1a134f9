/*
 * Room message carrying a sender's profile fields, the list of gifts they won and their total win
 * amount, on top of what BaseRoomMsg holds.
 */
package yx.glo.pala.data.bean.gift

import yx.glo.pala.data.bean.HonorRoom
import yx.glo.pala.data.bean.livebean.BaseRoomMsg

data class GiftWinAggregateMsg(
    var uid: String?,
    var sex:Int,
    var appface:String?,
    var nickname:String?,
    var nickname_color:String?,
    var cost_level:Int,
    var rcost_level:Int,
    val bubble_id: Int,
    var user_medal:List<HonorRoom>?,
    val head_id:String?,

    var gift_list: List<GiftWinAggregateMsgGift>?,
    var win_grand_total:String?,// "549612364",
    val coin_icon: String?,

    ):BaseRoomMsg()
