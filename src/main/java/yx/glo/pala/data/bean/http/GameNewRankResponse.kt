/*
 * Wraps an optional GameRankJumpData payload in the base response, with null as the default.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

data class GameNewRankResponse (
    var data: GameRankJumpData?=null
):HttpBaseResponse()
