/*
 * Extends HttpBaseResponse with a nullable data field holding HeadVerifyData.
 */
package yx.glo.pala.data.bean.http.my

import com.mt.http.bean.HttpBaseResponse

data class MyHeadVerifyResponse(
    var data: HeadVerifyData?
):HttpBaseResponse()
