/*
 * Adds a nullable QuickCommentData payload, defaulting to null, to the HttpBaseResponse type.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

data class QuickCommentResponse(
        var data: QuickCommentData? = null
) : HttpBaseResponse()
