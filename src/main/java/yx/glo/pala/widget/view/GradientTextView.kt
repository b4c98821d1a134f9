/*
 * Draws TextView text with a LinearGradient shader and an optional stroke that makes glyphs look
 * bolder. Stroke settings come from XML or setters and are applied to the shared paint at each
 * onDraw. The shader is rebuilt whenever size, orientation or colors change, because its end point
 * depends on width and height. Until the first size change or setter call there is no shader, and
 * onDraw paints a plain color.
 */
package yx.glo.pala.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import attrs.AttrStyleables

class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 渐变色方向
     *  HORIZONTAL: 水平渐变
     *  VERTICAL: 垂直渐变
     *  DIAGONAL: 对角线渐变
     */
    enum class GradientOrientation {
        HORIZONTAL,
        VERTICAL,
        DIAGONAL,
    }

    private var textStyle = 0
    private var textBoldSize = 0f
    /**
     * Starts as two copies of the text color at construction, which gives a uniform gradient.
     */
    private var colors: IntArray = intArrayOf(currentTextColor, currentTextColor)
    private var orientation: GradientOrientation = GradientOrientation.HORIZONTAL
    private var gradientShader: Shader? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.sdkr_mBoldTextView)
        textStyle = typedArray.getInt(1, 0)
        textBoldSize = typedArray.getFloat(0, 0f)
        typedArray.recycle()
    }

    /**
     * textBoldSize > 0 takes precedence over textStyle, so size 2f gives a 2px stroke even with
     * style 1. The else branch resets the stroke because the paint is shared and keeps earlier
     * settings.
     */
    private fun applyStroke(p: Paint) {
        if (textBoldSize > 0) {
            p.strokeWidth = textBoldSize
            p.style = Paint.Style.FILL_AND_STROKE
        } else when (textStyle) {
            1 -> {
                p.strokeWidth = 1f // 默认描边宽度
                p.style = Paint.Style.FILL_AND_STROKE
            }

            2 -> {
                p.strokeWidth = 1.5f // 加粗模式
                p.style = Paint.Style.FILL_AND_STROKE
            }

            else -> {
                p.strokeWidth = 0f
                p.style = Paint.Style.FILL
            }
        }
    }

    private fun updateShader() {
        if (colors.size < 2) {
            gradientShader = null
            return
        }
        // The gradient always starts at the top-left. For example, HORIZONTAL at width 200 runs
        // from (0,0) to (200,0), with colors spaced evenly because positions are null, and CLAMP
        // holds the end colors beyond that line.
        val (ex, ey) = when (orientation) {
            GradientOrientation.HORIZONTAL -> width.toFloat() to 0f
            GradientOrientation.VERTICAL -> 0f to height.toFloat()
            GradientOrientation.DIAGONAL -> width.toFloat() to height.toFloat()
        }

        gradientShader = LinearGradient(
            0f, 0f, ex, ey,
            colors, null,
            Shader.TileMode.CLAMP
        )
    }

    fun getTextBoldSize(): Float = textBoldSize

    fun getTextStyle(): Int = textStyle

    override fun onDraw(canvas: Canvas) {
        val paint = this.paint
        applyStroke(paint)

        if (gradientShader != null) {
            getPaint().shader = gradientShader
            super.onDraw(canvas)
            getPaint().shader = null // 清除以免影响父类
            return
        }

        getPaint().color = colors.firstOrNull() ?: currentTextColor
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    fun setGradientOrientation(newOrientation: GradientOrientation) {
        this.orientation = newOrientation
        updateShader()
        invalidate()
    }

    fun setTextColors(vararg newColors: Int) {
        colors = when {
            // Padding to at least two colors keeps the LinearGradient valid; setTextColors(RED)
            // yields [RED, RED].
            newColors.isEmpty() -> intArrayOf(currentTextColor, currentTextColor)
            newColors.size == 1 -> intArrayOf(newColors[0], newColors[0])
            else -> newColors
        }
        updateShader()
        invalidate()
    }

    /**
     * Style and bold size only invalidate; applyStroke reads them at the next onDraw.
     */
    fun setTextStyle(style: Int) {
        this.textStyle = style
        invalidate()
    }

    fun setTextBoldSize(size: Float) {
        this.textBoldSize = size
        invalidate()
    }
}
