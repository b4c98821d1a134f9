package com.mt.sdk.core.utils.common

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat

/**
 * Colours by resource id (read through the application context stored by init) or parsed from
 * "#RRGGBB" / "#AARRGGBB" text.
 */
object ColorUtils {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun getColor(resId: Int): Int {
        if (!::appContext.isInitialized) {
            throw IllegalStateException("ColorUtils is not initialized. Call ColorUtils.init(context) first.")
        }
        return ContextCompat.getColor(appContext, resId)
    }

    fun getColor(color: String): Int = Color.parseColor(color)
}
