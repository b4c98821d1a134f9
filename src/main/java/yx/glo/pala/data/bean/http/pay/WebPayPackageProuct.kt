/*
 * Extends WebPayProuct with a title and a list of WebPkgItem contents.
 */
package yx.glo.pala.data.bean.http.pay

// 礼包
open class WebPayPackageProuct : WebPayProuct() {
    var title: String? = null
    var gift_information: List<WebPkgItem>? = null
}
