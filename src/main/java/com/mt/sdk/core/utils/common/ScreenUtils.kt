package com.mt.sdk.core.utils.common

import android.content.Context
import android.content.res.Resources

/**
 * Every getter throws IllegalStateException until init stores a context. Values come from the
 * application context's current display metrics.
 */
object ScreenUtils {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun getScreenWidth(): Int {
        if (!::appContext.isInitialized) {
            throw IllegalStateException("ScreenUtils is not initialized. Call ScreenUtils.init(context) first.")
        }
        return appContext.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        if (!::appContext.isInitialized) {
            throw IllegalStateException("ScreenUtils is not initialized. Call ScreenUtils.init(context) first.")
        }
        return appContext.resources.displayMetrics.heightPixels
    }

    fun getDensity(): Float {
        if (!::appContext.isInitialized) {
            throw IllegalStateException("ScreenUtils is not initialized. Call ScreenUtils.init(context) first.")
        }
        // This is the scale factor relative to 160 dpi: densityDpi 480 gives density 3.0, so 100
        // dp is 300 px.
        return appContext.resources.displayMetrics.density
    }

    fun getDensityDpi(): Int {
        if (!::appContext.isInitialized) {
            throw IllegalStateException("ScreenUtils is not initialized. Call ScreenUtils.init(context) first.")
        }
        return appContext.resources.displayMetrics.densityDpi
    }

    /**
     * The screen width in pixels as a float, for layout sums.
     */
    @JvmStatic
    val screenWidth: Float
        @JvmName("getScreenWidthFloat") get() = getScreenWidth().toFloat()

    /**
     * dp to px with the display density of the given context, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * dp to px with the device's display density (the system resources, so no context is needed).
     */
    @JvmStatic
    fun dp2px(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return dp2px(dp)
    }

    /**
     * The height of the status bar from the framework's status_bar_height dimension, 0 when the
     * framework has none.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
