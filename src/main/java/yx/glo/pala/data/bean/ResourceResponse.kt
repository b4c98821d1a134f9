/*
 * Extends HttpBaseResponse with a nullable ResourceData payload, null by default.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse

open class ResourceResponse : HttpBaseResponse() {
    var data: ResourceData? = null
}
