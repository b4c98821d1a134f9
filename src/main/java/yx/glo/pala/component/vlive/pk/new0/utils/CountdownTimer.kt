/*
 * Counts down whole seconds on a Dispatchers.Default coroutine, so onTick and onFinish run off the
 * main thread; cancel stops it without calling onFinish.
 */
package yx.glo.pala.component.vlive.pk.new0.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CountdownTimer(
    private val initialSeconds: Int
) {
    private var job: Job? = null

    fun start(
        onTick: (Int) -> Unit,
        onFinish: () -> Unit
    ) {
        // Cancels any earlier run, so restarting never leaves two countdowns ticking.
        job?.cancel()
        var remaining = initialSeconds
        job = CoroutineScope(Dispatchers.Default).launch {
            // With 3, it ticks 3, 2, 1, then calls onFinish; 0 or less calls onFinish at once.
            while (isActive && remaining > 0) {
                onTick(remaining)
                delay(1_000)
                remaining--
            }
            if (remaining <= 0) {
                onFinish()
            }
        }
    }

    fun cancel() {
        job?.cancel()
    }
}
