/*
 * Keeps the application context so str can resolve string resources from anywhere; init must run
 * first, or str throws IllegalStateException.
 */
package com.mt.sdk.core.utils.common

import android.content.Context

import androidx.annotation.StringRes

object PermissionRes {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun str(@StringRes resId: Int): String {
        if (!::appContext.isInitialized) {
            throw IllegalStateException("PermissionRes is not initialized, call PermissionRes.init(context) first")
        }
        return appContext.getString(resId)
    }
}
