/*
 * Extends HttpBaseResponse with a nullable PayRechargeGuideData that starts as null.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse

data class PayRechargeGuideResponse(var data: PayRechargeGuideData? = null) : HttpBaseResponse()
