/*
 * Tracks foreground and background from lifecycle events and notifies registered listeners on each
 * change. It also reports foreground time through PageStayTracker under one event name. ON_RESUME
 * opens a foreground interval and starts a repeating report; each periodic report closes the
 * interval and opens a new one. ON_STOP reports the final piece and stops the timer. Times come
 * from elapsedRealtime, so deep sleep is counted and wall-clock changes have no effect.
 */
package yx.glo.pala.component.common

import android.os.SystemClock
import android.util.Log
import analytics.page.PageStayTracker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AppLifecycleObserver private constructor() : LifecycleObserver {
    /**
     * Listeners are called in registration order; updateObserver ignores a duplicate registration
     * and removal of an unknown listener.
     */
    private val observers: MutableList<AppLifecycleListener> = mutableListOf()

    // 是否处于后台
    var isBackground = false
        private set

    // 进入前台的时间戳
    private var foregroundStart = 0L
    /**
     * Used as the end time of each reported interval, both at ON_STOP and on every periodic
     * report.
     */
    private var backgroundStart = 0L

    private var reportJob: Job? = null

    fun updateObserver(appLifecycleObserver: AppLifecycleListener, register: Boolean) {
        if (register) {
            if (observers.contains(appLifecycleObserver)) {
                return
            }
            observers.add(appLifecycleObserver)
        } else {
            observers.remove(appLifecycleObserver)
        }
    }

    fun startReporting() {
        // Runs on the main thread. The first report comes after 300000 ms, and every 5 minutes
        // after that.
        reportJob?.cancel()
        // Cancelling the previous job first keeps repeated ON_RESUME events from running two
        // timers at once.
        reportJob = MainScope().launch {
            while (isActive) {
                delay(5 * 60 * 1000L)//5分钟
                reportForegroundDuration() // 定时记录前台时长
            }
        }
    }

    fun stopReporting() {
        reportJob?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Log.d("ApplicationObserver", "Lifecycle.Event.ON_CREATE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d("ApplicationObserver", "Lifecycle.Event.ON_DESTROY")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Log.d("ApplicationObserver", "Lifecycle.Event.ON_PAUSE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        foregroundStart = SystemClock.elapsedRealtime()
        isBackground = false
        observers.forEach { observer -> observer.onForeground() }

        startReporting()
        Log.d("ApplicationObserver", "Lifecycle.Event.ON_RESUME")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.d("ApplicationObserver", "Lifecycle.Event.ON_START")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        backgroundStart = SystemClock.elapsedRealtime()
        isBackground = true
        observers.forEach { observer -> observer.onBackground() }
        // Zero means no interval is open, for example a stop with no resume before it, so nothing
        // is reported. Resetting the value to zero afterwards also makes reportForegroundDuration
        // do nothing until the next resume.
        if (foregroundStart > 0L) {
            val pageName = ActivityStack.getCurrentActivity()?.javaClass?.simpleName ?: ""
            PageStayTracker.reportPageStay(
                "app_froground_durtion",
                foregroundStart,
                backgroundStart,
                pageName, ""
            )
            foregroundStart = 0L
        }
        stopReporting()
        Log.d("ApplicationObserver", "Lifecycle.Event.ON_STOP")
    }

    private fun reportForegroundDuration() {
        if (foregroundStart > 0L) {
            backgroundStart = SystemClock.elapsedRealtime()
            PageStayTracker.reportPageStay(
                "app_froground_durtion",
                foregroundStart,
                backgroundStart,
                ActivityStack.getCurrentActivity()?.javaClass?.simpleName ?: "", ""
            )
            // Example: a resume at 1,000 ms, reports at about 301,000 and 601,000, and a stop at
            // 700,000 give three intervals: 1,000 to 301,000, 301,000 to 601,000, and 601,000 to
            // 700,000.
            foregroundStart = SystemClock.elapsedRealtime() // 更新下一次的起始时间，持续记录
        }
    }

    companion object {
        /**
         * LazyThreadSafetyMode.NONE does no locking, so the first access must not race between
         * threads.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.NONE) { AppLifecycleObserver() }

        val instance: AppLifecycleObserver
            get() = lazyInstance
    }

}
