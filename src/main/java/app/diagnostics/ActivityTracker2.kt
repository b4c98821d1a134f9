/*
 * Tracks the app's activity state from lifecycle callbacks that are registered once on the
 * Application. A started-activity counter decides whether the app is in the foreground, and the
 * listener fires when that counter goes from 0 to 1. Each resume records the activity's class
 * name, a weak reference to it, a timestamp and a rolling list of the last five names. The getters
 * and getVisibleFragmentNames read that volatile shared state from any thread, so register must
 * run first for the values to mean anything.
 */
package app.diagnostics

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicInteger

object ActivityTracker2 {

    @Volatile var currentActivityName = "unknown"
        private set
    @Volatile private var resumedActivityRef: WeakReference<Activity>? = null
    @Volatile private var resumedAtMs = 0L
    val startedCount = AtomicInteger(0)
    private val recentActivities = ConcurrentLinkedDeque<String>()

    val isForeground:            Boolean                get() = startedCount.get() > 0
    val resumedActivity:         Activity?              get() = resumedActivityRef?.get()
    /**
     * Returns -1 until the first resume, otherwise milliseconds on the elapsed-realtime clock,
     * which keeps counting during deep sleep.
     */
    val timeSinceResumedMs:      Long                   get() = if (resumedAtMs == 0L) -1L else (android.os.SystemClock.elapsedRealtime() - resumedAtMs)
    val recentActivitiesSummary: String                 get() = recentActivities.joinToString(",")
    @Volatile var onForegroundListener: (() -> Unit)?  = null

    @JvmStatic
    fun register(app: Application) {
        if (registered) return
        registered = true
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, s: android.os.Bundle?) {}
            override fun onActivityStarted(a: Activity) {
                // getAndIncrement returns the old value, so the listener runs only on the 0 to 1
                // step, such as the first start after every activity has stopped.
                if (startedCount.getAndIncrement() == 0) onForegroundListener?.invoke()
            }
            override fun onActivityResumed(a: Activity) {
                val name = a.javaClass.simpleName
                currentActivityName = name
                resumedActivityRef  = WeakReference(a)
                resumedAtMs         = android.os.SystemClock.elapsedRealtime()
                recentActivities.addLast(name)
                // Drops the oldest names so at most five stay: resuming A, B, C, D, E, F leaves B,
                // C, D, E, F.
                while (recentActivities.size > 5) recentActivities.pollFirst()
            }
            override fun onActivityPaused(a: Activity)                         {}
            override fun onActivityStopped(a: Activity) {
                // Keeps the count from going below zero, so the next start again goes from 0 and
                // fires the foreground listener.
                if (startedCount.decrementAndGet() < 0) startedCount.set(0)
            }
            override fun onActivitySaveInstanceState(a: Activity, s: android.os.Bundle) {}
            override fun onActivityDestroyed(a: Activity)                      {}
        })
    }

    /**
     * Collects visible fragments depth-first, up to four levels deep (depths 0 to 3), as a
     * comma-joined list of class names. It returns an empty string when nothing is resumed, when
     * the activity is not a FragmentActivity, or when anything throws.
     */
    fun getVisibleFragmentNames(): String = try {
        val activity = resumedActivityRef?.get() as? androidx.fragment.app.FragmentActivity ?: return ""
        val sb = StringBuilder()
        fun appendFragments(fragments: List<Fragment>?, depth: Int) {
            if (depth > 3) return
            fragments?.forEach { f ->
                if (f.isVisible) {
                    if (sb.isNotEmpty()) sb.append(',')
                    sb.append(f.javaClass.simpleName)
                    // If the child manager lookup throws, that fragment is treated as having no
                    // children.
                    appendFragments(try { f.childFragmentManager.fragments } catch (_: Throwable) { null }, depth + 1)
                }
            }
        }
        appendFragments(activity.supportFragmentManager.fragments, 0)
        sb.toString().removePrefix(",")
    } catch (_: Throwable) { "" }

    @Volatile private var registered = false
}
