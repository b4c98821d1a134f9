/*
 * Extends HttpBaseResponse with a nullable CheckGirlMatchData payload that defaults to null.
 */
package yx.glo.pala.data.bean.http.match

import com.mt.http.bean.HttpBaseResponse

data class CheckGirlMatchResponse constructor(
    var data: CheckGirlMatchData? = null,
) : HttpBaseResponse()
