/*
 * Adds a nullable VipChatCouponBean payload, null unless set, to the HttpBaseResponse base.
 */
package yx.glo.pala.data.bean.vip

import com.mt.http.bean.HttpBaseResponse

data class VipChatCouponResponse(
    var data: VipChatCouponBean? = null
) : HttpBaseResponse()
