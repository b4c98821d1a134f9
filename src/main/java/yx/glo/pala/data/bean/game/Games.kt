/*
 * Describes one game with its open types and scenes, whose list fields default to empty ArrayLists
 * rather than null.
 */
package yx.glo.pala.data.bean.game

data class Games (
	var game_id: Int = 0,
	var group_limit: Int = 0,
	var img: String = "",
	var is_valid: Int = 0,
	var open_types: List<OpenTypes> = arrayListOf(),
	var scenes: List<Scenes> = arrayListOf(),
	var title: String = ""
)
