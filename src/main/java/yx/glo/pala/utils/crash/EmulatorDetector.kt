/*
 * Guesses whether the app runs on an emulator by matching lowercased Build properties against
 * known emulator markers.
 */
package yx.glo.pala.utils.crash

import android.os.Build

object EmulatorDetector {
    fun isEmulator(): Boolean {
        val model = Build.MODEL.lowercase()
        val product = Build.PRODUCT.lowercase()
        val brand = Build.BRAND.lowercase()
        val device = Build.DEVICE.lowercase()
        val hardware = Build.HARDWARE.lowercase()
        val manufacturer = Build.MANUFACTURER.lowercase()
        val fingerprint = Build.FINGERPRINT.lowercase()

        // 检测常见模拟器关键词
        val emulatorKeywords = listOf(
            "google_sdk", "emulator", "android sdk built", "sdk_gphone"
        )

        // A keyword match in model or product is enough on its own. For example, a model of
        // "sdk_gphone64_x86_64" returns true here.
        if (emulatorKeywords.any { model.contains(it) || product.contains(it) }) return true

        // 检测品牌、设备名或指纹是否为 generic，硬件是否为 ranchu/goldfish
        if (brand.contains("generic") || device.contains("generic") ||
            fingerprint.startsWith("generic") || hardware.contains("ranchu") ||
            hardware.contains("goldfish") || (hardware.contains("qcom") && manufacturer.contains("google"))
        ) return true

        // No marker matched in any checked field.
        return false
    }
}
