/*
 * Reports the SDK extension version on API 30 and above, and 0 on older devices.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

object SdkVersionHelper {
    /** sdk 扩展版本 */
    fun getSdkExtensionVersion(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Api30Impl.getExtensionVersion()
        } else {
            0
        }
    }

    /**
     * Kept in its own non-inlined object so SdkExtensions is only referenced on devices that have
     * it.
     */
    @RequiresApi(30)
    private object Api30Impl {
        @DoNotInline
        fun getExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(1000000)
        }
    }
}
