/*
 * Wraps an IsShowComaBackUserBean as nullable data, so callers must handle a missing payload.
 */
package yx.glo.pala.data.bean.pay

import com.mt.http.bean.HttpBaseResponse

data class IsShowComaBackUserResponse(
    var data: IsShowComaBackUserBean?
): HttpBaseResponse()
