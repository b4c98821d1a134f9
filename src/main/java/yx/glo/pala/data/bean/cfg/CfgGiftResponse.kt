/*
 * Extends HttpBaseResponse with a nullable CfgGiftData payload, null by default.
 */
package yx.glo.pala.data.bean.cfg

import com.mt.http.bean.HttpBaseResponse

data class CfgGiftResponse(
    var data: CfgGiftData? = null
) : HttpBaseResponse()
