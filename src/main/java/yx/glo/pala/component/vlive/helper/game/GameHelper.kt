package yx.glo.pala.component.vlive.helper.game

import android.app.Activity
import app.chat.game.GameChatHandler

/**
 * The game side of a screen that opens games: load joins the games' chat room named by the game
 * config and then tells the listener the games are ready; the current game is the one the screen
 * opened; release leaves the room and lets go of the listener.
 */
class GameHelper(activity: Activity, private var listener: GameHelperListener?) {

    private var currentGame: GameManager.GameID? = null

    fun load(type: GameManager.GamePostionType) {
        val roomId = GameManager.getInstance().gameCfg?.game_room_id
        if (!roomId.isNullOrEmpty()) {
            GameChatHandler.getInstance().joinRoom(roomId)
        }
        listener?.onReady()
    }

    fun setCurrentGame(game: GameManager.GameID) {
        currentGame = game
    }

    fun release() {
        currentGame = null
        GameChatHandler.getInstance().unregister()
        listener = null
    }
}
