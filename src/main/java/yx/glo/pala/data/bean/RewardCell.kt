package yx.glo.pala.data.bean

/**
 * Description：房间收礼排行榜 item
 */
data class RewardCell(var icon: String? = "", var title: String? = "")
