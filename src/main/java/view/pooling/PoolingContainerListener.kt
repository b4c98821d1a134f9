package view.pooling

import androidx.annotation.UiThread

/** Listener set on container views for pooled view dispatch signals. */
interface PoolingContainerListener {
    /** Called when the pooled views are released. */
    @UiThread
    fun onRelease()
}
