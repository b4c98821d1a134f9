package live

import android.view.View
import android.view.ViewGroup

/**
 * Teardown of a seat's remote video view: the view leaves the seat it was added to and drops its
 * drawing cache, so the next stream gets a fresh view.
 */
class BetDialog {
    companion object {
        fun releaseView(view: View) {
            (view.parent as? ViewGroup)?.removeView(view)
            view.destroyDrawingCache()
        }
    }
}
