/*
 * Extends RecyclerView so that exceptions from layout, touch dispatch and scrolling are logged
 * through Logger2 instead of propagating. onLayout handles cases differently.
 * Attach/detach-related IllegalArgumentExceptions and IndexOutOfBoundsExceptions post a later
 * requestLayout as recovery. Other IllegalArgumentExceptions are rethrown, and all remaining
 * exceptions are swallowed. Touch handlers report false when they fail. The position-based scroll
 * methods check the position against the adapter's itemCount before delegating to RecyclerView.
 */
package yx.glo.pala.thirds.nim.business.session.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2

/**
 * 安全的 RecyclerView，捕获布局、触摸和滚动时的异常
 */
class SafeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The order of the catches matters. A rethrow from the IllegalArgumentException branch
        // leaves this try statement, so the later catch (e: Exception) does not intercept it and
        // the exception reaches the caller.
        try {
            super.onLayout(changed, l, t, r, b)
        } catch (e: IllegalArgumentException) {
            // 捕获 attach/detach 相关的异常
            if (e.message?.contains("attach") == true || e.message?.contains("detached") == true) {
                // Reached when the message contains "attach" or "detached", for example a message
                // saying a view is not attached. A null message makes both checks false, so the
                // exception is rethrown instead.
                Logger2.error(
                    "SafeRecyclerView",
                    "Caught attach/detach error in onLayout",
                    e
                )
                // 延迟重新布局
                post {
                    // Runs on a later message-queue turn, after this layout pass has returned.
                    // requestLayout therefore schedules a fresh pass instead of being issued from
                    // inside the failed one. A failure of the retry itself is only logged.
                    try {
                        requestLayout()
                    } catch (ex: Exception) {
                        Logger2.error("SafeRecyclerView", "Failed to recover from layout error", ex)
                    }
                }
            } else {
                throw e
            }
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error(
                "SafeRecyclerView",
                "Caught IndexOutOfBoundsException in onLayout",
                e
            )
            // 尝试恢复布局
            post {
                // Same deferred retry as for attach/detach errors. If the data is still
                // inconsistent, the next onLayout can land here again and post another retry.
                try {
                    requestLayout()
                } catch (ex: Exception) {
                    Logger2.error("SafeRecyclerView", "Failed to recover from IndexOutOfBounds error", ex)
                }
            }
        } catch (e: Exception) {
            // Any other exception leaves the children as super left them, and no retry is
            // scheduled.
            Logger2.error(
                "SafeRecyclerView",
                "Unexpected error in onLayout",
                e
            )
            // 不抛出异常，避免应用崩溃
        }
    }
    
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false tells the parent the event was not handled. For an ACTION_DOWN, that
        // also means this view receives no further events of that gesture.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Logger2.error(
                "SafeRecyclerView",
                "Caught IllegalArgumentException in dispatchTouchEvent",
                e
            )
            false
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error(
                "SafeRecyclerView",
                "Caught IndexOutOfBoundsException in dispatchTouchEvent",
                e
            )
            false
        } catch (e: Exception) {
            Logger2.error(
                "SafeRecyclerView",
                "Unexpected error in dispatchTouchEvent",
                e
            )
            false
        }
    }
    
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Same fallback as dispatchTouchEvent: a touch that throws is reported as unconsumed.
        return try {
            super.onTouchEvent(e)
        } catch (ex: IllegalArgumentException) {
            Logger2.error(
                "SafeRecyclerView",
                "Caught IllegalArgumentException in onTouchEvent",
                ex
            )
            false
        } catch (ex: IndexOutOfBoundsException) {
            Logger2.error(
                "SafeRecyclerView",
                "Caught IndexOutOfBoundsException in onTouchEvent",
                ex
            )
            false
        } catch (ex: Exception) {
            Logger2.error(
                "SafeRecyclerView",
                "Unexpected error in onTouchEvent",
                ex
            )
            false
        }
    }
    
    override fun onScrollStateChanged(state: Int) {
        try {
            super.onScrollStateChanged(state)
        } catch (e: IllegalArgumentException) {
            Logger2.error(
                "SafeRecyclerView",
                "Caught IllegalArgumentException in onScrollStateChanged",
                e
            )
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error(
                "SafeRecyclerView",
                "Caught IndexOutOfBoundsException in onScrollStateChanged",
                e
            )
        } catch (e: Exception) {
            Logger2.error(
                "SafeRecyclerView",
                "Unexpected error in onScrollStateChanged",
                e
            )
        }
    }
    
    override fun onScrolled(dx: Int, dy: Int) {
        try {
            super.onScrolled(dx, dy)
        } catch (e: IllegalArgumentException) {
            Logger2.error(
                "SafeRecyclerView",
                "Caught IllegalArgumentException in onScrolled",
                e
            )
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error(
                "SafeRecyclerView",
                "Caught IndexOutOfBoundsException in onScrolled",
                e
            )
        } catch (e: Exception) {
            Logger2.error(
                "SafeRecyclerView",
                "Unexpected error in onScrolled",
                e
            )
        }
    }
    
    override fun scrollBy(x: Int, y: Int) {
        // Exceptions from the scroll are logged and dropped, leaving the scroll position wherever
        // super stopped.
        try {
            super.scrollBy(x, y)
        } catch (e: IllegalArgumentException) {
            Logger2.error(
                "SafeRecyclerView",
                "Caught IllegalArgumentException in scrollBy",
                e
            )
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error(
                "SafeRecyclerView",
                "Caught IndexOutOfBoundsException in scrollBy",
                e
            )
        } catch (e: Exception) {
            Logger2.error(
                "SafeRecyclerView",
                "Unexpected error in scrollBy",
                e
            )
        }
    }
    
    override fun scrollToPosition(position: Int) {
        try {
            // 检查位置是否有效
            val adapter = adapter
            // The valid range is 0 to itemCount - 1. With 5 items, position 4 scrolls, while
            // position 5 or -1 only logs a warning. A null adapter also logs, and the message
            // prints itemCount as null.
            if (adapter != null && position >= 0 && position < adapter.itemCount) {
                super.scrollToPosition(position)
            } else {
                Logger2.warn(
                    "SafeRecyclerView",
                    "Invalid scroll position: $position, itemCount: ${adapter?.itemCount}"
                )
            }
        } catch (e: Exception) {
            Logger2.error(
                "SafeRecyclerView",
                "Error in scrollToPosition",
                e
            )
        }
    }
    
    override fun smoothScrollToPosition(position: Int) {
        try {
            // 检查位置是否有效
            val adapter = adapter
            // Same range check as scrollToPosition, so an adapter with itemCount 0 rejects every
            // position.
            if (adapter != null && position >= 0 && position < adapter.itemCount) {
                super.smoothScrollToPosition(position)
            } else {
                Logger2.warn(
                    "SafeRecyclerView",
                    "Invalid smooth scroll position: $position, itemCount: ${adapter?.itemCount}"
                )
            }
        } catch (e: Exception) {
            Logger2.error(
                "SafeRecyclerView",
                "Error in smoothScrollToPosition",
                e
            )
        }
    }
}
