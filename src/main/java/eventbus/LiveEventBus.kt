package eventbus

import androidx.lifecycle.MutableLiveData

/**
 * Named channels of live data: a screen observes the channel of its key while it lives and drops
 * the channel when it is destroyed; others post to the same key to reach it.
 */
class LiveEventBus private constructor() {

    private val channels = HashMap<String, MutableLiveData<Any?>>()

    fun with(key: String?): MutableLiveData<Any?> = synchronized(channels) {
        channels.getOrPut(key ?: "") { MutableLiveData() }
    }

    fun destroy(key: String?) {
        synchronized(channels) {
            channels.remove(key ?: "")
        }
    }

    fun clear(key: String?) {
        destroy(key)
    }

    companion object {
        private val INSTANCE = LiveEventBus()

        @JvmStatic
        fun get(): LiveEventBus = INSTANCE
    }
}
