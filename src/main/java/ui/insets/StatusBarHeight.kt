/*
 * Caches the status bar height, read from the root window insets of an activity's decor view. The
 * read is posted to that view, so it runs later and not during the first call.
 */
package ui.insets

import android.app.Activity

/**
 * 状态栏高度工具类
 */
object StatusBarHeight {
    private var statusBarHeight: Int? = null
    private var navigationBarHeight: Int? = null
    /**
     * Set before the post, so only one measurement is ever requested, even if the insets come back
     * missing.
     */
    private var measured = false

    private fun requestMeasure(activity: Activity) {
        if (measured) return
        measured = true
        
        val decorView = activity.window.decorView
        decorView.post {
            readInsets(decorView)
        }
    }

    private fun readInsets(view: android.view.View) {
        val insets = androidx.core.view.ViewCompat.getRootWindowInsets(view)
        statusBarHeight = insets?.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars())?.top ?: 0
        navigationBarHeight = insets?.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
    }

    /** 状态栏高度 */
    fun getStatusBarHeight(context: Activity): Int {
        // The first call returns 0 because the posted read has not run yet.
        return statusBarHeight ?: run {
            requestMeasure(context)
            statusBarHeight ?: 0
        }
    }
}
