package click

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on to [listener] unless it follows the last passed click within [duration]
 * milliseconds (800 unless given).
 */
class DebouncedClickListener(
    private val duration: Long = 800L,
    private val listener: View.OnClickListener
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < duration) {
            return
        }
        lastClickTime = now
        listener.onClick(v)
    }
}
