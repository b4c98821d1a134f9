/*
 * Detects main-thread stalls by pairing a Choreographer frame callback with a background watchdog
 * thread. Each frame measures the gap since the previous frame, feeds it to FrameTimeTracker and
 * refreshes the heartbeat through resetState. The sampler thread polls that heartbeat every 100 ms
 * and, once it is 400 ms old, stores one main-thread stack in liveSample. When the late frame
 * finally arrives with a gap of at least 500 ms, that stack goes into an AnrSnapshot reported
 * through AnrReporter. start must run before any of this happens, and clear empties the shared
 * volatile state.
 */
package app.pala.utils.anr

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer

import app.diagnostics.ActivityTracker2
import app.diagnostics.FrameTimeTracker

object AnrFrameMonitor {
    /**
     * Zero means no baseline yet, so the first frame after start or clear only records its time
     * and reports nothing.
     */
    @Volatile private var lastFrameNanos: Long = 0L
    @Volatile private var lastHeartbeatMs: Long = 0L
    @Volatile private var stallReported = false
    @Volatile private var liveSample: String? = null

    private val samplerThread = Thread(
        { sampleLoop() }, "AnrFrameSampler"
    ).apply { isDaemon = true }

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            try {
                if (lastFrameNanos != 0L && AnrReporter.isMonitoring()) {
                    // Gaps above 30s (ANR threshold) are treated as stale callbacks and skipped.
                    val deltaMs = (frameTimeNanos - lastFrameNanos) / 1_000_000
                    if (deltaMs > 30000) {
                        lastFrameNanos = frameTimeNanos
                        resetState()
                        return
                    }
                    FrameTimeTracker.recordFrame(deltaMs)
                    // Example: frames at 1_000_000_000 ns and 1_600_000_000 ns give deltaMs 600,
                    // which is at least 500, so a dump is attempted if AnrReporter allows it.
                    if (deltaMs >= 500 && AnrReporter.allowDump(deltaMs)) {
                        val screen = ActivityTracker2.currentActivityName
                        // Read before resetState clears the sample, so the report carries the
                        // stack captured while this frame was late.
                        val frameFlushed = liveSample ?: "no_live_sample"
                        val frameSnap = AnrSnapshot.create("frame_stall", deltaMs, frameFlushed)
                        AnrReporter.postSafely { reportFrameStall(screen, frameSnap) }
                    }
                }
                lastFrameNanos = frameTimeNanos
                resetState()
            } finally {
                // A posted Choreographer callback fires only once, so re-posting in finally keeps
                // monitoring alive even when reporting throws.
                Choreographer.getInstance().postFrameCallback(this)
            }
        }
    }

    // Watchdog: captures the main-thread stack once per frame when the heartbeat is 400ms late
    private fun sampleLoop() {
        android.os.Process.setThreadPriority(
            android.os.Process.THREAD_PRIORITY_LESS_FAVORABLE
        )
        while (!Thread.currentThread().isInterrupted) {
            try {
                Thread.sleep(100)
            } catch (_: InterruptedException) {
                break
            }
            val hb = lastHeartbeatMs
            if (hb != 0L && !stallReported && AnrReporter.isMonitoring()) {
                // Uses the same uptime clock that resetState writes, so the two values are
                // comparable.
                if (SystemClock.uptimeMillis() - hb >= 400) {
                    liveSample = AnrReporter.dumpMainThreadStack()
                    // Blocks further captures until the next frame resets the flag, so one stall
                    // yields one stack.
                    stallReported = true
                }
            }
        }
    }

    private fun resetState() {
        lastHeartbeatMs = SystemClock.uptimeMillis()
        liveSample = null
        stallReported = false
    }

    fun clear() {
        lastFrameNanos = 0L
        lastHeartbeatMs = 0L
        stallReported = false
        liveSample = null
    }

    fun start() {
        if (!samplerThread.isAlive) samplerThread.start()
        // Choreographer.getInstance is per-thread and needs a looper, so registration is posted to
        // the main looper to bind the callback to UI frames.
        Handler(Looper.getMainLooper()).post {
            // post to main...
            registerFrameCallback()
        }
    }

    private fun registerFrameCallback() {
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    private fun reportFrameStall(screen: String, frameSnap: AnrSnapshot) {
        AnrReporter.reportSnapshot("Frame@$screen", frameSnap)
    }
}
