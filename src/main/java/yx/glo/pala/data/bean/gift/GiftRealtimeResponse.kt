package yx.glo.pala.data.bean.gift

import androidx.annotation.Keep
import com.mt.http.bean.HttpBaseResponse

/**
 *  des     : 麦位送礼数据
 */
@Keep
data class GiftRealtimeResponse(
    var data: GiftRealtimeData? = null
) : HttpBaseResponse()
