package yx.glo.pala.data.bean.gift

import yx.glo.pala.data.bean.HonorRoom
import yx.glo.pala.data.bean.livebean.BaseRoomMsg

/** 禮物聚合消息 */
data class GiftAggregateMsg(
    var uid: String?, //发送者ID
    var sex: Int,
     var appface: String?, //发送者头像
     var nickname: String?, //发送者昵称
     var nickname_color: String?, //发送者昵称颜色
     var cost_level: Int, //送礼等级
     var rcost_level: Int, //收礼等级
    var user_medal: List<HonorRoom>?, //徽章列表
    val bubble_id: Int, //聊天气泡id
    val head_id: String?, //头像框
    val gift_name_code: String?, //送的礼物代码
    val gift_num: String? , //礼物个数
    val receiver_color: String?, //礼物收到文字的颜色
    val receiver_bubble_id: Int, //聊天气泡id
    val receiver_list: List<RoomUser>?, //收礼人列表
    var is_magic:Int? = 0, //是否是魔法礼物
    var gift_list: List<BaoGiftListBean>? , //静态礼物列表
    ): BaseRoomMsg()
