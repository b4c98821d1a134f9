/*
 * Attaches one throwable to another as suppressed. When the Android SDK level is 19 or higher, or
 * cannot be read, Throwable.addSuppressed is used directly; otherwise the base class handles it.
 * The level is read once, by reflection.
 */
package app.exception

import app.exception.base.BaseThrowableSuppressor

open class ThrowableSuppressor : BaseThrowableSuppressor() {

    private fun isSdkAtLeast(version: Int) = SdkVersion.sdkInt == null || SdkVersion.sdkInt!! >= version

    override fun suppress(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }

    private object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (ex: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }

}
