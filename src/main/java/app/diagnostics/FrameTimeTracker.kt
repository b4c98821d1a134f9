/*
 * Keeps the last 60 frame durations in a ring buffer under one lock and counts slow frames (over
 * 100 up to 500 ms) and janky frames (over 500 ms). Slots never written stay 0 and count as
 * neither.
 */
package app.diagnostics

object FrameTimeTracker {
    private val lock = Any()
    private val frameDeltas = LongArray(60)
    private var index = 0

    fun recordFrame(deltaMs: Long) {
        synchronized(lock) {
            frameDeltas[index % 60] = deltaMs
            index++
        }
    }

    fun reset() {
        synchronized(lock) {
            frameDeltas.fill(0L)
            index = 0
        }
    }

    fun getJankCounts(): Pair<Int, Int> {
        var slow = 0
        var jank = 0
        synchronized(lock) {
            for (delta in frameDeltas) {
                when {
                    delta > 500L -> jank++
                    delta > 100L -> slow++
                }
            }
        }
        return Pair(slow, jank)
    }
}
