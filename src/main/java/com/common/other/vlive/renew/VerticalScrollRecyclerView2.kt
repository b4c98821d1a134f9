/*
 * Behaves the same as VerticalScrollRecyclerView, keeping steep gestures for this list and letting
 * flatter ones reach the parent. It passes the comparison result straight to the parent. It also
 * turns off item animations. It turns off item prefetch as well, but only for a
 * LinearLayoutManager that is already set when init runs; a manager set later keeps its own
 * setting.
 */
package com.common.other.vlive.renew

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.other.smartrefresh.AppRecyclerView
import kotlin.math.abs

class VerticalScrollRecyclerView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppRecyclerView(context, attrs, defStyle) {

    init {
        (layoutManager as? LinearLayoutManager)?.isItemPrefetchEnabled = false
        // With no item animator, adapter changes apply at once, with no change animations.
        itemAnimator = null
    }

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
                // The deltas are absolute distances from the DOWN point, so direction does not
                // matter.
                val dX = abs(moveX - downX)
                val dY = abs(moveY - downY)

                // Passing the comparison directly gives the same outcome as an if/else; for
                // example, dX=10 and dY=6 gives 6 > 5, so the parent stays blocked.
                parent.requestDisallowInterceptTouchEvent(dY > dX * 0.5f)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The claim is dropped when the gesture ends so that the parent can intercept the
                // next one.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        return super.onInterceptTouchEvent(e)
    }

    companion object
}
