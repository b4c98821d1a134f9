/*
 * Holds the byte counts, timing and finished flag of a transfer, and takes startTime from the
 * elapsed-time clock when created.
 */
package progress

import android.os.SystemClock

class Progress {

    var currentByteCount = 0L
    var totalByteCount = 0L
    var lastByteCount: Long = 0L
    var lastUpdateTime = 0L
    var finish = false
    val startTime = SystemClock.elapsedRealtime()

    override fun toString(): String {
        return "Progress(currentByteCount=$currentByteCount, totalByteCount=$totalByteCount, finish=$finish)"
    }

}
