package view.pooling

/**
 * Logic-holder for [PoolingContainerListener] callbacks. It is placed on a view as a tag.
 */
internal class PoolingContainerListenerHolder {
    /** Registered listeners. */
    private val listeners: MutableList<PoolingContainerListener> = ArrayList()
    /** Call all of the listener callbacks, in reverse order of registration. */
    fun notifyReleased() {
        // Walks by index from the end, so the last registered listener is released first.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRelease()
        }
    }
}
