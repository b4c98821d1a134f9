package com.velnovo.component.renteza.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The wheel's critical-hit progress: an open arc whose filled part is the current value's share of
 * the maximum. Values above the maximum fill the whole arc.
 */
class ArcProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val startAngle = 135f
    private val fullSweep = 270f
    private var maxValues = 100f
    private var currentValues = 0f

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#33FFFFFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FFD54F")
    }
    private val rectF = RectF()

    fun setMaxValues(maxValues: Int) {
        this.maxValues = maxValues.toFloat()
        invalidate()
    }

    /** Takes the progress as the callers have it, a whole number or a fraction. */
    fun setCurrentValues(currentValues: Number) {
        this.currentValues = currentValues.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = minOf(width, height) / 10f
        trackPaint.strokeWidth = stroke
        progressPaint.strokeWidth = stroke
        rectF.set(
            paddingLeft + stroke / 2,
            paddingTop + stroke / 2,
            width - paddingRight - stroke / 2,
            height - paddingBottom - stroke / 2
        )
        canvas.drawArc(rectF, startAngle, fullSweep, false, trackPaint)
        if (maxValues > 0f) {
            val share = (currentValues / maxValues).coerceIn(0f, 1f)
            canvas.drawArc(rectF, startAngle, fullSweep * share, false, progressPaint)
        }
    }
}
