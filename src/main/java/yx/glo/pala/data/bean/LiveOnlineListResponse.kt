/*
 * Adds a nullable list of RoomUserInfo to the fields inherited from HttpBaseResponse.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse

data class LiveOnlineListResponse(
    val data: List<RoomUserInfo>?
) : HttpBaseResponse()
