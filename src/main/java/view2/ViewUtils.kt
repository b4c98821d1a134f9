/*
 * Static helpers on nullable views; the two hardware-layer helpers switch a view's layer type and
 * skip null views.
 */
package view2

import android.view.View
import android.view.Window

class ViewUtils {

    companion object {
        fun prepareWindow(window: Window?) {
        }

        fun prepareView(view: View?) {
        }

        fun enableHardwareLayer(view: View?) {
            view?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        fun releaseView(view: View?) {
        }

        fun disableHardwareLayer(view: View?) {
            view?.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }
}
