/*
 * Extends HttpBaseResponse with a nullable CheckMatchData payload that defaults to null.
 */
package yx.glo.pala.data.bean.http.match

import com.mt.http.bean.HttpBaseResponse

data class CheckMatchResponse constructor(
    var data: CheckMatchData? = null,
) : HttpBaseResponse()
