/*
 * Wraps a nullable invite list payload in the shared HTTP response base.
 */
package yx.glo.pala.data.bean.pk

import com.mt.http.bean.HttpBaseResponse

data class PkInviteListResponse(var data: PkInviteListParentBean?) : HttpBaseResponse()
