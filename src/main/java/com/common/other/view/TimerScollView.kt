/*
 * Inflates a timer layout into a linear layout and runs a per-second countdown into its host-up
 * time text, then tells a ScrollListener that scrolling has ended. startScroll posts a delayed
 * runnable on a main-thread handler, and that runnable reports the scroll start. stopScroll clears
 * every pending callback on the handler. setUpGiftUpTime must run after inflation because it reads
 * its text view from the binding. clearTopStatus cancels the timer and also signals the end.
 * Subclasses can override the interval and the empty reset and setData hooks.
 */
package com.common.other.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import attrs.AttrStyleables
import timeutils.TimeUtils
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse
import yx.glo.pala.databinding.LayoutTimerViewBinding

@SuppressLint("ViewConstructor")
open class TimerScollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ScrollableView {
    /**
     * startScroll posts this runnable. When it runs, it passes this view to the listener's
     * onScrollStart.
     */
    private val scrollRunnable = Runnable { dispatchScroll(this@TimerScollView) }
    private var iAutoScoll: ScrollListener? = null
    private var handler: Handler = Handler(Looper.getMainLooper())
    private lateinit var hostUpTimeView: TextView
    private lateinit var hostUpLayout: View
    private var countDownTimer: CountDownTimer? = null
    private var timerViewBinding: LayoutTimerViewBinding? = null

    init {
        // The typed array is recycled at once, and no attribute is read from it.
        context.obtainStyledAttributes(
            attrs, AttrStyleables.HeadAnimaView
        ).recycle()
        val dm: DisplayMetrics = context.applicationContext.resources.displayMetrics
        initViews()
    }

    fun setTimerViewBinding(value: LayoutTimerViewBinding?) {
        timerViewBinding = value
    }

    fun getTimerViewBinding(): LayoutTimerViewBinding? {
        return timerViewBinding
    }

    private fun dispatchScroll(v: ScrollableView) {
        if (iAutoScoll != null) {
            iAutoScoll!!.onScrollStart(v)
        }
    }

    private fun initViews() {
        // The third argument (true) attaches the inflated layout directly to this view.
        timerViewBinding = LayoutTimerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    open fun scrollInterval(): Long {
        return 4000
    }


    override fun addScollListener(l: ScrollListener?) {
        iAutoScoll = l
    }

    open fun stopScroll() {
        // Passing null removes every callback and message, including scrollRunnable and anything
        // else posted to a handler that was swapped in with setMHandler.
        handler.removeCallbacksAndMessages(null)
    }

    open fun clearTopStatus() {
        countDownTimer?.cancel()
        timerViewBinding?.tvHostUpTime?.text = ""
        iAutoScoll?.onScrollEnd(this)
    }

    open fun reset() {

    }

    fun getMHandler(): Handler {
        return handler
    }

    fun getMIAutoScoll(): ScrollListener? {
        return iAutoScoll
    }

    fun setMHandler(mHandler: Handler) {
        handler = mHandler
    }

    fun setMIAutoScoll(mIAutoScoll: ScrollListener?) {
        iAutoScoll = mIAutoScoll
    }

    open fun setData(data: ChatRoomUserInfoResponse.TagBanner?) {

    }

    /**
     * Ticks every 1000 ms. Because it is nested in this class, it can read the owning view's
     * private timer and text view.
     */
    class HostUpCountDownTimer(millisInFuture: Long, private val view: TimerScollView) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            view.countDownTimer?.cancel()
            view.getMIAutoScoll()?.onScrollEnd(view)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Adds 1000 ms before formatting. For example, 2999 ms left is formatted as 3999 ms.
            view.hostUpTimeView.text = TimeUtils.formatTime(millisUntilFinished + 1000)
        }
    }

    fun setUpGiftUpTime(countTime: Long) {
        // Without a binding, nothing is set up. The lateinit views are assigned only here, so
        // onTick depends on this call having assigned them.
        val binding = timerViewBinding ?: return
        hostUpLayout = binding.hostUpLayout
        hostUpTimeView = binding.tvHostUpTime

        // A negative time is ignored. Any running timer is cancelled first, so only one timer
        // counts down.
        if (countTime >= 0) {
            countDownTimer?.cancel()
            countDownTimer = HostUpCountDownTimer(countTime, this)
            countDownTimer?.start()

        }
    }

    open fun startScroll() {
        handler.removeCallbacks(scrollRunnable)
        // The old runnable is removed first, so only one stays pending. The delay is 1.4 times the
        // interval: the default 4000 ms gives 5600 ms.
        handler.postDelayed(scrollRunnable, (scrollInterval() * 1.4f).toLong())
    }


}
