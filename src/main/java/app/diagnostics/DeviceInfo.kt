/*
 * Builds a flat JSONObject of device, build, display, memory and process details for diagnostics.
 * collect writes each field in its own try block, so a failing read only omits that key. The
 * helpers return -1 or "" when their source fails, launch_id comes from SessionClock.sessionId,
 * and channel is supplied by the caller.
 */
package app.diagnostics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import java.io.BufferedReader
import java.io.FileReader
import org.json.JSONObject

/**
 * 采集设备信息并序列化为 JSONObject。
 *
 * 任何字段读失败都静默 try-catch，不影响其他字段。
 */
object DeviceInfo {

    /**
     * @param app    Application，用于读屏幕像素、内存、进程名
     * @param channel 渠道标识（由调用方提供）
     * @return 设备信息 JSONObject
     */
    @JvmStatic
    fun collect(app: Application, channel: String): JSONObject {
        val out = JSONObject()
        try { Build.MODEL?.let { out.put("device_model", it) } } catch (_: Throwable) {}
        try { Build.BRAND?.let { out.put("device_brand", it) } } catch (_: Throwable) {}
        try { Build.MANUFACTURER?.let { out.put("device_manuf", it) } } catch (_: Throwable) {}
        try { Build.VERSION.RELEASE?.let { out.put("os_version", it) } } catch (_: Throwable) {}
        try { out.put("api_level", Build.VERSION.SDK_INT) } catch (_: Throwable) {}
        try {
            // Records the first entry of SUPPORTED_ABIS, or "" when the array is null or empty.
            val abi = Build.SUPPORTED_ABIS?.firstOrNull() ?: ""
            out.put("abi", abi)
        } catch (_: Throwable) {}
        try { out.put("total_ram_mb", readTotalRamMb(app)) } catch (_: Throwable) {}
        try {
            out.put("screen", readScreenSize(app))
        } catch (_: Throwable) {}
        try { out.put("density", app.resources.displayMetrics.density) } catch (_: Throwable) {}
        try { out.put("app_ver_name", "1.8.33") } catch (_: Throwable) {}
        try { out.put("app_ver_code", 485) } catch (_: Throwable) {}
        try {
            out.put("channel", channel)
        } catch (_: Throwable) {}
        try {
            out.put("git_sha", runCatching { "141b87bd" }.getOrElse { "unknown" })
        } catch (_: Throwable) {}
        try {
            SessionClock.sessionId.let { out.put("launch_id", it) }
        } catch (_: Throwable) {}
        try {
            // readProcessName never returns null, so process_name is written whenever the call
            // completes.
            readProcessName(app)?.let { out.put("process_name", it) }
        } catch (_: Throwable) {}
        return out
    }

    /**
     * 当前 App 进程名。
     *  - API 28+：`Application.getProcessName()`
     *  - API <28：读 `/proc/self/cmdline` 第一行
     */
    private fun readProcessName(app: Application): String {
        return try {
            // Application.getProcessName exists from API 28 (P), so older releases fall back to
            // the process's cmdline file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName() ?: ""
            } else {
                // Only the first line is read. Leading and trailing spaces, control characters and
                // NUL bytes are trimmed, and "" is returned if nothing is read.
                val raw = BufferedReader(FileReader("/proc/self/cmdline"))
                    .use { it.readLine() }
                // cmdline 里包名后面可能跟着 null 字节做分隔
                raw?.trim { it <= ' ' || it == '\u0000' } ?: ""
            }
        } catch (_: Throwable) { "" }
    }

    /**
     * Produces the raw pixel size as widthxheight, e.g. 1080x2400.
     */
    private fun readScreenSize(app: Application): String {
        return try {
            val dm = app.resources.displayMetrics
            "${dm.widthPixels}x${dm.heightPixels}"
        } catch (_: Throwable) { "" }
    }

    private fun readTotalRamMb(app: Application): Int {
        try {
            val am = app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                ?: return -1
            val mi = ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)
            // totalMem is in bytes; dividing by 1,048,576 and truncating turns 8,000,000,000 bytes
            // into 7629. A result of -1 marks a missing service or a failed read.
            return (mi.totalMem / (1024L * 1024L)).toInt()
        } catch (_: Throwable) {
            return -1
        }
    }
}
