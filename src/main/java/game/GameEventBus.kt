package game

import webgame.GameEventListener

/**
 * The one place the showing web game's listener is kept: the screen or panel that shows the
 * game sets itself while the game is open and clears it when the game closes.
 */
class GameEventBus private constructor() {

    private var listener: GameEventListener? = null

    fun setListener(listener: GameEventListener?) {
        this.listener = listener
    }

    /**
     * Hands a room message to the showing game, if any: code 0 is data passed through to the game
     * as it came, any other code (awards, tracks) is a game event.
     */
    fun dispatch(code: Int, data: String) {
        val listener = listener ?: return
        if (code == 0) {
            listener.onGameData(data)
        } else {
            listener.onGameEvent(data)
        }
    }

    companion object {
        private val INSTANCE = GameEventBus()

        @JvmStatic
        fun getInstance(): GameEventBus = INSTANCE

        @JvmStatic
        fun instance(): GameEventBus = INSTANCE
    }
}
