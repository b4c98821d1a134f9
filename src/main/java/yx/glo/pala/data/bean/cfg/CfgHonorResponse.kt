/*
 * Extends HttpBaseResponse with a nullable CfgHonorData payload, null by default.
 */
package yx.glo.pala.data.bean.cfg

import com.mt.http.bean.HttpBaseResponse

data class CfgHonorResponse (
    var data: CfgHonorData? = null
) : HttpBaseResponse()
