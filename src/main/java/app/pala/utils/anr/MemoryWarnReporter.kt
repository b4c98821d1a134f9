/*
 * Sends a memory warning when used heap reaches 70 percent of maxMemory, at most once per 30
 * seconds. report passes zero for every size, while reportWithExtra adds caller-supplied sizes to
 * an AnrSnapshot map before handing it to AnrReporter. Any exception is swallowed.
 */
package app.pala.utils.anr

import android.os.SystemClock
import anr.report.AnrReporter

object MemoryWarnReporter {

    @Volatile
    private var lastWarnTime = 0L

    @JvmStatic
    @JvmOverloads
    fun report(scene: String) = reportWithExtra(scene)

    @JvmStatic
    @JvmOverloads
    fun reportWithExtra(
        scene: String,
        recentSize: Int = 0,
        friendMapSize: Int = 0,
        maxExtensionLength: Int = 0,
        extra: String = ""
    ) {
        // The returns inside runCatching exit reportWithExtra itself, because runCatching is
        // inline.
        runCatching {
            val rt = Runtime.getRuntime()
            val max = rt.maxMemory()
            val total = rt.totalMemory()
            val used = (total - rt.freeMemory())
            if (max / 1024 <= 0) return
            // The percentage is computed in kilobytes: 300 MB used of 400 MB gives 307200 * 100 /
            // 409600 = 75, so a report is sent.
            val ratio = (used / 1024 * 100 / (max / 1024)).toInt()
            if (ratio < 70) return

            // At most one warning every 30 seconds.
            val now = SystemClock.uptimeMillis()
            if (now - lastWarnTime < 30_000L) return
            lastWarnTime = now

            AnrSnapshot.create("memory_warn", 0L, "")
                .toMap()
                .also {
                    it["recent_size"] = recentSize
                    it["friend_map_size"] = friendMapSize
                    it["max_extension_length"] = maxExtensionLength
                    it["size"] = "recent=$recentSize,friend=$friendMapSize"
                    it["length"] = maxExtensionLength.toString()
                    if (extra.isNotEmpty()) it["extra"] = extra
                }
                .let { params -> AnrReporter.reportMessageListMemoryWarning(scene, params) }
        }
    }
}
