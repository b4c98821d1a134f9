/*
 * Forwards Agora RTC extension callbacks to one AgoraEngine.InspectCallback per provider name,
 * kept in a map. Calls to updateListener decide which provider's callbacks are passed on.
 * Callbacks for a provider with no registered listener are dropped.
 */
package agora.extension

import io.agora.rtc2.IMediaExtensionObserver
import yx.glo.pala.component.vlive.agora.AgoraEngine

class ExtensionObserver : IMediaExtensionObserver {

    companion object

    private val mListeners = HashMap<String, AgoraEngine.InspectCallback>()

    /**
     * Adding with a null listener leaves the map unchanged. Adding for a provider that is already
     * registered replaces its listener.
     */
    fun updateListener(provider: String, add: Boolean, onExtensionListener: AgoraEngine.InspectCallback?) {
        if (add) {
            onExtensionListener?.let { mListeners[provider] = it }
        } else {
            mListeners.remove(provider)
        }
    }

    override fun onError(provider: String, extension: String, error: Int, message: String) {
        mListeners[provider]?.onError(provider, extension, error, message)
    }

    override fun onStarted(provider: String, extension: String) {
        mListeners[provider]?.onStarted(provider, extension)
    }

    override fun onStopped(provider: String, extension: String) {
        mListeners[provider]?.onStopped(provider, extension)
    }

    override fun onEvent(provider: String, extension: String, key: String, value: String) {
        mListeners[provider]?.onEvent(provider, extension, key, value)
    }

}
