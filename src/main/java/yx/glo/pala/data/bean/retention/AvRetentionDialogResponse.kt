/*
 * Carries a retention dialog bean as the nullable payload of an HttpBaseResponse.
 */
package yx.glo.pala.data.bean.retention

import com.mt.http.bean.HttpBaseResponse

data class AvRetentionDialogResponse(
    var data: AvRetentionDialogBean? = null
) : HttpBaseResponse()
