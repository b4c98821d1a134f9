/*
 * HTTP response wrapper whose data field holds the box reward, defaulting to null when absent.
 */
package yx.glo.pala.data.bean.live

import com.mt.http.bean.HttpBaseResponse
import java.io.Serializable

data class LiveBoxRewardResponse(
    var data: LiveBoxReward? = null
) : HttpBaseResponse(), Serializable
