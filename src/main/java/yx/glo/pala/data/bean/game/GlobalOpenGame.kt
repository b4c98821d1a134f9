/*
 * Mutable holder for a game id, scene number and two string identifiers; every field defaults to
 * zero or empty, so it builds without arguments.
 */
package yx.glo.pala.data.bean.game

data class GlobalOpenGame(
    var game_id: Int = 0,
    var scenes: Int = 0,
    var data_id: String = "",
    var target_id: String = ""
)
