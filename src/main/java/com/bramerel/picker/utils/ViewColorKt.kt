/*
 * Extension that resolves a color resource ID to an int through the view's own context.
 */
package com.bramerel.picker.utils

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

internal fun View.resolveColor(@ColorRes color: Int):Int{
    return ContextCompat.getColor(this.context, color)
}
