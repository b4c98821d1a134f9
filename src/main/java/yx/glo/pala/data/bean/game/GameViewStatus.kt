/*
 * Mutable display state for one game entry, whose non-null fields default to zero or an empty
 * string, so a no-argument constructor exists.
 */
package yx.glo.pala.data.bean.game

data class GameViewStatus (
    var game_id: Int = 0,
    var img: String = "",
    var title: String = "",
    var game_bg: String = "",
    var uri_param: String = "",
    var uri_type: String = "",
    var local_current_sort: Int = 0,
    var group_limit: Int = 0,
    var from: String = ""
)
