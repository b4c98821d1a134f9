/*
 * Chooses the transition-override API by running SDK level, using the newer one when available.
 */
package app.jump

import android.app.Activity
import android.os.Build

/**
 * 关闭 Activity 转场动画。
 */
object ActivityTransitions {

    @JvmStatic
    fun disableTransition(activity: Activity) {
        // Zero animation resources mean no enter or exit animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(
                0,
                0,
                0
            )
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(0, 0)
        }
    }
}
