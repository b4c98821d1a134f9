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

    companion object {
        private val INSTANCE = GameEventBus()

        @JvmStatic
        fun getInstance(): GameEventBus = INSTANCE

        @JvmStatic
        fun instance(): GameEventBus = INSTANCE
    }
}
