/*
 * HTTP response whose data holds an optional SchemeJumpData, null by default.
 */
package yx.glo.pala.component.scheme.data

import com.mt.http.bean.HttpBaseResponse

data class ShareInviteResponse (
        var data: SchemeJumpData? = null
) : HttpBaseResponse()
