/*
 * Shows a countdown in seconds as this view's text. start stores the count and launches a lazy
 * main-thread coroutine that reads a one-second ticker. Each tick lowers the count and shows it
 * formatted. Once the count goes below zero, the coroutine cancels itself and calls the finish
 * listener. The ticker is closed whenever that coroutine ends.
 */
package com.common.other.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import app.time.TimeUtils

/**
 * 倒计时TextView
 *
 */
class CountdownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null) : AppCompatTextView(context,attrs){

    private var listener: CountdownFinishListener? = null
    /**
     * Emits every 1000 ms with no initial delay, so the first decrement happens as soon as the job
     * starts.
     */
    private val ticker: ReceiveChannel<Unit> by lazy { ticker(1000,0) }
    private var second = 0L

    private fun Context?.isAttachedToActivity(): Boolean {
        return if (this == null || this.findActivity() == null || this.findActivity()?.isFinishing == true || this.findActivity()?.isDestroyed == true) false else true
    }
    private fun Context?.findActivity(): Activity? {
        return when (this) {
            null -> {
                null
            }
            is Activity -> {
                this
            }
            is ContextWrapper -> {
                baseContext.findActivity()
            }
            else -> {
                null
            }
        }
    }

    /**
     * Created once per view: after it has started or ended, job.start does nothing, so a later
     * start only overwrites second.
     */
    private val job = GlobalScope.launch(Dispatchers.Main,start = CoroutineStart.LAZY) {
        try {
            for (e in ticker) {
                // Once the Activity is destroyed, or there is none, the countdown ends.
                val activity = context.findActivity()
                if (activity == null || activity.isDestroyed) return@launch
                // While the Activity is finishing, ticks are skipped without
                // decrementing, so the countdown pauses.
                if (context.isAttachedToActivity()) {
                    // The starting value is never shown: start(3) displays 2, 1 and 0 on the first
                    // three ticks, and the fourth tick takes the count to -1 and finishes.
                    second--
                    if (second < 0) {
                        cancel()
                        listener?.onFinish()
                        return@launch
                    }
                    val time = TimeUtils.formatMillis(second * 1000)
                    text = time

                }
            }
        } catch (e: Exception) {
            // Any failure simply ends the countdown
        } finally {
            ticker.cancel()
        }
    }

    interface CountdownFinishListener {
        fun onFinish()
    }

    fun cancel() {
        job.cancel()
    }

    fun setOnTimeListener(
        timeListener: CountdownFinishListener
    ) {
        this.listener = timeListener
    }

    fun start(second: Long = 0) {
        if (second > 0) {
            this.second = second
            job.start()
        }
    }

}
