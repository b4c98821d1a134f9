/*
 * Holds a platform GestureDetector whose only override, onDoubleTap, stores the tap coordinates as
 * the zoom focus and sets spanState to DOWN. Returning true marks the double tap as consumed.
 */
package gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.annotation.Px

/**
 * Detector that handles only double-tap gesture.
 */
class DoubleTapZoomDetector @SuppressLint("ExecutorRegistration") @JvmOverloads constructor(
    private val context: Context,
    @Px private val spanSlop: Int = ViewConfiguration.get(context).scaledTouchSlop * 2,
    @Px private val minSpan: Int = 0, //最小跨度
    private val listener: ZoomListener
) {
    interface ZoomListener

    /**
     * Stays 0 until a double tap sets it to DOWN (1).
     */
    private var spanState = 0

    /**
     * The anonymous listener writes focusX and focusY, which are declared below; it runs only when
     * touch events arrive, after construction has initialized them.
     */
    private var detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            focusX = e.x
            focusY = e.y
            spanState = DOWN
            return true
        }
    })

    private var focusX = 0f
    private var focusY = 0f
    private var inProgress = true
    private var quickScale = true

    companion object {
        private const val DOWN = 1
    }
}
