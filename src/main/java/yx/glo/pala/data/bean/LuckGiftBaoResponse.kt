/*
 * Extends HttpBaseResponse with an optional LuckGiftBaoData payload whose default is null, so
 * callers must check it.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse

data class LuckGiftBaoResponse(
    var data: LuckGiftBaoData? = null
): HttpBaseResponse()
