/*
 * Decides once per process whether the device counts as low end, using the system low-RAM flag,
 * total memory of 4 GiB or less, or no 64-bit ABI support. The answer is kept in a volatile field,
 * and later calls return that field directly.
 */
package app.device

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/**
 * 设备等级检测工具类。
 *
 * 缓存结果，避免重复计算。
 */
object DeviceLevelChecker {

    @Volatile
    private var lowEndCache: Boolean? = null

    /**
     * 判断当前设备是否为低端机。
     *
     */
    @JvmStatic
    fun isLowEndDevice(context: Context): Boolean {
        lowEndCache?.let { return it }
        return try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val totalGb = memoryInfo.totalMem / (1024.0 * 1024.0 * 1024.0)
            val lowRam = activityManager.isLowRamDevice
            val abiMissing = Build.SUPPORTED_64_BIT_ABIS.isNullOrEmpty()
            (lowRam || totalGb <= 4.0 || abiMissing).also { lowEndCache = it }
        } catch (_: Throwable) {
            // A failure is not cached, so the next call runs the check again.
            false
        }
    }
}
