package yx.glo.pala.component.find.live

import java.util.concurrent.atomic.AtomicReference

import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager

/**
 * The live picks screen watches its picks on the app's shared RTC engine. While the picks play,
 * the viewer's microphone capture is off; release hands the engine back with its cached mute
 * flags, so the next call or room starts from its own state.
 */
class LivePickManager {

    /**
     * Called on each load of the picks and on every later resume of the screen.
     */
    fun start() {
        AgoraManager.getInstance().setCapturingAsync(false)
    }

    /**
     * Called once the screen has left every pick's channel.
     */
    fun release() {
        AgoraManager.getInstance().resetEngineAsync()
    }

    companion object {
        /**
         * One manager per process, shared by the screen and its view model.
         */
        val holder = AtomicReference(LivePickManager())
    }
}
