/*
 * Extends HttpBaseResponse with a nullable CfgLanguageData payload, null by default.
 */
package yx.glo.pala.data.bean.cfg

import com.mt.http.bean.HttpBaseResponse

data class CfgLanguageResponse(
    var data: CfgLanguageData? = null
) : HttpBaseResponse()
