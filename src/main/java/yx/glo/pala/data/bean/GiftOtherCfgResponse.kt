/*
 * HTTP response whose nullable data holds the gift progress map.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse

data class GiftOtherCfgResponse(val data: GiftOtherCfg?) : HttpBaseResponse()
