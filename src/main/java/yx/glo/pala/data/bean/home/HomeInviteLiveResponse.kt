/*
 * Extends HttpBaseResponse with an optional data field holding the invite payload.
 */
package yx.glo.pala.data.bean.home

import com.mt.http.bean.HttpBaseResponse

data class HomeInviteLiveResponse(
    /**
     * 数据信息
     */
    var data :HomeInviteLiveData?= null
) : HttpBaseResponse()
