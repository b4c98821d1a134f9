/*
 * Holds only a redirect_url string, null until set.
 */
package yx.glo.pala.data.bean.http.pay

open class WebPayCredentialPay {
    var redirect_url: String? = null
}
