/*
 * Reads the device's Build properties, lowercases each with Locale.ROOT, and returns true as soon
 * as any one matches an emulator or generic-image pattern. It returns false only when every check
 * misses.
 */
package app.analytics

import android.os.Build
import java.util.Locale

/**
 * 模拟器 / 云真机检测工具。
 * 在 [ZhugeTracker.init] 中调用，若判定为模拟器则跳过 SDK 初始化，不上报任何数据。
 */
object EmulatorDetector {

    /**
     * Checks run in order and return on the first match; for example, hardware "ranchu" returns
     * true before the qcom and Google pair is tested. The fingerprint counts only when it starts
     * with "generic", not when it merely contains it.
     */
    fun isEmulator(): Boolean {
        // Locale.ROOT keeps the lowercasing independent of the device language, so the literal
        // patterns below match the same way on every device.
        val model = Build.MODEL.lowercase(Locale.ROOT)
        val product = Build.PRODUCT.lowercase(Locale.ROOT)
        val brand = Build.BRAND.lowercase(Locale.ROOT)
        val device = Build.DEVICE.lowercase(Locale.ROOT)
        val hardware = Build.HARDWARE.lowercase(Locale.ROOT)
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        val fingerprint = Build.FINGERPRINT.lowercase(Locale.ROOT)

        // 经典模拟器特征
        if (model.contains("google_sdk") ||
            model.contains("emulator") ||
            model.contains("android sdk built") ||
            model.contains("sdk_gphone") ||
            product.contains("google_sdk") ||
            product.contains("emulator") ||
            product.contains("android sdk built") ||
            product.contains("sdk_gphone")
        ) return true

        // 通用系统镜像 / AOSP
        if (brand.contains("generic") || device.contains("generic") ||
            fingerprint.startsWith("generic")
        ) return true

        // QEMU / Goldfish（Android Emulator 底层虚拟化）
        if (hardware.contains("ranchu") || hardware.contains("goldfish")) return true

        // 高通硬件且厂商为 Google
        if ((hardware.contains("qcom") && manufacturer.contains("google"))) return true

        // Reached only when none of the four groups matched.
        return false
    }
}
