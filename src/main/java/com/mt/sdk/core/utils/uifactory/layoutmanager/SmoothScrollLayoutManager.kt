/*
 * A LinearLayoutManager whose smoothScrollToPosition scrolls at a fixed speed scaled by screen
 * density. Each call builds a new scroller, sets the target position and starts it.
 */
package com.mt.sdk.core.utils.uifactory.layoutmanager

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // The result is milliseconds per pixel, so a larger value means a slower scroll;
                // at 440 dpi it gives 350 / 440 ≈ 0.8 ms per pixel.
                return 350f / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
