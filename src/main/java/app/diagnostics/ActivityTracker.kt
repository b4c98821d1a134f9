/*
 * Records when the user last touched any activity window. register adds lifecycle callbacks once;
 * on every resume wrapWindowCallback swaps the window's Window.Callback for a
 * TouchTrackingCallback proxy, which stamps SystemClock.elapsedRealtime on each touch and forwards
 * every call unchanged. Other code reads the stamp through getLastTouchTime, and the two volatile
 * fields are the only shared state.
 */
package app.diagnostics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.Window

/**
 * 追踪用户最近一次触屏的时间。
 *
 * 原理：application.registerActivityLifecycleCallbacks 包装每个 Activity
 * 的 Window.Callback，在 dispatchTouchEvent 时记录 SystemClock.elapsedRealtime。
 */
object ActivityTracker {

    /**
     * Stays -1 until the first touch reaches a wrapped window, which marks that no touch has
     * happened yet.
     */
    @Volatile
    private var lastTouchTime: Long = -1L

    @Volatile
    private var registered = false

    /**
     * Called by the proxy on every touch, so any value set here should use the elapsedRealtime
     * base and is overwritten by the next touch.
     */
    fun setLastTouchTime(time: Long) {
        lastTouchTime = time
    }

    /**
     * Compare the result with SystemClock.elapsedRealtime, not wall-clock time. For example,
     * elapsedRealtime() minus this value gives the idle milliseconds when it is not -1.
     */
    fun getLastTouchTime(): Long = lastTouchTime

    /** 重复调用安全 */
    @JvmStatic
    fun register(app: Application) {
        // Later calls return here, so only one set of lifecycle callbacks is added.
        if (registered) return
        registered = true
        // Only activities resumed after this call are wrapped, and an activity that is already
        // resumed waits for its next resume.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            // Wrapping on each resume re-proxies a window whose callback another component
            // replaced since the last wrap.
            override fun onActivityResumed(activity: Activity) {
                wrapWindowCallback(activity)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** 为 Activity 的 Window 的 Callback 再包一层代理，在 dispatchTouchEvent 时记录时间 */
    private fun wrapWindowCallback(activity: Activity) {
        try {
            // A missing window or callback, or any exception, leaves the activity unwrapped.
            val window = activity.window ?: return
            val original = window.callback ?: return
            // Prevents proxies from stacking on repeated resumes, which would record each touch
            // several times.
            if (original is TouchTrackingCallback) return  // 已经包过
            window.callback = TouchTrackingCallback(original)
        } catch (_: Throwable) {}
    }

    /**
     * 代理 Window.Callback：除 dispatchTouchEvent 记录时间外，其它调用原样转发。
     */
    private class TouchTrackingCallback(private val delegate: Window.Callback) : Window.Callback {
        /**
         * The time is stamped before forwarding, so the touch counts even if the delegate ignores
         * it or throws.
         */
        override fun dispatchTouchEvent(event: android.view.MotionEvent): Boolean {
            setLastTouchTime(SystemClock.elapsedRealtime())
            return delegate.dispatchTouchEvent(event)
        }
        /**
         * The remaining methods pass arguments and results straight to the wrapped callback.
         */
        override fun onWindowFocusChanged(hasFocus: Boolean) = delegate.onWindowFocusChanged(hasFocus)
        override fun dispatchGenericMotionEvent(event: android.view.MotionEvent): Boolean = delegate.dispatchGenericMotionEvent(event)
        override fun dispatchKeyEvent(event: android.view.KeyEvent): Boolean = delegate.dispatchKeyEvent(event)
        override fun dispatchKeyShortcutEvent(event: android.view.KeyEvent): Boolean = delegate.dispatchKeyShortcutEvent(event)
        override fun dispatchPopulateAccessibilityEvent(event: android.view.accessibility.AccessibilityEvent): Boolean = delegate.dispatchPopulateAccessibilityEvent(event)
        override fun dispatchTrackballEvent(event: android.view.MotionEvent): Boolean = delegate.dispatchTrackballEvent(event)
        override fun onActionModeFinished(mode: android.view.ActionMode) = delegate.onActionModeFinished(mode)
        override fun onActionModeStarted(mode: android.view.ActionMode) = delegate.onActionModeStarted(mode)
        override fun onAttachedToWindow() = delegate.onAttachedToWindow()
        override fun onContentChanged() = delegate.onContentChanged()
        override fun onCreatePanelMenu(featureId: Int, menu: android.view.Menu): Boolean = delegate.onCreatePanelMenu(featureId, menu)
        override fun onCreatePanelView(featureId: Int): View? = delegate.onCreatePanelView(featureId)
        override fun onDetachedFromWindow() = delegate.onDetachedFromWindow()
        override fun onMenuItemSelected(featureId: Int, item: android.view.MenuItem): Boolean = delegate.onMenuItemSelected(featureId, item)
        override fun onMenuOpened(featureId: Int, menu: android.view.Menu): Boolean = delegate.onMenuOpened(featureId, menu)
        override fun onPanelClosed(featureId: Int, menu: android.view.Menu) = delegate.onPanelClosed(featureId, menu)
        override fun onPreparePanel(featureId: Int, view: View?, menu: android.view.Menu): Boolean = delegate.onPreparePanel(featureId, view, menu)
        override fun onProvideKeyboardShortcuts(data: MutableList<android.view.KeyboardShortcutGroup>, menu: android.view.Menu?, deviceId: Int) = delegate.onProvideKeyboardShortcuts(data, menu, deviceId)
        override fun onSearchRequested(): Boolean = delegate.onSearchRequested()
        override fun onSearchRequested(searchEvent: android.view.SearchEvent): Boolean = delegate.onSearchRequested(searchEvent)
        override fun onWindowAttributesChanged(attrs: android.view.WindowManager.LayoutParams) = delegate.onWindowAttributesChanged(attrs)
        override fun onWindowStartingActionMode(callback: android.view.ActionMode.Callback): android.view.ActionMode? = delegate.onWindowStartingActionMode(callback)
        override fun onWindowStartingActionMode(callback: android.view.ActionMode.Callback, type: Int): android.view.ActionMode? = delegate.onWindowStartingActionMode(callback, type)
    }
}
