/*
 * An AppCompatTextView whose background is a rounded GradientDrawable. It is either a two-color
 * gradient in one of six directions or a solid fill. Values come from XML once, and every setter
 * stores its value and rebuilds the whole background.
 */
package yx.glo.pala.widget.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import attrs.AttrStyleables

/**
 * 支持渐变色与圆角的 TextView。
 */
class GradientRoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var cornerRadius = 0f
    /**
     * With no attributes, this 0 gives a fully transparent solid background.
     */
    private var solidColor = 0
    private var startColor = 0
    private var endColor = 0
    private var orientation = GradientDrawable.Orientation.LEFT_RIGHT

    init {
        loadAttributes(attrs)
        applyBackground()
    }

    /**
     * A color int of 0 is treated as unset, and either end being non-zero selects the gradient. A
     * start of 0 with a red end gives a gradient from transparent to red.
     */
    private fun hasGradient(): Boolean = startColor != 0 || endColor != 0

    private fun loadAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.GradientRoundTextView)
        cornerRadius = typedArray.getDimension(
            0,
            cornerRadius
        )
        solidColor = typedArray.getColor(
            4,
            solidColor
        )
        startColor = typedArray.getColor(
            3,
            startColor
        )
        endColor = typedArray.getColor(
            1,
            endColor
        )
        val orientationValue = typedArray.getInt(
            2,
            0
        )
        // Values 1 to 5 pick the listed directions, and 0 or any unknown value gives LEFT_RIGHT.
        orientation = orientationFromValue(orientationValue)
        typedArray.recycle()
    }

    private fun orientationFromValue(value: Int): GradientDrawable.Orientation {
        return when (value) {
            1 -> GradientDrawable.Orientation.RIGHT_LEFT
            2 -> GradientDrawable.Orientation.TOP_BOTTOM
            3 -> GradientDrawable.Orientation.BOTTOM_TOP
            4 -> GradientDrawable.Orientation.TL_BR
            5 -> GradientDrawable.Orientation.TR_BL
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    private fun applyBackground() {
        val drawable = if (hasGradient()) {
            GradientDrawable(orientation, intArrayOf(startColor, endColor)).apply {
                cornerRadius = this@GradientRoundTextView.cornerRadius
            }
        } else {
            GradientDrawable().apply {
                cornerRadius = this@GradientRoundTextView.cornerRadius
                setColor(solidColor)
            }
        }
        background = drawable
    }

    fun setCornerRadius(value: Float) {
        cornerRadius = value
        applyBackground()
    }

    fun setGradientColors(
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        orientation: GradientDrawable.Orientation = this.orientation
    ) {
        this.startColor = startColor
        this.endColor = endColor
        this.orientation = orientation
        applyBackground()
    }

    fun setSolidColor(@ColorInt color: Int) {
        solidColor = color
        // Zeroing both ends makes hasGradient() false, so the solid color is painted instead of an
        // earlier gradient.
        startColor = 0
        endColor = 0
        applyBackground()
    }
}
