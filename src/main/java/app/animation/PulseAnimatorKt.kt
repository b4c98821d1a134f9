package app.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import yx.glo.pala.R

fun View.startPulse(
    scaleFactor: Float = 1.1f,
    durationMs: Long = 1600L,
    isAutoStop: Boolean = true
) {
    // If the view is already pulsing, this returns without restarting, so new scaleFactor or
    // durationMs values are ignored.
    if (getPulseAnimator() != null) return
    val animator = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, scaleFactor, 1.0f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, scaleFactor, 1.0f)
    ).apply {
        duration = durationMs
        interpolator = LinearInterpolator()
        // Repeats forever and restarts each cycle. With the defaults, the view peaks at 1.1× at
        // 800 ms of every 1600 ms.
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }
    animator.start()
    setPulseAnimator(animator)
    // The listener is added only once. With auto-stop, on detach it cancels the pulse and removes
    // itself, so reattaching does not resume the pulse. Without auto-stop, the pulse is paused
    // on detach and resumed on reattach.
    if (getPulseListener() == null) {
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!isAutoStop) v.getPulseAnimator()?.resume()
            }
            override fun onViewDetachedFromWindow(v: View) {
                if (isAutoStop) v.clearPulse() else v.getPulseAnimator()?.pause()
            }
        }
        addOnAttachStateChangeListener(attachListener)
        setPulseListener(attachListener)
    }
}

private fun View.clearPulse() {
    getPulseAnimator()?.cancel()
    setPulseAnimator(null)
    getPulseListener()?.let {
        removeOnAttachStateChangeListener(it)
        setPulseListener(null)
    }
}

/**
 * setTag with a key needs an id resource. Passing null clears the slot, which getPulseAnimator
 * then reads as not pulsing.
 */
private fun View.setPulseAnimator(value: ObjectAnimator?) {
    setTag(R.id.view_tag_pulse_animator, value)
}

private fun View.getPulseAnimator(): ObjectAnimator? {
    return getTag(R.id.view_tag_pulse_animator) as? ObjectAnimator
}

private fun View.setPulseListener(value: View.OnAttachStateChangeListener?) {
    setTag(R.id.view_tag_pulse_listener, value)
}

private fun View.getPulseListener(): View.OnAttachStateChangeListener? {
    return getTag(R.id.view_tag_pulse_listener) as? View.OnAttachStateChangeListener
}
