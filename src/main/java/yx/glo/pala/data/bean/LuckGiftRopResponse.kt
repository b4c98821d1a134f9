/*
 * Extends HttpBaseResponse with a nullable LuckGiftRobData that starts as null.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse

data class LuckGiftRopResponse(
    var data: LuckGiftRobData? = null
): HttpBaseResponse()
