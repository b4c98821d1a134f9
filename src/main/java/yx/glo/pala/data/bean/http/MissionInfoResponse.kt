/*
 * Adds a nullable MissionStateData payload, defaulting to null, to the HttpBaseResponse type.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

data class MissionInfoResponse(var data: MissionStateData? = null) : HttpBaseResponse()
