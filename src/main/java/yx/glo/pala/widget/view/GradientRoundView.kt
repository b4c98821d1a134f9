/*
 * Gives this FrameLayout a rounded background that is either a solid fill or a two-color linear
 * gradient. XML attributes are read once in init, and each setter updates fields and then calls
 * applyBackground, which rebuilds the whole drawable from the current field values.
 */
package yx.glo.pala.widget.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import attrs.AttrStyleables

/**
 * 可设置纯色或线性渐变背景的圆角容器。
 */
class GradientRoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var cornerRadius = 0f
    private var solidColor = 0
    private var startColor = 0
    private var endColor = 0
    private var orientation = GradientDrawable.Orientation.LEFT_RIGHT

    init {
        loadAttributes(attrs)
        applyBackground()
    }

    /**
     * A color of 0 (fully transparent black) counts as unset. For example, start 0xFFFF0000 with
     * end 0 still gives a gradient, but when both are 0 the view falls back to solidColor.
     */
    private val isGradient: Boolean
        get() = startColor != 0 || endColor != 0

    private fun loadAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        val array = context.obtainStyledAttributes(attrs, AttrStyleables.GradientRoundView)
        // Each read passes the current field as its default, so an attribute missing from XML
        // leaves the initial value in place.
        cornerRadius = array.getDimension(0, cornerRadius)
        solidColor = array.getColor(4, solidColor)
        startColor = array.getColor(3, startColor)
        endColor = array.getColor(1, endColor)
        orientation = array.getInt(2, 0).toOrientation()
        array.recycle()
    }

    /**
     * Maps the XML integer to six of the GradientDrawable orientations; any other value falls back
     * to LEFT_RIGHT.
     */
    private fun Int.toOrientation(): GradientDrawable.Orientation = when (this) {
        0 -> GradientDrawable.Orientation.LEFT_RIGHT
        1 -> GradientDrawable.Orientation.RIGHT_LEFT
        2 -> GradientDrawable.Orientation.TOP_BOTTOM
        3 -> GradientDrawable.Orientation.BOTTOM_TOP
        4 -> GradientDrawable.Orientation.TL_BR
        5 -> GradientDrawable.Orientation.TR_BL
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }

    private fun applyBackground() {
        val drawable = if (isGradient) {
            GradientDrawable(
                orientation,
                intArrayOf(startColor, endColor),
            ).apply {
                cornerRadius = this@GradientRoundView.cornerRadius
            }
        } else {
            GradientDrawable().apply {
                cornerRadius = this@GradientRoundView.cornerRadius
                setColor(solidColor)
            }
        }
        background = drawable
    }

    fun setCornerRadius(valueInPx: Float) {
        cornerRadius = valueInPx
        applyBackground()
    }

    /**
     * Leaving out orientation keeps the current one.
     */
    fun setGradientColors(
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        orientation: GradientDrawable.Orientation = this.orientation,
    ) {
        this.startColor = startColor
        this.endColor = endColor
        this.orientation = orientation
        applyBackground()
    }

    fun setSolidColor(@ColorInt color: Int) {
        solidColor = color
        // Zeroing both gradient colors makes isGradient false, so the solid branch is used.
        startColor = 0
        endColor = 0
        applyBackground()
    }
}
