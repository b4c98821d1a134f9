package com.mt.sdk.core.utils.common

import android.content.Context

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
}
