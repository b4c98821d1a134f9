/*
 * Extends HttpBaseResponse with a nullable LikeMeData payload that is null by default.
 */
package yx.glo.pala.data.bean.vip

import com.mt.http.bean.HttpBaseResponse

data class LikeMeResponse(
    var data: LikeMeData? = null,
): HttpBaseResponse()
