/*
 * Wraps a PayFirstNewBean as the non-null data of an HttpBaseResponse subclass.
 */
package yx.glo.pala.data.bean.pay

import com.mt.http.bean.HttpBaseResponse

data class PayFirstNewResponse(var data: PayFirstNewBean) : HttpBaseResponse()
