package yx.glo.pala.data.bean.gift

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import yx.glo.pala.data.bean.live.MarqueeMessage

/**
 *  des     : 麦位送礼数据
 */
@Keep
data class GiftRealtimeData(

    @SerializedName("msg_gift")
    var giftData: GiftRealtimeMsg? = null,

    //现金礼物特效
    @SerializedName("grand_prize_style")
    var superWinData: MarqueeMessage.SuperMarqueeContent? = null,

    @SerializedName("_broadcast_msg")
    var marqueeMsgList: ArrayList<MarqueeMsg>? = null,

    /**
     *  房间链接特有字段
     */
    var value:String?,// "{\"invite_to_link\":true}",
    var uri_type:String?,// "json",
    var uri_param:String?,// "{\"mic_position\":9}"


)
