/*
 * Extra order fields: pm_id, return URL, item code, trade point type, and nested ext.
 */
package yx.glo.pala.data.bean.http.pay

open class WebPayOrderExtraInfo {
    var pm_id: String? = null
    var return_url: String? = null
    var ItemCode: String? = null
    var TradePointType: String? = null
    var ext: WebPayOrderExtraInfoExt? = null
}
