/*
 * Singleton that forwards play-info strings from PlayCallback events to at most one
 * GameInfoListener. The listener is held weakly, so registering it does not keep it alive.
 */
package dalranex

import app.resources3.PlayCallback
import java.lang.ref.WeakReference

/**
 *Desc:游戏信息分法
 */
class GameInfoDispatcher private constructor() : PlayCallback<String?> {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so getInstance creates exactly one instance even
         * across threads.
         */
        private val lazyInstance = lazy { create() }

        private fun create(): GameInfoDispatcher {
            return GameInfoDispatcher()
        }

        fun getInstance(): GameInfoDispatcher {
            return lazyInstance.value
        }
    }

    /**
     * Once the listener is garbage-collected, get() returns null and notifications are dropped
     * without error.
     */
    private var listener: WeakReference<GameInfoListener>? = null

    fun notifyGameInfo(playInfo: String?) {
        listener?.get()?.onGameInfo(playInfo)
    }

    /**
     * A new listener replaces the previous one; null clears it.
     */
    fun setListener(action: GameInfoListener?) {
        if (action != null) {
            listener = WeakReference(action)
        } else {
            listener = null
        }
    }

    /**
     * Each stage of a play that carries info hands it on to the listener; a reset carries none.
     */
    override fun onStateChanged(playId: Long, state: Int, playInfo: String?) {
        notifyGameInfo(playInfo)
    }

    override fun onReset() {
    }

    override fun onPlayStarted(playInfo: String?) {
        notifyGameInfo(playInfo)
    }

    override fun onPlayFinished(playInfo: String?) {
        notifyGameInfo(playInfo)
    }
}
