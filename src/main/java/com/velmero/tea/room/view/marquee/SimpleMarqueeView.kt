/*
 * Draws one line of text and, when it is wider than the padded view, scrolls it left in a loop,
 * drawing a second copy one gap behind so the wrap looks continuous. Edges can fade through
 * gradients built from a solid background color. setText posts a refresh that measures the text,
 * sets the overflow flag and calls restartScroll. That starts a ValueAnimator whose value becomes
 * scrollOffset for onDraw. Each animator runs one pass, and its end listener starts the next pass
 * while the view stays visible and overflowing. Visibility changes and detaching stop or restart
 * the cycle.
 */
package com.velmero.tea.room.view.marquee

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import attrs.AttrStyleables
import kotlin.math.abs

class SimpleMarqueeView : View {
    /**
     * Both constructors call initAttributes, which replaces these defaults with display metrics
     * before any conversion uses them.
     */
    private var density = 2f
    private var scaledDensity = 2f

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel, e.g. 14dp at density 2.75 gives
     * 38.5 + 0.5, truncated to 39.
     */
    private fun dpToPx(dipValue: Float): Int {
        return (dipValue * density + 0.5f).toInt()
    }

    /**
     * onDraw only checks for 1: text that fits is then left-aligned at paddingStart, and any other
     * value centers it.
     */
    private var scrollMode = 1
    private var textSize = 33f

    private fun spToPx(spValue: Float): Int {
        return (spValue * scaledDensity + 0.5f).toInt()
    }

    private var textColor: Int = Color.parseColor("#000000")
    private var typeface: Typeface = Typeface.DEFAULT
    var text: String = ""
        private set
    private var gradientWidth = 0f
    private var gap = 0f
    /**
     * Milliseconds per scrolled pixel: a 300px text with a 133px gap gives 433 * 12 = 5196 ms per
     * pass.
     */
    private var scrollSpeed: Long = 12
    /**
     * Applied before every pass, because each pass builds a new animator.
     */
    private var startDelay: Long = 1500

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initAttributes(context, attrs, defStyleAttr)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val displayMetrics = context.applicationContext.resources.displayMetrics
        density = displayMetrics.density
        scaledDensity = displayMetrics.scaledDensity
        // Attribute values are read by their index in the SimpleMarqueeView styleable
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                AttrStyleables.SimpleMarqueeView,
                defStyleAttr,
                defStyleAttr
            )
        // Default size is 12sp, e.g. 36px at scaledDensity 3.
        textSize = typedArray.getDimension(8, spToPx(12f).toFloat())
        textColor = typedArray.getColor(7, Color.parseColor("#000000"))
        val fontStyle = typedArray.getInt(9, 1)

        // Values outside 1 to 4 keep the initial DEFAULT typeface.
        when (fontStyle) {
            1 -> typeface = Typeface.DEFAULT
            2 -> typeface = Typeface.DEFAULT_BOLD
            3 -> typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
            4 -> typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
        }

        val textToSet = typedArray.getString(6) ?: ""
        gradientWidth = typedArray.getDimension(4, dpToPx(14f).toFloat())
        gap = typedArray.getDimension(3, dpToPx(133f).toFloat())
        scrollSpeed = typedArray.getInt(5, 12).toLong()
        startDelay = typedArray.getInt(0, 1500).toLong()
        scrollMode = typedArray.getInt(1, 1)
        typedArray.recycle()
        // text starts empty, so an empty or missing attribute matches it and setText returns
        // without scheduling a refresh.
        setText(textToSet)
    }

    private var leftGradient: LinearGradient? = null
    private var rightGradient: LinearGradient? = null
    private val shadowPaint by lazy { createShadowPaint() }
    /**
     * Only a ColorDrawable background yields gradients; with other backgrounds or a zero
     * gradientWidth the fields keep their previous values, null at first, so no fade is drawn.
     * Needs width, so it runs from setText's posted block.
     */
    private fun updateGradients() {
        val background = background
        if (background is ColorDrawable) {
            val backgroundColor = background.color
            val solid = ColorDrawable(backgroundColor)
            // Setting the drawable's alpha to full and then to zero gives the background's own
            // color and the same color fully transparent, so the fade changes only alpha.
            solid.alpha = 0xFF
            val color = solid.color
            solid.alpha = 0x00
            val transparent = solid.color

            if (gradientWidth > 0f) {
                leftGradient = LinearGradient(
                    paddingStart.toFloat(),
                    0f,
                    paddingStart + gradientWidth,
                    0f,
                    color,
                    transparent,
                    Shader.TileMode.CLAMP
                )
                rightGradient = LinearGradient(
                    width.toFloat() - paddingEnd - gradientWidth,
                    0f,
                    width.toFloat() - paddingEnd,
                    0f,
                    transparent,
                    color,
                    Shader.TileMode.CLAMP
                )
            }
        }
    }

    private fun createShadowPaint(): Paint {
        return Paint()
    }

    /**
     * Built on first use, which comes after initAttributes has set the color, size and typeface it
     * copies.
     */
    private val textPaint by lazy { createTextPaint() }

    private fun createTextPaint(): TextPaint {
        val paint = TextPaint()
        paint.color = textColor
        paint.textSize = textSize
        paint.typeface = typeface
        paint.isAntiAlias = true
        return paint
    }

    private var textWidth = 0
    private fun measureTextWidth() {
        textWidth = textPaint.measureText(text).toInt()
    }

    private var clipRect: Rect = Rect()

    /**
     * Only a wrap_content (AT_MOST) height is replaced: textSize plus each vertical padding raised
     * to at least 3dp. With textSize 36, density 3 and no padding the height is 36 + 9 + 9 = 54.
     * Other modes keep super's result.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        if (heightMode == View.MeasureSpec.AT_MOST) {
            val mRecommendedHeight = dpToPx(3f)
            var paddingTop = paddingTop
            var paddingBottom = paddingBottom
            paddingTop = if (paddingTop < mRecommendedHeight) mRecommendedHeight else paddingTop
            paddingBottom = if (paddingBottom >= mRecommendedHeight) paddingBottom else mRecommendedHeight
            val newHeight =
                (textSize + paddingTop + paddingBottom).toInt()
            setMeasuredDimension(width, newHeight)
        }
    }

    private var animator: ValueAnimator? = null
    private fun startAnimation() {
        cancelAnimation()
        val start = 0
        // Scrolling textWidth + gap puts the second copy exactly where the first started, so
        // restarting from 0 shows no jump.
        val end: Int = (textWidth + gap).toInt()
        val duration: Long = ((textWidth + gap) * scrollSpeed).toLong()
        val animator = ValueAnimator.ofInt(start, end)
        animator.interpolator = LinearInterpolator()
        animator.duration = duration
        // A single pass; onAnimationEnd starts the next one, which is why startDelay recurs.
        animator.repeatCount = 0
        animator.startDelay = startDelay
        animator.addUpdateListener { valueAnimator ->
            scrollOffset = if (overflow == 0) {
                valueAnimator.cancel()
                0
            } else {
                valueAnimator.animatedValue as Int
            }
            postInvalidateOnAnimation()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // paused is true only inside cancelAnimation.
                if (!paused && visibility == VISIBLE) {
                    if (overflow == 1) restartScroll()
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator.start()
        this.animator = animator
    }

    private var paused = false
    private fun cancelAnimation() {
        val animator = this.animator
        if (animator != null) {
            paused = true
            // Listeners are removed before cancel(), so the cancel cannot reach onAnimationEnd and
            // start another pass. scrollOffset resets even when no animator exists.
            animator.removeAllListeners()
            animator.removeAllUpdateListeners()
            animator.cancel()
            paused = false
            this.animator = null
        }
        scrollOffset = 0
    }

    fun pause() {
        animator?.takeIf { it.isRunning }?.pause()
    }

    fun resume() {
        // ValueAnimator.resume() has no effect when the animator is not paused.
        animator?.resume()
    }

    fun setText(text: String, force: Boolean = false) {
        // Identical text is ignored unless force is set. The work is posted so it runs after
        // layout with a real width, and visibility is checked when it runs. Width must be measured
        // before updateScrollMode, and overflow set before restartScroll.
        if (!force && this.text == text) return
        this.text = text
        cancelAnimation()
        post {
            if (visibility == VISIBLE) {
                updateGradients()
                measureTextWidth()
                updateScrollMode()
                restartScroll()
            }
        }
    }

    private var overflow = 0
    private fun updateScrollMode() {
        // Example: width 300, padding 10 each side, text 290 gives 310 > 300, so overflow is 1.
        overflow = if (textWidth + paddingStart + paddingEnd > width) 1 else 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    override fun setVisibility(visibility: Int) {
        // Repeating the current value changes nothing else; a change to VISIBLE forces a full
        // refresh even for unchanged text, and any other value stops scrolling.
        if (this.visibility == visibility) {
            super.setVisibility(visibility)
            return
        }
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            setText(text, force = true)
        } else {
            cancelAnimation()
        }
    }

    private var scrollOffset = 0
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centered case example: width 300, padding 10 and 10, text 100 gives x = 10 + (280 - 100)
        // / 2 = 100.
        val x = if (overflow == 1 || scrollMode == 1) {
            -scrollOffset.toFloat() + paddingStart
        } else {
            paddingStart.toFloat() + (width - paddingStart - paddingEnd - textWidth) / 2.0f
        }
        clipRect.left = paddingStart
        clipRect.top = paddingTop
        clipRect.right = width - paddingEnd
        clipRect.bottom = height - paddingBottom
        // The clip keeps both copies and the fades inside the padding.
        canvas.clipRect(clipRect)
        canvas.drawText(text,
            x,
            (height - textSize) / 2.0f + textSize - spToPx(1f),
            textPaint)
        if (overflow == 1) {
            val textBaseX = x + textWidth + gap
            canvas.drawText(text,
                textBaseX,
                (height - textSize) / 2.0f + textSize - spToPx(1f),
                textPaint)
            // isRunning is false during the start delay, so the left fade is hidden while the text
            // rests at its start. It is also hidden once the first copy has scrolled almost fully
            // past the left edge.
            if (abs(x) < textWidth - paddingStart && animator?.isRunning == true) {
                leftGradient?.let {
                    shadowPaint.shader = it
                    canvas.drawRect(paddingStart.toFloat(),
                        0f,
                        paddingStart + gradientWidth,
                        height.toFloat(),
                        shadowPaint)
                }
            }
            // The right fade shows whenever text overflows, including during the delay.
            rightGradient?.let {
                shadowPaint.shader = it
                canvas.drawRect(width.toFloat() - paddingEnd - gradientWidth,
                    0f,
                    width.toFloat() - paddingEnd,
                    height.toFloat(),
                    shadowPaint)
            }
        }
    }

    private fun restartScroll() {
        // Both branches redraw, but only overflowing text gets an animator.
        scrollOffset = 0
        if (overflow == 0) {
            postInvalidateOnAnimation()
        } else {
            postInvalidateOnAnimation()
            startAnimation()
        }
    }
}
