/*
 * Groups a GiftBao list, a BaseRoomMsg list and a time, which default to empty lists and zero.
 */
package yx.glo.pala.data.bean

import yx.glo.pala.data.bean.livebean.BaseRoomMsg

data class LuckGiftBaoData(
    var list: List<GiftBao>? = emptyList(),
    var msgs: List<BaseRoomMsg>? = emptyList(),
    var time: Int? = 0
)
