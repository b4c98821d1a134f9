/*
 * Wraps LinearLayoutManager's layout and scroll entry points in try/catch blocks. An
 * IndexOutOfBoundsException, IllegalArgumentException or any other Exception thrown by the base
 * implementation is logged through Logger2 and swallowed, so it does not reach RecyclerView.
 * Methods that return a scroll distance report 0 on failure. Void methods return with whatever
 * state the base call reached before it threw. Predictive item animations are turned off for every
 * instance.
 */
package yx.glo.pala.thirds.nim.business.session.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2

/**
 * 安全的 LinearLayoutManager，捕获布局与滚动时的异常
 */
class SafeLinearLayoutManager : LinearLayoutManager {
    
    /**
     * Programmatic constructor; orientation and the other settings keep LinearLayoutManager's
     * defaults, which means a vertical layout.
     */
    constructor(context: Context) : super(context)
    
    /**
     * Used when the layout manager is declared in XML; LinearLayoutManager reads orientation,
     * reverseLayout and stackFromEnd from attrs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) 
        : super(context, attrs, defStyleAttr, defStyleRes)
    
    /**
     * 禁用预测性动画
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        // The answer is fixed for every state, so item changes fall back to RecyclerView's simple,
        // non-predictive animations.
        return false
    }
    
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // The three catch branches differ only in the logged message and all swallow the
        // exception. A failed layout leaves the children as far as super got, and no exception
        // reaches RecyclerView.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Caught IndexOutOfBoundsException in onLayoutChildren",
                e
            )
            // 静默处理，不抛出异常
        } catch (e: IllegalArgumentException) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Caught IllegalArgumentException in onLayoutChildren",
                e
            )
            // 静默处理
        } catch (e: Exception) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Unexpected error in onLayoutChildren",
                e
            )
            // 静默处理
        }
    }
    
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // The result is the distance actually scrolled. If super throws, for example for dx = 40,
        // the method reports 0 pixels consumed, so the caller treats the content as not having
        // moved.
        return try {
            super.scrollHorizontallyBy(dx, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Caught IndexOutOfBoundsException in scrollHorizontallyBy",
                e
            )
            0
        } catch (e: IllegalArgumentException) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Caught IllegalArgumentException in scrollHorizontallyBy",
                e
            )
            0
        } catch (e: Exception) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Unexpected error in scrollHorizontallyBy",
                e
            )
            0
        }
    }
    
    override fun scrollToPosition(position: Int) {
        // Exceptions are logged and ignored, so the caller gets no sign that the jump to position
        // failed.
        try {
            super.scrollToPosition(position)
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Caught IndexOutOfBoundsException in scrollToPosition",
                e
            )
            // 静默处理
        } catch (e: IllegalArgumentException) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Caught IllegalArgumentException in scrollToPosition",
                e
            )
            // 静默处理
        } catch (e: Exception) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Unexpected error in scrollToPosition",
                e
            )
            // 静默处理
        }
    }
    
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Mirrors scrollHorizontallyBy for the vertical axis: a thrown exception yields 0 scrolled
        // pixels instead of a value for dy.
        return try {
            super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Caught IndexOutOfBoundsException in scrollVerticallyBy",
                e
            )
            0
        } catch (e: IllegalArgumentException) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Caught IllegalArgumentException in scrollVerticallyBy",
                e
            )
            0
        } catch (e: Exception) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Unexpected error in scrollVerticallyBy",
                e
            )
            0
        }
    }
    
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // A failure while starting the smooth scroll is logged and dropped; the request is lost
        // and the caller receives no signal.
        try {
            super.smoothScrollToPosition(recyclerView, state, position)
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Caught IndexOutOfBoundsException in smoothScrollToPosition",
                e
            )
            // 静默处理
        } catch (e: IllegalArgumentException) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Caught IllegalArgumentException in smoothScrollToPosition",
                e
            )
            // 静默处理
        } catch (e: Exception) {
            Logger2.error(
                "SafeLinearLayoutManager",
                "Unexpected error in smoothScrollToPosition",
                e
            )
            // 静默处理
        }
    }
}
