/*
 * Carries a single optional JumpInfo, which is null by default.
 */
package yx.glo.pala.data.bean.http

data class GameRankJumpData(
    var jump: JumpInfo? = null
)
