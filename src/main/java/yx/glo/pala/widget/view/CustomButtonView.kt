/*
 * A FrameLayout-based button that inflates a layout holding a text view and an icon view. It fills
 * its appearance fields from XML attributes and then pushes them into those children and into a
 * rounded GradientDrawable background. refreshViews redraws everything from the fields, while each
 * setter changes one field and updates only the part of the UI that depends on it. Two independent
 * flags exist: visualDisabled switches only the colors, and setEnabled changes alpha, clickability
 * and focusability without touching any color.
 */
package yx.glo.pala.widget.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.mt.sdk.res.view.BoldTextView
import attrs.AttrStyleables
import yx.glo.pala.R

class CustomButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textView: BoldTextView
    private val iconView: ImageView

    private var cornerRadius = 0f
    private var solidColor = 0xFF0000FF.toInt()          // 默认蓝色，用于普通状态下的实心背景
    private var gradientStartColor = 0x00000000.toInt()
    private var gradientEndColor = 0x00000000.toInt()
    private var text: String = ""
    private var textSize: Float = 16f
    private var enableTextColor: Int = 0xFFFFFFFF.toInt()
    private var disableTextColor: Int = 0xFF888888.toInt()
    private var disableSolidColor: Int = 0xFFCCCCCC.toInt() // 禁用状态下的实心背景
    private var textStyle: Int = 0
    private var icon: Drawable? = null

    /**
     * Mirrors the value last passed to setEnabled so that setGradientColors can reapply the
     * matching alpha.
     */
    private var enabled = true
    /**
     * Only selects the disabled text and background colors; it does not block clicks, and
     * setEnabled never changes it.
     */
    private var visualDisabled = false

    /**
     * The order matters: the child views must be found before loadAttributes and refreshViews,
     * because refreshViews writes into them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_custom_button, this, true)
        textView = findViewById(R.id.cb_text)
        iconView = findViewById(R.id.cb_icon)

        loadAttributes(attrs)
        refreshViews()

        isClickable = true
        isFocusable = true
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        // When built from code without attributes, the field initializers stay as the defaults.
        if (attrs == null) return
        // Each field is read from its styleable index with the same fallback as its initializer,
        // and the array is recycled once all reads are done.
        val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.CustomButtonView)

        cornerRadius = typedArray.getDimension(0, 0f)
        solidColor = typedArray.getColor(6, 0xFF0000FF.toInt())
        gradientStartColor = typedArray.getColor(7, 0x00000000.toInt())
        gradientEndColor = typedArray.getColor(4, 0x00000000.toInt())

        enableTextColor = typedArray.getColor(3, 0xFFFFFFFF.toInt())
        disableTextColor = typedArray.getColor(2, 0xFF888888.toInt())
        disableSolidColor = typedArray.getColor(1, 0xFFCCCCCC.toInt())

        textSize = typedArray.getDimension(9, 16f)
        text = typedArray.getString(8) ?: ""
        textStyle = typedArray.getInt(10, 0)
        icon = typedArray.getDrawable(5)
        typedArray.recycle()
    }

    private fun applyBackground() {
        val drawable: GradientDrawable

        // In the disabled look, the gradient and solid colors are ignored and only
        // disableSolidColor is painted.
        if (visualDisabled) {
            drawable = GradientDrawable().apply {
                cornerRadius = this@CustomButtonView.cornerRadius
                setColor(disableSolidColor)
            }
        } else {
            // A gradient is used only when the two ends differ. Both default to transparent, so
            // they start out equal and solidColor is painted. If start and end are both red, the
            // fill is solidColor, not red.
            val hasGradient = gradientStartColor != gradientEndColor

            if (hasGradient) {
                drawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(gradientStartColor, gradientEndColor)
                ).apply {
                    cornerRadius = this@CustomButtonView.cornerRadius
                }
            } else {
                drawable = GradientDrawable().apply {
                    cornerRadius = this@CustomButtonView.cornerRadius
                    setColor(solidColor)
                }
            }
        }

        // A new drawable is built on every call, so any background field change needs
        // applyBackground to become visible.
        background = drawable
    }

    private fun refreshViews() {
        textView.text = text
        textView.setTextColor(if (visualDisabled) disableTextColor else enableTextColor)
        // textSize is held in pixels; the XML dimension is already converted to px, and the
        // fallback of 16 therefore means 16 px.
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize)

        textView.textStyle = textStyle
        iconView.setImageDrawable(icon)
        // GONE instead of INVISIBLE, so a missing icon takes no space.
        iconView.visibility = if (icon != null) VISIBLE else GONE

        applyBackground()
    }

    // Public methods
    fun setText(value: CharSequence?) {
        // A null value is shown as an empty string.
        text = value?.toString() ?: ""
        textView.text = text
    }

    fun setEnableTextColor(color: Int) {
        enableTextColor = color
        // If the disabled look is active, the color is only stored and shows when
        // setVisualDisabled(false) refreshes the views.
        if (!visualDisabled) {
            textView.setTextColor(enableTextColor)
        }
    }

    fun setDisableTextColor(color: Int) {
        disableTextColor = color
        if (visualDisabled) {
            textView.setTextColor(disableTextColor)
        }
    }

    fun setDisableSolidColor(color: Int) {
        disableSolidColor = color
        if (visualDisabled) {
            applyBackground()
        }
    }

    fun setSolidColor(color: Int) {
        // The background is rebuilt even though this color shows only when the view is not
        // visually disabled and both gradient ends are equal.
        solidColor = color
        applyBackground()
    }

    fun setGradientColors(startColor: Int, endColor: Int) {
        gradientStartColor = startColor
        gradientEndColor = endColor
        applyBackground()
        // Reapplies the alpha chosen by setEnabled: 1 when enabled, 0.5 when disabled.
        alpha = if (enabled) 1f else 0.5f
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        applyBackground()
    }

    fun setTextSizePx(px: Float) {
        textSize = px
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px)
    }

    fun setIcon(drawable: Drawable?) {
        icon = drawable
        iconView.setImageDrawable(icon)
        iconView.visibility = if (icon != null) VISIBLE else GONE
    }

    fun setVisualDisabled(disabled: Boolean) {
        visualDisabled = disabled
        // A full refresh is used because both the text color and the background depend on this
        // flag.
        refreshViews()
    }

    override fun setEnabled(enabled: Boolean) {
        // Calling super keeps the framework's enabled state in step. Clickable and focusable are
        // then turned off, so a disabled button receives no clicks, and setEnabled(false) also
        // dims it to alpha 0.5.
        super.setEnabled(enabled)
        this.enabled = enabled
        alpha = if (enabled) 1f else 0.5f
        isClickable = enabled
        isFocusable = enabled
    }

}
