/*
 * Credential with nested pay redirect holder, trade and order ids, and int status defaulting 0.
 */
package yx.glo.pala.data.bean.http.pay

open class WebPayCredential {
    var pay: WebPayCredentialPay? = null
    var tradeNo: String? = null
    var orderId: String? = null
    var status = 0
}
