/*
 * Immutable description of a web game. The id, type, URL and half flag must be given, while the
 * dialog height and both ratios default to zero when omitted.
 */
package yx.glo.pala.data.bean.game

data class WebGame(
    val gameId: Int,
    val webGameType: WebGameType,
    val gameUrl: String,
    val isHalf: Boolean,
    val dialogHeight: Int = 0,
    val dialog_height_ratio: Double = 0.0,
    val dialog_aspect_ratio: Double = 0.0
)
