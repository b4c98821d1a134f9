/*
 * HTTP response whose data is a nullable list of WebPayItem entries.
 */
package yx.glo.pala.data.bean.http.pay

import com.mt.http.bean.HttpBaseResponse

open class WebPayListResponse : HttpBaseResponse() {
    var data: List<WebPayItem>? = null
}
