/*
 * A TextView that draws text heavier by stroking glyph outlines as well as filling them. The
 * constructor reads two styled attributes, an explicit stroke width and a style code, and onDraw
 * uses them to set up the shared text paint before TextView draws. Changing either property
 * through its setter triggers a redraw.
 */
package com.mt.sdk.res.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

import com.mt.sdk.res.R

class BoldTextView : TextView {

    private var mTextStyle = 0
    private var mTextBoldSize = 0F

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    /**
     * Every shorter constructor ends here. With a null context no attributes are read, so both
     * fields stay 0 and the text draws as a plain fill.
     */
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        val attributes = context?.obtainStyledAttributes(attrs, R.styleable.sdkr_mBoldTextView)
        if (attributes != null) {
            mTextStyle = attributes.getInt(R.styleable.sdkr_mBoldTextView_sdkr_textStyle, 0)
            mTextBoldSize = attributes.getFloat(R.styleable.sdkr_mBoldTextView_sdkr_textBoldSize, 0f)
            // The TypedArray is recycled only after both values are read.
            attributes.recycle()
        }
    }

    var textStyle: Int
        get() = mTextStyle
        set(value) {
            mTextStyle = value
            invalidate()
        }

    var textBoldSize: Float
        get() = mTextBoldSize
        set(value) {
            mTextBoldSize = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // A positive bold size overrides textStyle entirely.
        if (mTextBoldSize > 0) {
            paint.strokeWidth = mTextBoldSize
            paint.style = Paint.Style.FILL_AND_STROKE
        } else {
            // Style 1 strokes at 1 px, style 2 at 1.5 px, and any other code resets the paint to a
            // plain fill, undoing a stroke left by an earlier draw.
            when (mTextStyle) {
                1 -> {
                    paint.strokeWidth = 1f
                    paint.style = Paint.Style.FILL_AND_STROKE
                }
                2 -> {
                    paint.strokeWidth = 1.5f
                    paint.style = Paint.Style.FILL_AND_STROKE
                }
                else -> {
                    paint.strokeWidth = 0f
                    paint.style = Paint.Style.FILL
                }
            }
        }
        // This runs only after the paint is configured, since TextView draws the text with this
        // same paint.
        super.onDraw(canvas)
    }
}
