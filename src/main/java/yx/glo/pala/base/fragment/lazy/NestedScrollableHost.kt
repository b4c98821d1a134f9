/*
 * Lets a scrollable child inside a ViewPager2 keep the gestures it can handle. Only the host's
 * first child is checked. On each intercepted touch event it finds the nearest ViewPager2 ancestor
 * and asks whether the child can scroll along the pager's orientation. It then sets the direct
 * parent's disallow-intercept flag to keep or hand over the gesture. ACTION_DOWN records initialX
 * and initialY, and later ACTION_MOVE events measure their distance from that point.
 */
package yx.glo.pala.base.fragment.lazy

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up from the direct parent until it reaches a ViewPager2 or a parent that is
            // not a View, so the result is null when no pager encloses the host.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The finger delta is negated to get a scroll direction: dragging right by dx=+30 gives
        // direction -1, which asks whether content can still move toward the start. A delta of 0
        // gives direction 0.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        // handleTouchEvent only changes ancestor flags, and the host returns FrameLayout's default
        // interception result.
        return super.onInterceptTouchEvent(e)
    }

    private fun handleTouchEvent(ev: MotionEvent) {
        parentViewPager?.let { parentViewPager ->
            val orientation = parentViewPager.orientation

            // Early return if child can't scroll in same direction as parent
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
                // The child cannot scroll either way along the pager's axis, so the pager keeps
                // its normal control of the gesture.
                return
            }

            if (ev.action == MotionEvent.ACTION_DOWN) {
                initialX = ev.x
                initialY = ev.y
                // The gesture is claimed right away, so the pager cannot take it before the
                // movement passes touch slop.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's orientation counts for half
                val fullFactor = 1.0f
                val halfFactor = 0.5f

                // Example with a horizontal pager, dx=40 and dy=30: scaledDx=20 and scaledDy=30.
                // The gesture counts as perpendicular and the parents may intercept it.
                val scaledDx = abs(dx) * if (isVpHorizontal) halfFactor else fullFactor
                val scaledDy = abs(dy) * if (isVpHorizontal) fullFactor else halfFactor

                // While both scaled distances stay within slop, nothing changes and the claim made
                // on ACTION_DOWN stays in force.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel
                        if (canChildScroll(
                                orientation,
                                if (isVpHorizontal) dx else dy
                            )
                        ) {
                            // The gesture is parallel and the child can still scroll in the drag
                            // direction, so the child keeps it.
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // The child is at its edge in that direction, so the gesture is
                            // released to the pager for a page swipe.
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }
}
