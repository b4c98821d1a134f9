package dialog

import androidx.lifecycle.LifecycleObserver

/**
 * Holds the observer that follows the lock state of the picker's placeholder screen: whoever
 * needs to know when that screen starts and stops hands it in here, and the screen attaches it to
 * its own lifecycle when it is created. With none handed in, the screen runs without one.
 */
object BetConfirmDialog {

    @JvmStatic
    var lockStateObserver: LifecycleObserver? = null

    @JvmStatic
    fun lifecycleObserver(): LifecycleObserver? = lockStateObserver
}
