/*
 * Draws one digit, or "?", and animates it by shifting a column of three digits (above, centered,
 * below) vertically by scrollOffset. start() runs a ValueAnimator whose frames post runnables that
 * step scrollOffset. onDraw advances the digit each time the offset passes a full cell, and stops
 * once the digit matches mTargetNum. When the animator ends normally, the view lands on the
 * requested digit and invokes the callback. Cancelling it through stop() or a new start() returns
 * the view to "?".
 */
package com.velnovo.brameren.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min
import lucky.R
import app.dalrelor.getColor
import app.dalrelor.spToPx

class LuckyScrollNumberView : View {
    constructor(context: Context?) : super(context) {
        initPaint()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaint()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaint()
    }

    enum class Mode {
        DOWN, UP
    }

    // paint object for drawing in onDraw
    private lateinit var mPaint: Paint

    // numbers drawn above, at and below the center
    private var topNum = 0
    /**
     * updateNumber keeps only one neighbor in step with currentNum: topNum in DOWN mode, bottomNum
     * in UP mode.
     */
    private var currentNum = 0
    private var bottomNum = 0
    private var textX = 0
    /**
     * -1 matches no digit, so onDraw keeps rolling. A value in 0..9 stops the roll once currentNum
     * reaches it.
     */
    var mTargetNum = -1

    // fraction of scroll cycle completed
    private var scrollOffset = 0f
    private var textHeight = 0
    /**
     * When true, onDraw draws only "?". resetUnknown sets it; drawNumber and start clear it.
     */
    private var showUnknown = true

    /**
     * Step added to the scroll offset on each animation frame;
     * the larger this value is, the quicker the animation proceeds
     */
    var dFraction: Float = 0.1f

    // rectangle for determining text bounds
    var mTextBounds = Rect()

    /**
     * Set/get the text size of the scrolling text
     */
    var mTextSize = spToPx(18f)
        set(mTextSize) {
            field = mTextSize
            mPaint.textSize = mTextSize.toFloat()
            updateTextHeight()
            requestLayout()
            invalidate()
        }

    /**
     * Set a color resource id; get the resolved text color
     */
    var mTextColor = getColor(R.color.luck_blue_500)
        set(mTextColor) {
            field = getColor(mTextColor)
            invalidate()
        }

    /**
     * Mode on scrolling, which can be DOWN(from top to bottom) or UP(from bottom to top)
     */
    var mMode = Mode.DOWN

    var typeface: Typeface? = null

    /**
     * Only one animator is kept at a time; start and stop cancel the previous one.
     */
    private var animator: ValueAnimator? = null

    // Runnables that step scrollOffset by dFraction to animate smoothly
    private val decrementRunnable = Runnable {
        // Speed depends on how many frames post this runnable, not on the duration: at the default
        // dFraction, ten posts take the offset from 0 to 1, which is one digit step.
        scrollOffset -= dFraction
        invalidate()
    }

    private val incrementRunnable = Runnable {
        scrollOffset += dFraction
        invalidate()
    }


    private fun drawCurrentNumber(canvas: Canvas?) {
        // Subtracting the midpoint of ascent and descent centers the glyphs. With ascent -28 and
        // descent 7 the midpoint is -10.5, so the baseline sits 10.5 px below the center.
        val yPos = measuredHeight / 2
        val fm = Paint.FontMetrics()
        mPaint.getFontMetrics(fm)
        //结论：baseline =（bottom + top）/2 - （descent + ascent）/2 + center
        val baseline: Float = ((fm.descent + fm.ascent) / 2)
        //关键代码，解决文字竖行居中问题
        canvas?.drawText(currentNum.toString(), textX.toFloat(), (yPos - baseline), mPaint)
    }

    private fun drawBottomNumber(canvas: Canvas?) {
        // One cell below the center: with a height of 100 and a textHeight of 40, the baseline is
        // at 150 + 20 = 170 before translation.
        val yPos = measuredHeight * 3 / 2 + textHeight / 2
        canvas?.drawText(bottomNum.toString(), textX.toFloat(), yPos.toFloat(), mPaint)
    }

    private fun drawTopNumber(canvas: Canvas?) {
        // One cell above the center: with the same numbers, y is -(50 - 20) = -30, and a full DOWN
        // offset of 100 moves it to 70.
        val yPos = (measuredHeight / 2 - textHeight / 2) * -1
        canvas?.drawText(topNum.toString(), textX.toFloat(), yPos.toFloat(), mPaint)
    }

    private fun drawUnknown(canvas: Canvas?) {
        val yPos = measuredHeight / 2
        val fm = Paint.FontMetrics()
        mPaint.getFontMetrics(fm)
        //结论：baseline =（bottom + top）/2 - （descent + ascent）/2 + center
        val baseline: Float = ((fm.descent + fm.ascent) / 2)
        //关键代码，解决文字竖行居中问题
        canvas?.drawText("?", textX.toFloat(), (yPos - baseline), mPaint)
    }

    private fun updateNumber(next: Int) {
        // Wraps 10 to 0. For example, onDraw advancing from 9 passes 10, which becomes 0, and the
        // neighbor becomes 1.
        currentNum = if (next + 1 > 10) 0 else next

        when (mMode) {
            Mode.DOWN -> topNum = if (currentNum + 1 < 10) currentNum + 1 else 0
            Mode.UP -> bottomNum = if (currentNum + 1 < 10) currentNum + 1 else 0
        }
    }

    private fun initPaint() {
        mPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = mTextSize.toFloat()
            color = mTextColor
            typeface = Typeface.createFromAsset(context.assets, "fonts/Charter-Black.ttf")
            typeface = typeface
        }
        updateTextHeight()
    }

    private fun measureHeight(measureSpec: Int): Int {
        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.EXACTLY -> result = specSize
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                // Without an exact size, the height is the ink height of "0" at the current text
                // size.
                mPaint.getTextBounds("0", 0, 1, mTextBounds)
                result = mTextBounds.height()
            }
            else -> {}
        }
        if (specMode == MeasureSpec.AT_MOST) {
            result = min(result, specSize)
        }
        // Padding is added in every mode, so an EXACTLY size also grows by the padding.
        return result + paddingTop + paddingBottom
    }

    private fun updateTextHeight() {
        // Measures only the first character of currentNum. This is called from initPaint and the
        // mTextSize setter, so textHeight follows the current text size.
        mPaint.getTextBounds(currentNum.toString(), 0, 1, mTextBounds)
        textHeight = mTextBounds.height()
    }

    private fun measureWidth(measureSpec: Int): Int {
        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.EXACTLY -> result = specSize
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                mPaint.getTextBounds("0", 0, 1, mTextBounds)
                result = mTextBounds.width()
            }
            else -> {}
        }
        if (specMode == MeasureSpec.AT_MOST) {
            result = min(result, specSize)
        }
        return result + paddingLeft + paddingRight
    }

    fun drawNumber(startNum: Int, targetNum: Int){
        // Clears "?" before setNumber redraws; setNumber throws for any value outside 0..9.
        showUnknown = false
        mTargetNum = targetNum
        setNumber(startNum)
    }

    //METHODS THAT OVERRIDE SUPER
    override fun onDraw(canvas: Canvas) {
        mPaint.color = mTextColor
        if (showUnknown) {
            drawUnknown(canvas)
            return
        }
        when (mMode) {
            Mode.DOWN -> {
                // While off target, each full cell of offset advances the digit by one and
                // restarts the offset. On target, the offset is forced to 0, so runnables posted
                // late cannot move the digit.
                if (currentNum != mTargetNum) {
                    if (scrollOffset >= 1) {
                        scrollOffset = 0f
                        updateNumber(currentNum + 1)
                    }
                }else{
                    scrollOffset = 0f
                }
            }
            Mode.UP -> {
                if (currentNum != mTargetNum) {
                    if (scrollOffset <= -1) {
                        scrollOffset = 0f
                        updateNumber(currentNum + 1)
                    }
                }else{
                    scrollOffset = 0f
                }
            }
        }
        canvas.apply {
            save()
            // Moves the column by the offset as a fraction of the view height; positive offsets in
            // DOWN bring the top digit into view.
            translate(0f, scrollOffset * measuredHeight)
            drawTopNumber(this)
            drawCurrentNumber(this)
            drawBottomNumber(this)
            restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
        // Horizontal center of the padded content area; the paint is center-aligned, so digits are
        // drawn around this x.
        textX = paddingLeft + (measuredWidth - paddingLeft - paddingRight) / 2
    }


    fun resetNumber(startNum: Int, targetNum: Int) {
        mTargetNum = targetNum
        setNumber(startNum)
    }

    fun resetUnknown() {
        showUnknown = true
        // Puts currentNum at 0 and the mode's neighbor digit at 1.
        updateNumber(0)
        scrollOffset = 0f
        invalidate()
    }

    fun setNumber(number: Int) {
        if (number in 0..9) {
            updateNumber(number)
            scrollOffset = 0f
            invalidate() // redraw via onDraw()
        } else {
            throw RuntimeException("must in [0,9]")
        }
    }

    fun start(number: Int, scrollTime: Long, callBack: (() -> kotlin.Unit)?) {
        // Cancelling fires the old listener's onAnimationCancel, which calls resetUnknown.
        // showUnknown is cleared only after that, or the view would stay on "?".
        animator?.apply {
            cancel()
        }
        animator = null

        showUnknown = false
        // A target of -1 keeps onDraw rolling through the digits for the whole duration.
        resetNumber(0, -1)

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = scrollTime
            interpolator = LinearInterpolator()
            // Each frame posts one step; the animated value only feeds the log.
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                Log.d("animatedValue", animatedValue.toString())
                when (mMode) {
                    Mode.DOWN -> post(incrementRunnable)
                    Mode.UP -> post(decrementRunnable)
                }
            }
            addListener(object : Animator.AnimatorListener {
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // ValueAnimator also calls onAnimationEnd after a cancel. This flag keeps a
                    // cancelled run from landing on number or invoking the callback.
                    if (cancelled) return
                    // Lands on number and holds it there; a number outside 0..9 throws from
                    // setNumber at this point.
                    resetNumber(number, number)
                    callBack?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    resetUnknown()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        animator?.start()
    }

    /**
     * Cancelling runs onAnimationCancel, so a stopped view shows "?".
     */
    fun stop(){
        animator?.apply {
            cancel()
        }
        animator = null
    }
}
