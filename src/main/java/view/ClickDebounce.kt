/*
 * Wraps a click listener so that clicks within 300 ms of the last accepted one are dropped.
 */
package view

import android.view.View

/** 防抖点击：距上次触发不足 300ms 的点击被忽略 */
fun View.setThrottledClick(listener: View.OnClickListener) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // The gap must exceed 300 ms, and because lastClickTime starts at 0, the first click
            // always passes.
            if (now - lastClickTime > 300) {
                listener.onClick(v)
                lastClickTime = now
            }
        }
    })
}
