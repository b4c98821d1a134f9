/*
 * Scrolls a single line of text once from its start to its end and then stops, reporting the
 * result to a listener. startScroll clears any earlier run and requests a redraw so that onDraw
 * measures the text width. After MARQUEE_DELAY it starts a linear animator that drives scrollTo
 * across the overflow. Text that fits reports false at once, and a finished scroll reports true.
 */
package com.common.other.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.text.LineBreaker
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView

/**
 * 只滚动一次的跑马灯文本视图
 */
class TextOnMarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
): AppCompatTextView(context, attrs) {
    // 当前滚动位置
    var currentScrollX = 0

    // 是否已停止
    var isStop = false

    // 内容宽度
    private var contentWidth = 0

    // 是否已完成测量
    var isMeasure = false

    // 滚动速度
    var mMarqueeVelocity = 3

    // 滚动状态监听器
    var marqueeCompleteListener: ScrollStateListener? = null

    // 动画器
    private var scrollAnimator: ValueAnimator? = null

    /**
     * Single-line left-to-right layout keeps the text on one horizontal line, which is the width
     * measureText returns.
     */
    init {
        setMarqueeRepeatLimit(1)
        setSingleLine(true)
        textDirection = TEXT_DIRECTION_LTR
        breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        hyphenationFrequency = LineBreaker.HYPHENATION_FREQUENCY_NONE
    }

    // 启动滚动
    private fun startScrolling() {
        // Set by resetScroll or by completion, so a stale posted run does nothing.
        if (isStop) return
        
        // Overflow in pixels. If it is zero or less, the text fits, so the listener gets false and
        // no animator starts.
        val scrollRange = contentWidth - width
        if (scrollRange <= 0) {
            marqueeCompleteListener?.onScrollChanged(false)
            return
        }

        // Speed is mMarqueeVelocity pixels per 1/60 s: 540 px of overflow at velocity 3 gives 540
        // × 1000 / 180 = 3000 ms. The floor of 1 prevents division by zero when velocity is 0 or
        // less.
        val duration = (scrollRange * 1000L / (mMarqueeVelocity * 60).coerceAtLeast(1))

        scrollAnimator = ValueAnimator.ofInt(0, scrollRange).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                currentScrollX = animator.animatedValue as Int
                scrollTo(currentScrollX, 0)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Leaves the text scrolled to its end, because no scrollTo(0, 0) happens here.
                    if (!isStop) {
                        isStop = true
                        currentScrollX = 0
                        isMeasure = false
                        marqueeCompleteListener?.onScrollChanged(true)
                    }
                }
            })
        }
        scrollAnimator?.start()
    }

    // 重置滚动状态
    private fun resetScroll() {
        isStop = true
        currentScrollX = 0
        isMeasure = false
        removeCallbacks(scrollRunnable)
        // Listeners are removed before cancel, so the end callback that cancel triggers cannot
        // report completion.
        scrollAnimator?.removeAllListeners()
        scrollAnimator?.removeAllUpdateListeners()
        scrollAnimator?.cancel()
        scrollAnimator = null
        scrollTo(0, 0)
    }

    // 延迟启动滚动的任务
    private val scrollRunnable = Runnable {
        startScrolling()
    }

    // 计算内容宽度
    private fun getContentWidth(): Int {
        // Measures the whole text with the current paint and ignores padding.
        val text = text.toString()
        return paint.measureText(text).toInt()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetScroll()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Measures once per run. startScroll clears isMeasure so that new text is measured again.
        if (!isMeasure) {
            contentWidth = getContentWidth()
            isMeasure = true
        }
    }

    // 设置文本内容
    fun setContentText(content: CharSequence) {
        setText(content)
        // Shows the start of the new text. It does not begin scrolling.
        scrollX = 0
    }

    // 开始滚动
    fun startScroll() {
        // resetScroll sets isStop to true, so the flags are cleared after it.
        resetScroll()
        isStop = false
        currentScrollX = 0
        isMeasure = false
        invalidate()
        // The delay lets the draw pass requested by invalidate measure the width before
        // startScrolling reads it.
        postDelayed(scrollRunnable, MARQUEE_DELAY)
    }

    companion object {
        const val MARQUEE_DELAY = 200L
    }
}
