/*
 * Country-level web pay switches: old or new layout, whether in-app purchase shows, a first-show
 * flag, and a string list.
 */
package yx.glo.pala.data.bean.http.pay

open class WebPayCountryConfig {
    /** 是否显示旧界面，true显示，false显示新界面*/
    var isShowOld = false
    /** 是否显示内购充值，true显示，false不显示*/
    var isShowPay = false
    var isFistShow = true
    var list: MutableList<String>? = null
}
