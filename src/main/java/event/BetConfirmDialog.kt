package event

import android.util.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

/**
 * Registers a view with the app's event bus while it is attached, and takes it off again; each
 * call is made once however often the view is attached or detached. A view that subscribes to no
 * event is refused by the bus; that is logged and the view goes on without events.
 */
object BetConfirmDialog {

    @JvmStatic
    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber)
            } catch (e: EventBusException) {
                Log.w("BetConfirmDialog", "not registered: ${subscriber.javaClass.name}", e)
            }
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
