package event

import org.greenrobot.eventbus.EventBus

/**
 * Registers a view with the app's event bus while it is attached, and takes it off again; each
 * call is made once however often the view is attached or detached.
 */
object BetConfirmDialog {

    @JvmStatic
    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber)
        }
    }
}
