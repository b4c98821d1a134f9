package fensatix

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap
import com.facebook.internal.instrument.ExceptionAnalyzer

/** Records exceptions caught within the SDK and reports them. */
object FensaTix {
    private var enabled = false
    /**
     * Backed by a WeakHashMap, so a reported object drops out once it is garbage collected.
     */
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /** Enable the crash shield. */
    @JvmStatic
    fun enable() {
        enabled = true
    }

    /**
     * Marks the object as reported and, when app events are logged automatically, reports the
     * exception.
     *
     * Does nothing until enable() has been called.
     *
     * @param t The Throwable object that holds the callstack
     * @param o The Object that was being executed when the exception occurred
     */
    @JvmStatic
    fun handleException(t: Throwable?, o: Any) {
        // Before enable() nothing is recorded, so isReported stays false for every object.
        if (!enabled) {
            return
        }
        // Recorded even when automatic logging is off; only the report depends on that setting.
        reportedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(t)
            InstrumentData.Builder.build(t, InstrumentData.Type.CrashShield).save()
        }
        // isDebugMode is always false, so this posts nothing.
        rethrowOnMainThread(t)
    }

    @JvmStatic
    @get:VisibleForTesting
    val isDebugMode: Boolean
        get() = false

    @JvmStatic
    fun isReported(o: Any): Boolean {
        return reportedObjects.contains(o)
    }

    @JvmStatic
    @VisibleForTesting
    fun rethrowOnMainThread(e: Throwable?) {
        if (isDebugMode) {
            // throw on main thread
            Handler(Looper.getMainLooper())
                .post(
                    object : Runnable {
                        override fun run() {
                            // Once handleException has marked this runnable, any later run returns
                            // at once.
                            if (isReported(this)) {
                                return
                            }
                            try {
                                if (isReported(this)) {
                                    return
                                }
                                try {
                                    throw RuntimeException(e)
                                } catch (t: Throwable) {
                                    handleException(t, this)
                                }
                            } catch (t: Throwable) {
                                handleException(t, this)
                            }
                        }
                    }
                )
        }
    }
}
