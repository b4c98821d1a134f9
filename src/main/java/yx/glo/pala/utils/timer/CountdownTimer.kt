package yx.glo.pala.utils.timer

import android.os.CountDownTimer

/**
 * Counts down totalMillis on the main looper: onTick hears the time left every intervalMillis,
 * onFinish runs once the time is up. cancel stops it without calling onFinish.
 */
class CountdownTimer(
    totalMillis: Long,
    intervalMillis: Long,
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit
) {
    private val timer = object : CountDownTimer(totalMillis, intervalMillis) {
        override fun onTick(millisUntilFinished: Long) {
            this@CountdownTimer.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            this@CountdownTimer.onFinish()
        }
    }

    fun start() {
        timer.start()
    }

    fun cancel() {
        timer.cancel()
    }
}
