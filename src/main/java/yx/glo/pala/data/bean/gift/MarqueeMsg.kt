/*
 * Carries a room message whose JSON "marquees" array Gson reads into a nullable list of marquee
 * contents.
 */
package yx.glo.pala.data.bean.gift

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import yx.glo.pala.data.bean.live.MarqueeMessage
import yx.glo.pala.data.bean.livebean.BaseRoomMsg

@Keep
data class MarqueeMsg(
    @SerializedName("marquees")
    val marquees: List<MarqueeMessage.MarqueeContent>? = null,
): BaseRoomMsg()
