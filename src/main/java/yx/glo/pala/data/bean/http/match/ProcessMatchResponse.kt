/*
 * Extends HttpBaseResponse with a nullable ProcessMatchData payload that defaults to null.
 */
package yx.glo.pala.data.bean.http.match

import com.mt.http.bean.HttpBaseResponse

data class ProcessMatchResponse constructor(
    var data: ProcessMatchData? = null,
) : HttpBaseResponse()
