/*
 * Keeps a map of SVGA parses in progress. When reportCrash gets a throwable traced to the SVGA
 * player package, it sends a report listing those loads. wrapDelegate records an entry and returns
 * a completion that removes it before forwarding either callback, so wrapped entries last only
 * until a callback fires. reportCrash starts its payload from an AnrSnapshot and overwrites the
 * batch fields on top of it.
 */
package svga.util

import anr.report.AnrReporter
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.util.concurrent.ConcurrentHashMap
import android.util.Log
import app.pala.utils.anr.AnimPlayTracker
import app.pala.utils.anr.AnrSnapshot

object SvgaCrashTracker {

    private data class Loading(
        val giftId: Int,
        val filePath: String,
        val startMs: Long
    )

    /**
     * Keyed by caller-chosen key; a second put under the same key replaces the earlier entry.
     */
    private val loadingCache = ConcurrentHashMap<String, Loading>()

    /** 判断异常cause链中是否有SVGA相关 */
    private fun isSvgaCause(throwable: Throwable): Boolean {
        var current: Throwable? = throwable
        var depth = 0
        /**
         * Walks at most 12 throwables down the cause chain, matching either the throwable's class
         * or any stack frame; the cap also ends a cyclic chain.
         */
        while (current != null && depth < 12) {
            val className = current.javaClass.name
            if (className.startsWith("com.opensource.svgaplayer")) return true
            val stackTrace = current.stackTrace
            for (element in stackTrace) {
                if (element.className.startsWith("com.opensource.svgaplayer")) return true
            }
            current = current.cause
            depth++
        }
        return false
    }

    @JvmStatic
    @JvmOverloads
    fun putLoading(key: String, giftId: Int, filePath: String, startMs: Long = System.currentTimeMillis()) {
        // Empty keys are neither stored nor removed.
        if (key.isEmpty()) return
        loadingCache[key] = Loading(giftId, filePath, startMs)
    }

    @JvmStatic
    fun removeLoading(key: String) {
        if (key.isEmpty()) return
        loadingCache.remove(key)
    }

    /** 捕获到SVGA相关异常后上报, 收集cache中所有loading entry */
    @JvmStatic
    fun reportCrash(thread: Thread, throwable: Throwable): Boolean {
        // False tells the caller the throwable isn't SVGA-related and nothing was reported.
        if (!isSvgaCause(throwable)) return false
        try {
            // One copy of the values feeds both joins, so gift ids and file paths line up in the
            // same order.
            val entries = loadingCache.values.toList()
            val giftIds = entries.map { it.giftId.toString() }.joinToString(",")
            val filePaths = entries.map { it.filePath }.joinToString(";")

            // Keeps the first 12 lines of the trace, then caps the text at 2000 characters.
            val stackSummary = Log.getStackTraceString(throwable)
                .lineSequence()
                .take(12)
                .joinToString("\n")
                .take(2000)

            // 统一用AnrSnapshot生成基础字段, 批量专用字段基于它覆写
            val snapshot = AnrSnapshot.create(
                triggerType = "svga_oom",
                blockAgeMs = 0,
                mainStack = stackSummary
            )
            val payload = snapshot.toMap().toMutableMap()

            // 覆写批量专用字段
            if (giftIds.isNotEmpty()) {
                payload["gift_ids"] = giftIds
            } else if ((payload["gift_ids"] as? String).isNullOrEmpty()) {
                payload["gift_ids"] = AnimPlayTracker.getPlayingGiftIds()
            }
            // File paths are capped at 500 characters and the error text at 300.
            payload["file_paths"] = filePaths.take(500)
            payload["thread"] = thread.name
            payload["error"] = "${throwable.javaClass.simpleName}:${throwable.message.orEmpty()}".take(300)

            AnrReporter.reportSvgaDecodeOom("SvgaCrashTracker", payload)
        } catch (_: Throwable) {}
        // Any failure while building or sending the report is swallowed, so true reflects only
        // that the throwable was SVGA-related.
        return true
    }

    /**
     * 在putLoading后包装delegate, 任一回调触发时先removeLoading再转发
     */
    @JvmStatic
    fun wrapDelegate(
        key: String,
        giftId: Int,
        filePath: String,
        delegate: SVGAParser.ParseCompletion
    ): SVGAParser.ParseCompletion {
        // The entry is recorded before the wrapper exists; if neither callback ever fires, it
        // stays in the map.
        putLoading(key, giftId, filePath)
        return object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                removeLoading(key)
                delegate.onComplete(videoItem)
            }
            override fun onError() {
                removeLoading(key)
                delegate.onError()
            }
        }
    }
}
