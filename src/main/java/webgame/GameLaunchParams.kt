package webgame

import yx.glo.pala.common.game.racing.WebGameType

/**
 * Which web game to open and how: its id, whether it is the racing game or a third party one, the
 * page to load, and whether it runs in portrait (isHelf, also read as isFullScreen).
 */
class GameLaunchParams(
    val gameId: Int,
    val gameType: WebGameType,
    val uriParam: String?,
    val isHelf: Boolean
) {
    val gameUrl: String?
        get() = uriParam

    val isFullScreen: Boolean
        get() = isHelf
}
