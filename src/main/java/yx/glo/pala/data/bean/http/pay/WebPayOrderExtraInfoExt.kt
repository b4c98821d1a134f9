/*
 * Holds only a nullable countryCode string, used as WebPayOrderExtraInfo.ext.
 */
package yx.glo.pala.data.bean.http.pay

open class WebPayOrderExtraInfoExt {
    var countryCode: String? = null
}
