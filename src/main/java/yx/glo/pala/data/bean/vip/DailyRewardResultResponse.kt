/*
 * Wraps a daily reward result as the nullable data payload of an HttpBaseResponse.
 */
package yx.glo.pala.data.bean.vip

import com.mt.http.bean.HttpBaseResponse

data class DailyRewardResultResponse(
    var data: DailyRewardResultBean? = null
) : HttpBaseResponse()
