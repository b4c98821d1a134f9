/*
 * Wraps the mutable games_list, and is the payload type of AllGameConfigResponse.
 */
package yx.glo.pala.data.bean.game

data class Data(
    val games_list: MutableList<Games>
)
