/*
 * Keeps an atomic usage count that starts at zero; callers can read it or reset it to zero, and
 * each reset is logged.
 */
package app.video

import androidx.camera.core.Logger
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

class VideoUsageControl(
    private val executor: Executor,
) {
    private val videoUsage = AtomicInteger(0)

    fun getVideoUsage(): Int = videoUsage.get()

    fun resetVideoUsage() {
        videoUsage.set(0)
        Logger.d("VideoUsageControl", "resetDirectly: mVideoUsage reset!")
    }
}
