/*
 * Stops a parent container from taking gestures that are mostly vertical, so this list can scroll
 * inside it. Each gesture claims the touch stream on DOWN. On each MOVE the claim is renewed or
 * released, judged by the slope measured from the down point. The claim is released on UP or
 * CANCEL, and the return value always comes from the superclass.
 */
package com.common.other.vlive.renew

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.common.other.smartrefresh.AppRecyclerView
import kotlin.math.abs

class VerticalScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppRecyclerView(context, attrs, defStyle) {

    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                //每一次DOWN时都要先申请父容器不拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = e.x
                val moveY = e.y
                val dX = moveX - downX
                val dY = moveY - downY

                // The total travel since DOWN is measured, not the step since the last MOVE. For
                // example, with dX=40 and dY=25 the check 25 > 20 holds, so the list keeps the
                // gesture.
                if (abs(dY) > abs(dX) * 0.5f) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releasing here lets the parent intercept normally on the next gesture.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        return super.onInterceptTouchEvent(e)
    }

    companion object
}
