/*
 * Looks up string resources through an application Context kept in a singleton. init must run once
 * before any lookup; until then both getString overloads throw IllegalStateException.
 */
package com.mt.sdk.core.utils.common

import android.content.Context
import android.content.res.Resources

import androidx.annotation.StringRes

object StringUtils {

    /**
     * Stores the application context, not the one passed in, so no Activity is kept alive by this
     * singleton.
     */
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun getString(@StringRes resId: Int): String {
        return appContext?.getString(resId)
            ?: throw IllegalStateException(
                "StringUtils is not initialized. " +
                "Call StringUtils.init(context) first."
            )
    }

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String {
        return appContext?.getString(resId, *formatArgs)
            ?: throw IllegalStateException(
                "StringUtils is not initialized. " +
                "Call StringUtils.init(context) first."
            )
    }

    /**
     * Falls back to default only when the id is missing; if init was never called, the
     * IllegalStateException still propagates.
     */
    fun getStringOrDefault(@StringRes resId: Int, default: String = ""): String {
        return try {
            getString(resId)
        } catch (e: Resources.NotFoundException) {
            default
        }
    }
}
