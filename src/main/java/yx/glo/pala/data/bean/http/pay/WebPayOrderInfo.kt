/*
 * Order result holding an int ext_browser, 0 by default, and a nullable redirect_url.
 */
package yx.glo.pala.data.bean.http.pay

open class WebPayOrderInfo {
    var ext_browser = 0
    var redirect_url: String? = null
}
