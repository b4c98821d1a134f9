/*
 * Wraps one full-size ViewFlipper in a frame layout. The flipper shows one-line bold text
 * messages, switching every 3000 ms with marquee in and out animations. startFlipping rebuilds the
 * flipper's children from a list and starts it. clearFlipping stops the flipper and drops all its
 * children, while stopFlipping only stops it. The flipper is created and added in init.
 * setMViewFlipper only swaps the reference and does not add the new flipper to this layout.
 */
package com.common.other.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.annotation.ColorInt
import yx.glo.pala.R

class ViewFlipperVerticalTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var mViewFlipper: ViewFlipper
    public fun getMViewFlipper(): ViewFlipper {
        return mViewFlipper
    }

    fun setMViewFlipper(mViewFlipper: ViewFlipper) {
        this.mViewFlipper = mViewFlipper
    }

    fun clearFlipping() {
        mViewFlipper.stopFlipping()
        mViewFlipper.removeAllViews()
    }

    fun startFlipping(messages: List<String>?, @ColorInt colors: Int) {
        // A null list leaves the current messages and flipping state unchanged. An empty list
        // clears the children and then starts a flipper with nothing in it.
        if (null != messages) {
            // Removing the old children first stops each call's messages from piling onto the
            // previous ones.
            mViewFlipper.removeAllViews() //删除全部视图
            for (message in messages) {
                val textView = TextView(getContext())
                textView.setText(message)
                textView.gravity = Gravity.CENTER_VERTICAL
                // Each message is 13 sp, and a long one is cut to a single line ending in an
                // ellipsis.
                textView.maxLines = 1
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(colors)
                mViewFlipper.addView(textView)
            }
            mViewFlipper.startFlipping()
        }
    }

    fun stopFlipping() {
        mViewFlipper.stopFlipping()
    }

    init {
        mViewFlipper = ViewFlipper(context)
        mViewFlipper.setInAnimation(
            context, R.anim.wheel_marquee_in
        )
        mViewFlipper.setOutAnimation(
            context, R.anim.wheel_marquee_out
        )
        // Each message stays for 3000 ms before the next one animates in.
        mViewFlipper.setFlipInterval(3000)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        addView(mViewFlipper, layoutParams)
    }
}
