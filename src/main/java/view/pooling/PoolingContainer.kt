package view.pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import yx.glo.pala.R

/** Dispatch [PoolingContainerListener.onRelease] down the view hierarchy. */
fun View.dispatchRelease() {
    // allViews yields this view itself and every descendant, so every holder in the subtree is
    // notified.
    allViews.forEach { view ->
        view.getOrCreateListenerHolder().notifyReleased()
    }
}

/** Dispatch [PoolingContainerListener.onRelease] to the direct children of this group. */
fun ViewGroup.dispatchReleaseForGroup() {
    // Only direct children are notified, not this group or deeper descendants.
    children.forEach { child ->
        child.getOrCreateListenerHolder().notifyReleased()
    }
}

/** Get a listener holder. Create one if absent, and place it as a tag. */
private fun View.getOrCreateListenerHolder(): PoolingContainerListenerHolder {
    // Notifying through this attaches an empty holder tag to any view that had none.
    var holder = getTag(holderTagKey) as PoolingContainerListenerHolder?
    if (holder == null) {
        holder = PoolingContainerListenerHolder()
        setTag(holderTagKey, holder)
    }
    return holder

}

/** Marks whether this view is a pooling container. */
fun View.setPoolingContainer(value: Boolean) {
    // This is stored under its own tag key, separate from the listener holder.
    setTag(poolingTagKey, value)
}

/** Key for a view's holder tag, used to find the holder in the view tree. */
private val holderTagKey: Int = R.id.pooling_container_listener_holder_tag

/** Key for the view's pooling container flag. */
private val poolingTagKey: Int = R.id.is_pooling_container_tag
