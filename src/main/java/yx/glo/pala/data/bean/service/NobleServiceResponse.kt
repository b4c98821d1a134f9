/*
 * Extends HttpBaseResponse with a NobleServiceData payload that stays null until set.
 */
package yx.glo.pala.data.bean.service

import com.mt.http.bean.HttpBaseResponse

data class NobleServiceResponse(
    var data:NobleServiceData? = null
) : HttpBaseResponse()
