/*
 * Builds GradientDrawable backgrounds in code: the two shortcut methods pass a few arguments on to
 * buildCustomShape, which sets up and returns one new GradientDrawable. A gradient is used only
 * when a gradient type is given and colors is non-empty; otherwise a solid color is set.
 * Per-corner radii win over the single radius, and stroke and alpha are applied only for positive
 * or non-negative values.
 */
package com.mt.sdk.core.utils.uifactory.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt

class DrawableFactory {
    fun buildCorner(@ColorInt color: Int = 0, radius: Float = 0F): Drawable {
        return buildCustomShape(
            color = color,
            radius = radius
        )
    }

    /**
     * The type is always LINEAR_GRADIENT here, so with an empty colors array the result falls back
     * to a solid fill of color 0.
     */
    fun buildGradientCorner(radii: FloatArray = FloatArray(0), colors: IntArray = IntArray(0), orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT): Drawable {
        return buildCustomShape(
            radii = radii,
            colors = colors,
            orientation = orientation,
            gradientType = GradientDrawable.LINEAR_GRADIENT
        )
    }

    @JvmOverloads
    fun buildCustomShape(
        shape: Int = GradientDrawable.RECTANGLE,
        @ColorInt color: Int = 0,
        radius: Float = 0F,
        radii: FloatArray = FloatArray(0),
        gradientType: Int? = null,
        colors: IntArray = IntArray(0),
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        strokeWidth: Int = 0,
        @ColorInt
        strokeColor: Int = -1,
        alpha: Int = -1
    ): Drawable {
        return GradientDrawable().apply {
            setShape(shape)
            // Both checks are needed, because a gradient type with no colors would give nothing to
            // draw.
            if (gradientType != null && colors.isNotEmpty()) {
                this.gradientType = gradientType
                this.colors = colors
                this.setDither(true)
                this.orientation = orientation
            } else {
                this.setColor(color)
            }
            // GradientDrawable reads eight values from this array, an x and y radius for each
            // corner.
            if (radii.isNotEmpty()) {
                cornerRadii = radii
            } else if (radius > 0f) {
                setCornerRadius(radius)
            }
            if (strokeWidth > 0) {
                setStroke(strokeWidth, strokeColor)
            }
            // The default of -1 leaves the drawable's own alpha as it is; the usable range is 0 to
            // 255.
            if (alpha >= 0) {
                this.alpha = alpha
            }
        }
    }
}
