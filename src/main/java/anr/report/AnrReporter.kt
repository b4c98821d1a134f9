/*
 * Sends ANR-related analytics events through EventTracker, all under one event name and told apart
 * by event type. reportAnrExitInfo builds a new parameter map from an ApplicationExitInfo record
 * and values the caller supplies. The other five methods take the caller's mutable map, write a
 * "scene" entry into it and forward it, so the call changes the caller's map. Each method is a JVM
 * static, so Java code can call it on the class.
 */
package anr.report

import android.app.ApplicationExitInfo
import android.os.Build

import androidx.annotation.RequiresApi

import app.analytics.EventTracker

class AnrReporter {
    companion object {
        /**
         * Callers must check for API 30 or higher, because ApplicationExitInfo only exists from
         * Android R.
         */
        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.R)
        fun reportAnrExitInfo(
            exitInfo: ApplicationExitInfo,
            trace: String,
            collectedAtUptimeMs: Long,
            crashAppVerCode: Int,
            crashGitSha: String,
        ) {
            // A null description or process name becomes an empty string. The description is cut
            // to 200 characters and the trace to 16384, so a 20000-character trace is sent as its
            // first 16384. The launch id is always "unknown".
            val params = mapOf<String, Any>(
                "trigger_type" to "exit_info",
                "exit_reason" to "REASON_ANR",
                "exit_timestamp" to exitInfo.timestamp,
                "exit_pss_kb" to exitInfo.pss,
                "exit_rss_kb" to exitInfo.rss,
                "exit_description" to (exitInfo.description ?: "").take(200),
                "exit_importance" to exitInfo.importance,
                "exit_trace" to trace.take(16384),
                "exit_process_name" to (exitInfo.processName ?: ""),
                "exit_pid" to exitInfo.pid,
                "exit_status" to exitInfo.status,
                "exit_collected_at_uptime_ms" to collectedAtUptimeMs,
                "exit_crash_app_ver_code" to crashAppVerCode,
                "exit_crash_git_sha" to crashGitSha,
                "exit_crash_launch_id" to "unknown",
                "scene" to "ExitInfo"
            )
            EventTracker.track(evtName = "ANR异常", evtType = "系统ANR回捞", params = params)
        }

        @JvmStatic
        fun reportGiftPlayback(scene: String, params: MutableMap<String, Any>) {
            params["scene"] = scene
            EventTracker.track(evtName = "ANR异常", evtType = "大礼物播放", params = params)
        }

        @JvmStatic
        fun reportLiveRoomMemorySample(scene: String, params: MutableMap<String, Any>) {
            params["scene"] = scene
            EventTracker.track(evtName = "ANR异常", evtType = "直播间内存采样", params = params)
        }

        @JvmStatic
        fun reportMessageListMemoryWarning(scene: String, params: MutableMap<String, Any>) {
            params["scene"] = scene
            EventTracker.track(evtName = "ANR异常", evtType = "消息列表内存预警", params = params)
        }

        @JvmStatic
        fun reportMainThreadJank(scene: String, error: String, params: MutableMap<String, Any>) {
            params["scene"] = scene
            // This overwrites any existing "error" entry and caps it at 3000 characters; a shorter
            // error is sent whole.
            params["error"] = error.take(3000)
            EventTracker.track(evtName = "ANR异常", evtType = "主线程卡顿", params = params)
        }

        @JvmStatic
        fun reportSvgaDecodeOom(scene: String, params: MutableMap<String, Any>) {
            params["scene"] = scene
            EventTracker.track(evtName = "ANR异常", evtType = "SVGA解码OOM", params = params)
        }
    }
}
