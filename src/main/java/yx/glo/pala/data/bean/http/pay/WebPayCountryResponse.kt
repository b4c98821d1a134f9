/*
 * HTTP response carrying a WebPayCountryConfig in data, which stays null until set.
 */
package yx.glo.pala.data.bean.http.pay

import com.mt.http.bean.HttpBaseResponse

open class WebPayCountryResponse : HttpBaseResponse() {
    var data: WebPayCountryConfig? = null
}
