package com.mt.sdk.core.utils.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

class ActivityUtils {
    companion object {
        /**
         * Scan a Context to find the [Activity]
         */
        private fun scanForActivity(cont: Context?): Activity? {
            // Unwraps ContextWrapper layers recursively until an Activity is found; the
            // application context or any other non-wrapper yields null.
            if (cont == null) return null
            else if (cont is Activity) return cont
            else if (cont is ContextWrapper) return scanForActivity(cont.baseContext)

            return null
        }

        /**
         * Input the [Fragment]'s activity to check if the Activity has been released
         */
        fun isActivityAlive(context: Context?): Boolean {
            val result: Boolean
            // A null context, or one with no Activity behind it, counts as not alive.
            result = context != null
                    && scanForActivity(context) != null
                    && !scanForActivity(context)!!.isFinishing
                    && !scanForActivity(context)!!.isDestroyed

            return result
        }

        /** The chat's name for isActivityAlive. */
        @JvmStatic
        fun isAlive(context: Context?): Boolean = isActivityAlive(context)

        /** True once the activity behind the context is finishing or gone. */
        @JvmStatic
        fun isActivityDestroyed(context: Context?): Boolean = !isActivityAlive(context)
    }
}
