/*
 * Builds the main-thread dispatcher once, when the object initializes, from a handler on the main
 * Looper. createHandler makes asynchronous handlers, whose messages are not held back by
 * synchronization barriers. If construction fails, MAIN_DISPATCHER is null instead of class
 * initialization failing.
 */
package app.ui.handler

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlin.jvm.JvmField

internal object MainHandlers {
    @Volatile
    @SuppressLint("StaticFieldLeak")
    private var choreographer: Choreographer? = null

    @JvmField
    val MAIN_DISPATCHER: HandlerDispatcher? = try {
        // Throwable is caught so that environments without a working main Looper, such as plain
        // JVM tests, get null.
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    } catch (_: Throwable) {
        null
    }

    @VisibleForTesting
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28, the static createAsync factory is called through reflection.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
                    as Handler
            } else {
                try {
                    // Below API 28, the hidden (Looper, Callback, boolean) constructor is used,
                    // with a null callback and async set to true.
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    ).newInstance(looper, null, true)
                } catch (_: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to (looper)
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }
}
