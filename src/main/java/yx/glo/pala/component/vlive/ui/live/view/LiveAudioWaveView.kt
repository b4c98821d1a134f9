/*
 * Draws concentric circle outlines centred in the view that spread outward and fade as they grow.
 * The count, colour and stroke width come from styled attributes, and onSizeChanged sets the
 * radius range and spaces the starting radii. Each onDraw draws every circle, moves each radius
 * outward, wraps any that pass the edge back to the inner radius, and schedules the next frame 200
 * ms later while animating is true. toggle switches that loop on or off.
 */
package yx.glo.pala.component.vlive.ui.live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import attrs.AttrStyleables

/**
 * 水波纹效果视图[LiveAudioWaveView]
 */
class LiveAudioWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var waveColor = 0
    private var waveCount = 0
    private var strokeWidth = 0f
    private var paint: Paint? = null
    private var viewWidth = 0
    private var viewHeight = 0
    private var centerX = 0
    private var centerY = 0
    private var maxRadius = 0f
    /**
     * Current radius in pixels of each wave; its size is waveCount as read from the attributes.
     */
    private lateinit var waveDegreeArr: FloatArray
    private var minRadius = 0f
    private var animating = true

    init {
        // Attributes must be read first, because initPaint sizes the array and sets the colour
        // from them.
        readAttributes(context, attrs)
        initPaint()
    }

    /**
     * 转换dp值为px值
     */
    private fun dpToPx(dpValue: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * 绘制水波纹效果
     */
    private fun drawWaves(canvas: Canvas) {

        for (i in 0 until waveCount) {
            // 根据水波半径动态调整透明度
            paint!!.alpha = (255 - waveDegreeArr[i] * 255 / maxRadius).toInt()
            paint!!.strokeWidth = strokeWidth
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), waveDegreeArr[i], paint!!)
        }
        for (i in waveDegreeArr.indices) {
            waveDegreeArr[i] += 4f
            // The two steps move each wave 8px per frame; in a 200px view a wave at 96 goes to 104
            // and, being past 100, wraps to 50.
            waveDegreeArr[i] += 4f
            if (waveDegreeArr[i] > maxRadius) {
                waveDegreeArr[i] = minRadius
            }
        }
        // 控制刷新频率，视需求可调整
        if (animating) {
            // About five frames a second; once toggle turns animating off, no further frame is
            // scheduled.
            postInvalidateDelayed(200)
        }
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.color = waveColor
        paint!!.style = Paint.Style.STROKE
        waveDegreeArr = FloatArray(waveCount)
    }

    /**
     * 读取自定义属性
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta =
            context.obtainStyledAttributes(
                attrs,
                AttrStyleables.LiveAudioWaveView
            )
        try {
            // Indices follow the styleable's attribute order; the defaults are red, 4 waves and a
            // raw 2px stroke.
            waveColor = ta.getColor(0, Color.RED)
            waveCount = ta.getInt(1, 4)
            strokeWidth = ta.getDimension(2, 2f)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ta.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawWaves(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = widthMeasureSpec
        var height = heightMeasureSpec
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // Wrap-content or unconstrained sizes become exactly 120dp, truncated to whole pixels by
        // dpToPx.
        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.makeMeasureSpec(dpToPx(120), MeasureSpec.EXACTLY)
        }
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.makeMeasureSpec(dpToPx(120), MeasureSpec.EXACTLY)
        }
        super.onMeasure(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        centerX = viewWidth / 2
        centerY = viewHeight / 2
        // A 200x300 view gives a centre of (100, 150), maxRadius 100 and minRadius 50.
        maxRadius = minOf(viewWidth, viewHeight) / 2.0f
        minRadius = minOf(viewWidth, viewHeight) / 4.0f

        for (i in 0 until waveCount) {
            // Starting radii are spaced evenly from minRadius: with 4 waves between 50 and 100
            // they are 50, 62.5, 75 and 87.5.
            waveDegreeArr[i] = minRadius + (maxRadius - minRadius) / waveCount * i
        }
    }

    fun toggle() {
        animating = !animating
        // invalidate draws one more frame, which also advances the radii even when animating is
        // now off.
        invalidate()
    }

    companion object
}
