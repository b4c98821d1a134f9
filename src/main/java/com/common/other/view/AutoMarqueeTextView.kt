package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import yx.glo.pala.R

/**
 * A one-line strip of the room's top bar that rolls through the views added to it, one after the
 * other, once it holds more than one.
 */
class AutoMarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    init {
        flipInterval = 3000
        setInAnimation(context, R.anim.wheel_marquee_in)
        setOutAnimation(context, R.anim.wheel_marquee_out)
    }

    /**
     * Adds the view unless it is already shown here; a view kept by the caller and added again
     * stays where it is.
     */
    fun addFlipView(view: View?) {
        if (view == null || view.parent === this) return
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view)
        if (childCount > 1 && !isFlipping) {
            startFlipping()
        }
    }
}
