/*
 * Fixes a random session id and start times when the object first loads. uptimeMs is elapsed
 * realtime since then, so it keeps counting while the device sleeps.
 */
package app.diagnostics

import android.os.SystemClock
import java.util.UUID

object SessionClock {
    val sessionId: String = UUID.randomUUID().toString()
    private val startElapsedMs: Long = SystemClock.elapsedRealtime()
    private val startWallTimeMs: Long = System.currentTimeMillis()

    @JvmStatic
    val uptimeMs: Long
        get() = SystemClock.elapsedRealtime() - startElapsedMs
}
