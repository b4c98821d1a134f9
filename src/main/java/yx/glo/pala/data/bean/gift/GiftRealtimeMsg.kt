/*
 * Carries one realtime gift-sending message for a room, extending BaseRoomMsg with gift, effect,
 * winnings, sender, receiver and score fields. Its two methods read per-send values from the first
 * entry of receiver_list only, returning 0 when that list is null or empty.
 */
package yx.glo.pala.data.bean.gift

import androidx.annotation.Keep
import yx.glo.pala.data.bean.Gift
import yx.glo.pala.data.bean.GiftLuckProgress
import yx.glo.pala.data.bean.livebean.BaseRoomMsg

/**
 * 送礼物实时信息
 */
@Keep
data class GiftRealtimeMsg(
    var ui_style: Int? = 1100,

    //礼物id
    var bag_id: Int?,
    //礼物数量
    var gift_num: Int = 0,
    //礼物动画链接
    var file_url: String?,
    //动画视频特征
    var file_md5: String?,
    //礼物类型 普通礼物=0，超级礼物=1，豪华礼物=2
    var super_gift: Int = 0,
    // 炫酷=0，神豪=1，超级土豪=2
    var effect: Int = 0,
    // 0闪电动画，1九宫格动画，2气球动画，3放烟花动画,4方块礼物
    var shan: Int = 0,
    //客户端播放特效代码块：if(is_mp4 == 1){特效地址为file_url} else {重新拼接zip地址}
    var is_mp4: Int = 0,
    //特效宽-px
    var effect_width: Int = 0,
    //特效高-px
    var effect_height: Int = 0,
    //是否属于滑稽礼物 1=funny礼物
    var funny: Int = 0,
    /*滑动礼物动画结束位置 1=居中方式、2=两边方式、3=屏幕最底部方式*/
    var funny_type: Int = 0,
    //是否需要展示礼物时长 1=展示 其他=不展示
    var b_show_time: Int = 0,
    //累计7天礼物总类 1=8元及以上礼物 2=38元及以上礼物 3=138元及以上礼物 4=399元及以上礼物 5=1122元及以上礼物
    var win_category: Int = 0,
    //本次操作中奖的金币数
    var win_coin: Long,
    //本次操作中奖的金币总数
    var win_grand_total:Long,
    //当前账户累计礼物的价值挡次，0默认状态，1黄钻 2红钻 3皇冠
    var win_coin_gear: Int = 0,
    //6表示黄钻暴击状态；5表示爆炸动画（包括红钻、皇冠）
    var win_animate_gear: Int = 0,
    var uid: String?,
    var nickname: String?,
    var appface: String?,
    var sex: Int = 1,
    //当前用户魅力等级
    var cost_level: Int = 0,
    var rcost_level: Int = 0,
    var head_id: String?,
    var receiver_list: MutableList<RoomUser>?,
    var room_score: Int,
    var room2_score: Int,
    var pk_id: Int,
    var coin: Long,
    var bag_num: Int = 0,
    //成员分数
    var user_score_format: String?,
    var sort: Int,
    var fans_rank_score_format: String?,
    var recommend_score: String?,
    var gift_up_time: Int = 0,
    var luck_gift_499_progress_bars: Map<String, GiftLuckProgress>?,
    var reduce_coin_person: Int = 0,
    var is_lucky: Int = 0,
    val magic_ball_list: List<Gift>? = null,
    val magic_ball_gift_id: Int = 0,
    var is_show_anim_self: Int? = 0
) : BaseRoomMsg() {

    /**
     * The gear for a send to many receivers is taken from the first receiver alone, so that entry
     * stands for the whole batch.
     */
    fun getGiftGear2ManyReceivers(): Int {
        return if (!receiver_list.isNullOrEmpty()) {
            // The !! is needed because receiver_list is a var and cannot be smart-cast after the
            // isNullOrEmpty check.
            receiver_list!![0].giftGear
        } else {
            // A null or empty receiver_list, such as [], gives gear 0.
            0
        }
    }

    /**
     * The repeat count is likewise read from the first receiver only.
     */
    fun getGiftRepeatNumSend2ManyReceivers(): Int {
        return if (!receiver_list.isNullOrEmpty()) {
            // A null giftRepeatNum becomes 0, so a list [r] whose giftRepeatNum is null returns
            // the same 0 as an empty list.
            receiver_list!![0].giftRepeatNum ?: 0
        } else {
            0
        }
    }
}
