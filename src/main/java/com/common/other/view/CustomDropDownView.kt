/*
 * Inflates a bubble layout and places itself next to an anchor view. showAsDropDown records the
 * anchor, offsets and gravity, then requests a layout. Every later onMeasure reads the anchor's
 * screen location and centres this view horizontally on the anchor. It then shifts the view by
 * gravity and sets x and y relative to the parent.
 */
package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import yx.glo.pala.R

class CustomDropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var anchorView: View? = null
    private var xOffset: Int = 0
    private var yOffset: Int = 0
    private var gravity: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.bubble_text_layout, this, true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val location = IntArray(2)
        anchorView?.apply {
            this.getLocationOnScreen(location)
            val locationX = location[0] + xOffset
            val locationY = location[1] + yOffset
            // selfCenterX also starts from the anchor's left edge, so the difference is half the
            // width gap. An anchor 100 wide and this view 60 wide give 50 - 30 = 20, moving this
            // view 20 px right to centre it.
            val targetCenterX = location[0] + this.measuredWidth / 2
            val targetHeight = this.measuredHeight
            val selfCenterX = location[0] + this@CustomDropDownView.measuredWidth / 2
            val selfHeight = this@CustomDropDownView.measuredHeight
            var realX = locationX + (targetCenterX - selfCenterX)
            var realY = locationY
            // Adjust the layout based on the specified gravity
            when (gravity) {
                // Gravity is compared for equality, so the default 0 or a combination of flags
                // leaves the view over the anchor's top edge, horizontally centred.
                Gravity.TOP -> realY -= this@CustomDropDownView.measuredHeight
                Gravity.BOTTOM -> realY += this.measuredHeight
                Gravity.START -> realX -= this@CustomDropDownView.measuredWidth
                Gravity.END -> realX += this.measuredWidth
            }
            // Screen coordinates are converted to x and y, which are relative to the parent.
            val parentLocation = IntArray(2)
            (this@CustomDropDownView.parent as? View)?.getLocationOnScreen(parentLocation)
            this@CustomDropDownView.x = (realX - parentLocation[0]).toFloat()
            this@CustomDropDownView.y = (realY - parentLocation[1]).toFloat()
        }

    }

    fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        anchorView = anchor
        xOffset = xoff
        yOffset = yoff
        this.gravity = gravity
        // Re-measure so the new position gets applied
        requestLayout()
    }
}
