/*
 * Initializes the shared utility objects with the application context, so their helpers can later
 * read resources, preferences and locale without being passed a Context.
 */
package com.mt.sdk.core.utils

import android.content.Context

import com.mt.sdk.core.utils.common.ColorUtils
import com.mt.sdk.core.utils.common.LanguageUtils
import com.mt.sdk.core.utils.common.PermissionRes
import com.mt.sdk.core.utils.common.ScreenUtils
import com.mt.sdk.core.utils.common.SpUtils
import com.mt.sdk.core.utils.common.StringUtils

object LibInitializer {
    private var initialized = false

    fun init(context: Context) {
        // Later calls return here, so each helper's init runs only once.
        if (initialized) return
        val app = context.applicationContext

        PermissionRes.init(app)

        SpUtils.init(app)
        StringUtils.init(app)
        ColorUtils.init(app)
        LanguageUtils.init(app)
        ScreenUtils.init(app)

        initialized = true
    }
}
