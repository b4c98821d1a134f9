/*
 * Resolves a color resource to its int value using the shared context from GlobalHolder.
 */
package ui.colors

import agora.GlobalHolder
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class AppColors {
    companion object {
        fun getColor(@ColorRes colorRes: Int): Int {
            return ContextCompat.getColor(GlobalHolder.context, colorRes)
        }
    }
}
