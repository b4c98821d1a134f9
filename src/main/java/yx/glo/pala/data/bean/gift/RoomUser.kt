/*
 * Describes one gift receiver for Gson, mapping snake_case JSON keys onto the repeat count, gear
 * and head id fields.
 */
package yx.glo.pala.data.bean.gift

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RoomUser {
    var uid: String? = null
    var appface: String? = null
    var nickname: String? = null
    var heartbeat: String? = null

    @SerializedName("gift_repeat_num")
    var giftRepeatNum:Int ? = 0

    @SerializedName("b_gear")
    var giftGear:Int = 0

    @SerializedName("head_id")
    var headId: String? = null

}
