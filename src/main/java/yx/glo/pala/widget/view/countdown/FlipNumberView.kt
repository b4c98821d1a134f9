/*
 * Shows one digit string centred in a MediumTextView that fills the frame. When XML attributes are
 * present, the text size (default 14sp, converted to pixels) and the colour are read from the
 * FlipNumberView styleable; without attributes neither is set here. setNumber skips identical
 * values, so the view is only updated when a digit changes.
 */
package yx.glo.pala.widget.view.countdown

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import com.common.other.view.MediumTextView
import attrs.AttrStyleables

class FlipNumberView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val textView = MediumTextView(context).apply {
    gravity = Gravity.CENTER
    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
  }

  private var number = ""

  init {
    // 读取自定义属性
    attrs?.let {
      val typedArray = context.obtainStyledAttributes(it, AttrStyleables.FlipNumberView)

      val textSize = typedArray.getDimensionPixelSize(
        0, spToPx(14f)
      )
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

      val textColor = typedArray.getColor(
        1, Color.parseColor("#FF8D30")
      )
      textView.setTextColor(textColor)

      // The TypedArray must be recycled once both values are read.
      typedArray.recycle()
    }


    addView(textView)
  }

  private fun spToPx(sp: Float): Int {
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics
    ).toInt()
  }

  fun setNumber(number: String) {
    // On 40 ms ticks most digits repeat, so this avoids resetting unchanged text.
    if (number == this.number) return

    this.number = number
    textView.text = number
  }
}
