/*
 * Samples live room memory once a minute on the main thread, for up to 20 reports after start.
 * start cancels any earlier run, creates a new session id and schedules the first tick 60 seconds
 * later. Each tick reports, counts and reschedules itself until MAX_COUNT is reached or stop is
 * called, and stop also clears the session id.
 */
package app.pala.utils.anr

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import anr.report.AnrReporter
import yx.glo.pala.component.vlive.LiveRoomManager

object PeriodicLiveReporter {

    private const val INTERVAL_MS = 60_000L
    private const val MAX_COUNT = 20

    private val handler = Handler(Looper.getMainLooper())
    private var scene: String = ""
    private var count = 0
    private var active = false
    @Volatile
    private var sessionId = ""

    @JvmStatic
    fun getSessionId(): String = sessionId

    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!active) return
            reportLive()
            count++
            if (count >= MAX_COUNT) {
                active = false
                return
            }
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    private fun reportLive() {
        runCatching {
            val params = AnrSnapshot.create("live_periodic", 0L, "")
                .toMap()
            params["playing_count"] = AnimPlayTracker.getPlayingCount()
            params["session_id"] = sessionId
            // Room type falls back to UNKNOWN when the lookup throws or the style is null.
            val roomType = runCatching {
                LiveRoomManager.getInstance().liveStyle?.name ?: "UNKNOWN"
            }.getOrDefault("UNKNOWN")
            params["room_type"] = roomType
            AnrReporter.reportLiveRoomMemorySample(scene, params)
        }
    }

    @JvmStatic
    fun start(scene: String) {
        stop()
        this.scene = scene
        sessionId = SystemClock.uptimeMillis().toString()
        count = 0
        active = true
        handler.postDelayed(tickRunnable, INTERVAL_MS)
    }

    @JvmStatic
    fun stop() {
        active = false
        handler.removeCallbacks(tickRunnable)
        sessionId = ""
    }
}
