package yx.glo.pala.data.bean.noble

import com.mt.http.bean.HttpBaseResponse

/**
 * 用户当前贵族权益状态
 */
data class NobelPrivilegeResponse(
    var data: NobleBeans? = null
) : HttpBaseResponse() {
}
