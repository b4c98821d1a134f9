/*
 * A NestedScrollView that reports, through onTouchOutside, a press landing outside a set of
 * registered views. The check runs only on ACTION_DOWN inside onInterceptTouchEvent and never
 * changes the intercept decision, so scrolling and child touches behave as in the parent class.
 */
package yx.glo.pala.widget.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

class TouchAwareNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    var onTouchOutside: (() -> Unit)? = null

    // 要排除的 view 集合
    private val excludeViews = mutableListOf<View>()

    fun addExcludeView(view: View) {
        excludeViews.add(view)
    }

    /**
     * Compares the raw touch point with each shown view's global visible rectangle; hidden views
     * never exclude a touch.
     */
    private fun isTouchInsideExcluded(ev: MotionEvent): Boolean {
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()

        for (v in excludeViews) {
            if (!v.isShown) continue
            val rect = Rect()
            v.getGlobalVisibleRect(rect)
            if (rect.contains(x, y)) {
                return true
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {

            // 判断是否点在排除的 View 上
            if (isTouchInsideExcluded(ev)) {
                // 不触发外部点击
                return super.onInterceptTouchEvent(ev)
            }

            // 点在排除的 View 之外
            onTouchOutside?.invoke()
        }
        return super.onInterceptTouchEvent(ev)
    }
}
