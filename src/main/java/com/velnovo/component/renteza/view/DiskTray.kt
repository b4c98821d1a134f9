/*
 * Draws the wheel's coloured slices as pie arcs inside a square sized from the padded width,
 * starting at the top and going clockwise. DiskLayout supplies the item count and colour strings
 * through setData and a starting angle through setRotateAngle. Both calls store the value and
 * request a redraw. onLayout sets the square's size, so drawing depends on it having run.
 */
package com.velnovo.component.renteza.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class DiskTray @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var contentWidth = 0
    private var contentHeight = 0
    private var paddingLeftF = 0f
    private var paddingTopF = 0f
    private var trayWidth = 0f

    private val backgroundColor = Color.parseColor("#FFFFFF")
    private var colorList = listOf<String>()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val startAngle = -90f
    private val fullSweep = 360f
    private var sweepStep = 0f
    private var rotateAngle = 0f
    /**
     * Starts at 9, but sweepStep stays 0 until setData is called, so every slice has zero sweep
     * before then.
     */
    private var itemCount = 9

    private fun drawSlices(canvas: Canvas?) {
        val rectF = RectF(
            paddingLeftF,
            paddingTopF,
            paddingLeftF + trayWidth,
            paddingTopF + trayWidth
        )
        val dataSize = itemCount
        // With no items, the whole circle is filled with white.
        if (dataSize == 0) {
            paint.color = backgroundColor
            canvas?.drawArc(rectF, startAngle, fullSweep, true, paint)
            return
        }
        var offsetAngle = startAngle + rotateAngle
        for (index in 0 until dataSize) {
            // Items beyond the colour list reuse the first colour, so 5 items with 3 colours use
            // colours 0, 1, 2, 0, 0. Each string goes through Color.parseColor and must be in a
            // form it accepts, such as "#RRGGBB".
            val colorIndex = if (index >= colorList.size) 0 else index
            paint.color = Color.parseColor(colorList[colorIndex])
            canvas?.drawArc(rectF, offsetAngle, sweepStep, true, paint)
            offsetAngle += sweepStep
        }
    }


    fun setData(itemCount: Int, colorList: List<String>) {
        this.itemCount = itemCount
        this.colorList = colorList
        // A count of 0 gives a full-circle step to match the blank fill; 4 items give 90 degrees
        // per slice.
        sweepStep = if (itemCount == 0) fullSweep else fullSweep / itemCount
        postInvalidate()
    }

    fun setRotateAngle(rotateAngle: Float) {
        this.rotateAngle = rotateAngle
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSlices(canvas)
    }


    /**
     * Compute the bounds of the tray.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        contentWidth = measuredWidth - paddingLeft - paddingRight
        contentHeight = measuredHeight - paddingTop - paddingBottom
        paddingLeftF = paddingLeft.toFloat()
        paddingTopF = paddingTop.toFloat()
        // The arc square has the padded width on both sides and is drawn from the top-left
        // padding.
        trayWidth = contentWidth.toFloat()
    }

    /**
     * Use the smaller side for both dimensions.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        // Measures square from the smaller side, in the same way as DiskLayout.
        if (widthSize >= heightSize) {
            widthMeasureSpec = heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
