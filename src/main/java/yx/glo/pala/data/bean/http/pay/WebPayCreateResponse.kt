/*
 * HTTP response carrying a WebPayOrderInfo in data, which stays null until set.
 */
package yx.glo.pala.data.bean.http.pay

import com.mt.http.bean.HttpBaseResponse

open class WebPayCreateResponse : HttpBaseResponse() {
    var data: WebPayOrderInfo? = null
}
