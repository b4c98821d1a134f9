/*
 * Holds views weakly, so collected views drop out of the set on their own. Non-privileged
 * registration is capped at six, and supported reports whether the device counts as low-end.
 */
package svga.util

import android.content.Context
import android.view.View
import app.device.DeviceLevelChecker
import java.util.Collections
import java.util.WeakHashMap

object ViewRegistry {

    // 以弱引用持有已注册的view, 非特权注册最多6个
    private val registeredViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun supported(context: Context): Boolean = DeviceLevelChecker.isLowEndDevice(context)

    @JvmStatic
    fun registerView(view: View, privileged: Boolean): Boolean {
        // An already registered view returns true even when full. Privileged calls can push past
        // six, after which non-privileged calls fail until the set shrinks below six.
        if (registeredViews.contains(view)) return true
        if (!privileged && registeredViews.size >= 6) return false
        registeredViews.add(view)
        return true
    }

    @JvmStatic
    fun unregisterView(view: View) {
        registeredViews.remove(view)
    }
}
