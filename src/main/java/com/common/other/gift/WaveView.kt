package com.common.other.gift

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/**
 * 扩散波纹: while running, a new circle starts every [speed] ms at the initial radius and
 * spreads to the max radius over the duration, fading out as it goes. Hiding or detaching the
 * view stops new circles.
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circles = ArrayList<Long>()
    private var initialRadius = 0f
    private var maxRadius = 0f
    private var duration = 2000L
    private var speed = 500L
    private var interpolator: Interpolator = LinearInterpolator()
    private var running = false

    private val createCircle = object : Runnable {
        override fun run() {
            if (running) {
                circles.add(System.currentTimeMillis())
                invalidate()
                postDelayed(this, speed)
            }
        }
    }

    fun setInitialRadius(radius: Int) {
        initialRadius = radius.toFloat()
    }

    fun setMaxRadius(radius: Int) {
        maxRadius = radius.toFloat()
        requestLayout()
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setStyle(style: Paint.Style) {
        paint.style = style
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    fun start() {
        if (!running) {
            running = true
            createCircle.run()
        }
    }

    private fun stop() {
        running = false
        removeCallbacks(createCircle)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (maxRadius * 2).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = System.currentTimeMillis()
        val iterator = circles.iterator()
        while (iterator.hasNext()) {
            val progress = (now - iterator.next()).toFloat() / duration
            if (progress >= 1f) {
                iterator.remove()
                continue
            }
            val fraction = interpolator.getInterpolation(progress)
            paint.alpha = (255 * (1f - fraction)).toInt()
            canvas.drawCircle(width / 2f, height / 2f, initialRadius + (maxRadius - initialRadius) * fraction, paint)
        }
        if (circles.isNotEmpty()) {
            postInvalidateDelayed(16)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != VISIBLE) {
            stop()
            circles.clear()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
        circles.clear()
    }
}
