/*
 * Wraps a VipCenterBean as data on top of the HttpBaseResponse fields.
 */
package yx.glo.pala.data.bean.vip

import com.mt.http.bean.HttpBaseResponse

data class VipCenterResponse(
    var data: VipCenterBean? = null
) : HttpBaseResponse()
