/*
 * Extends HttpBaseResponse with a nullable banner data payload that is null by default.
 */
package yx.glo.pala.data.bean.vip

import com.mt.http.bean.HttpBaseResponse

data class VipBannerResponse(
    var data: VipBannerData? = null
) : HttpBaseResponse()
