/*
 * Wraps VIP info in the shared HTTP response type; data stays null unless set.
 */
package yx.glo.pala.data.bean.http.vip

import com.mt.http.bean.HttpBaseResponse

data class VipInfoResponse(
    var data: VipInfoBean? = null,
) : HttpBaseResponse()
