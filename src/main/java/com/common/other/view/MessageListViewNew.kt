/*
 * Extends AutoRefreshRecyclerViewNew with a gesture detector that sees every touch before normal
 * handling. It records in hasScrolled whether the current gesture scrolled, and the flag clears
 * when the gesture ends.
 */
package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

class MessageListViewNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AutoRefreshRecyclerViewNew(context, attrs, defStyle) {
    private val gestureDetector: GestureDetector
    private var hasScrolled = false

    init {

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (!hasScrolled) {
                    hasScrolled = true
                }
                // onTouchEvent ignores the detector's result, so scrolling still reaches the
                // parent class.
                return false
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }
        })
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Fed first, so the detector sees each event before the list handles it.
        gestureDetector.onTouchEvent(event)
        // Cleared on up or cancel, so the next gesture starts as not scrolled.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            hasScrolled = false
        }
        return super.onTouchEvent(event)
    }


    fun setOnListScrollListener(listener: OnListScrollListener) {
    }

    interface OnListScrollListener
}
