/*
 * Scrolls the list backwards one item every five seconds, wrapping from position 0 to the last of
 * scrollNum positions. start() first resets state through stop(), then runs the loop as a
 * coroutine on the main dispatcher, deferring it with post while the view has no size yet. Each
 * step reads the current position from a CarouselLayoutManager when one is attached, so the next
 * target follows the item currently in place. The loop exits once stop() clears running or active.
 */
package com.common.other.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.welviren.component.find.view.automatch.CarouselLayoutManager

class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs), CoroutineScope {
    
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    private var running = false
    private var active = false
    private var started = true
    private var currentPosition = 0
    private var scrollNum = 0
    private var pollJob: Job? = null

    /**
     * Seeds currentPosition only while it is still 0, so a later call changes the wrap-around
     * target but not the current position.
     */
    fun setScrollNum(num: Int) {
        scrollNum = num
        if (currentPosition == 0) {
            currentPosition = num
        }
    }

    fun start() {
        stop()
        active = true
        running = true
        started = true
        // Wait for the first layout pass before polling
        if (width == 0 || height == 0) {
            post { launchPollLoop() }
        } else {
            launchPollLoop()
        }
    }

    fun stop() {
        running = false
        active = false
        pollJob?.cancel()
        pollJob = null
    }

    private fun launchPollLoop() {
        pollJob?.cancel()
        pollJob = launch {
            // The first scroll happens five seconds after launch, not at once.
            delay(5000)
            while (true) {
                if (!running || !active) break
                val layoutManager = layoutManager
                if (layoutManager is CarouselLayoutManager) {
                    currentPosition = layoutManager.getCurrentPosition()
                }
                // Example: with scrollNum 5 and position 0, the decrement gives -1, so the next
                // target is 4.
                currentPosition--
                if (currentPosition < 0) {
                    currentPosition = scrollNum - 1
                }
                smoothScrollToPosition(currentPosition)
                Logger2.debug("测试滑动卡顿", "to:$currentPosition")

                delay(5000)
            }
        }
    }

    companion object
}
