/*
 * Builds and immediately starts property animations on a view or an activity window: a rotation, a
 * keyframed scale pulse, a shake that mixes scale with rotation, an alpha fade and a window dim.
 * Each public method sets up one animator from its arguments and starts it, and rotate and
 * fadeAlpha also return that animator. The class keeps no state, so calls are independent of each
 * other.
 */
package app.animation

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator

class ViewAnimations {

    /**
     * Runs on every frame of the fadeWindow animator. Writing the attributes back to the window is
     * what applies the new alpha; editing the params object alone does not.
     */
    private fun applyWindowAlpha(params: WindowManager.LayoutParams, context: Activity, it: ValueAnimator) {
        params.alpha = it.animatedValue as Float
        context.window.attributes = params
    }

    /**
     * The animator is returned already started, so the caller can cancel it.
     */
    fun rotate(view: View, duration: Long, startDegree: Float, endDegree: Float, repeatCount: Int): ObjectAnimator {
        // LinearInterpolator keeps the turn speed constant, so 0 to 360 degrees over 1000 ms turns
        // 0.36 degrees per ms. A repeatCount of 0 runs the turn once.
        val anim = ObjectAnimator.ofFloat(view, "rotation", startDegree, endDegree)
        anim.duration = duration
        anim.repeatCount = repeatCount
        anim.interpolator = LinearInterpolator()
        anim.start()
        return anim
    }

    fun pulseScale(view: View, duration: Long, scaleMinF: Float, scaleMaxF: Float, repeatCount: Int) {
        // The keyframes give two beats per cycle. With a duration of 800 ms the scale reaches
        // scaleMaxF at 100 ms, scaleMinF at 300 ms, scaleMaxF at 500 ms and scaleMinF at 700 ms,
        // then returns to 1.0 at 800 ms.
        val animator = ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.125f, scaleMaxF),
                Keyframe.ofFloat(0.375f, scaleMinF),
                Keyframe.ofFloat(0.625f, scaleMaxF),
                Keyframe.ofFloat(0.875f, scaleMinF),
                Keyframe.ofFloat(1.0f, 1f)),
            PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.125f, scaleMaxF),
                Keyframe.ofFloat(0.375f, scaleMinF),
                Keyframe.ofFloat(0.625f, scaleMaxF),
                Keyframe.ofFloat(0.875f, scaleMinF),
                Keyframe.ofFloat(1.0f, 1f))
        )
        animator.duration = duration
        animator.repeatCount = repeatCount
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    fun shake(view: View, scaleMinF: Float, scaleMaxF: Float, degree: Float, duration: Long, repeatCount: Int) {
        // Scale dips to scaleMinF at 0.1, holds scaleMaxF from 0.2 to 0.4 and settles back to 1 at
        // 0.5.
        val sx = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
            Keyframe.ofFloat(0.0f, 1.0f),
            Keyframe.ofFloat(0.1f, scaleMinF),
            Keyframe.ofFloat(0.2f, scaleMaxF),
            Keyframe.ofFloat(0.3f, scaleMaxF),
            Keyframe.ofFloat(0.4f, scaleMaxF),
            Keyframe.ofFloat(0.5f, 1f),
            Keyframe.ofFloat(0.6f, 1f),
            Keyframe.ofFloat(0.7f, 1f),
            Keyframe.ofFloat(0.8f, 1f),
            Keyframe.ofFloat(0.9f, 1f),
            Keyframe.ofFloat(1.0f, 1f))
        val sy = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
            Keyframe.ofFloat(0.0f, 1.0f),
            Keyframe.ofFloat(0.1f, scaleMinF),
            Keyframe.ofFloat(0.2f, scaleMaxF),
            Keyframe.ofFloat(0.3f, scaleMaxF),
            Keyframe.ofFloat(0.4f, scaleMaxF),
            Keyframe.ofFloat(0.5f, 1f),
            Keyframe.ofFloat(0.6f, 1f),
            Keyframe.ofFloat(0.7f, 1f),
            Keyframe.ofFloat(0.8f, 1f),
            Keyframe.ofFloat(0.9f, 1f),
            Keyframe.ofFloat(1.0f, 1f))
        // The view swings between -degree and degree every 0.05 of the cycle and is still from 0.5
        // onward. At 1000 ms that gives nine swings, then a 500 ms pause before any repeat.
        val rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
            Keyframe.ofFloat(0.0f, 0f),
            Keyframe.ofFloat(0.05f, -degree),
            Keyframe.ofFloat(0.1f, degree),
            Keyframe.ofFloat(0.15f, -degree),
            Keyframe.ofFloat(0.2f, degree),
            Keyframe.ofFloat(0.25f, -degree),
            Keyframe.ofFloat(0.3f, degree),
            Keyframe.ofFloat(0.35f, -degree),
            Keyframe.ofFloat(0.4f, degree),
            Keyframe.ofFloat(0.45f, -degree),
            Keyframe.ofFloat(0.5f, 0f),
            Keyframe.ofFloat(0.55f, 0f),
            Keyframe.ofFloat(0.6f, 0f),
            Keyframe.ofFloat(0.65f, 0f),
            Keyframe.ofFloat(0.7f, 0f),
            Keyframe.ofFloat(0.75f, 0f),
            Keyframe.ofFloat(0.8f, 0f),
            Keyframe.ofFloat(0.85f, 0f),
            Keyframe.ofFloat(0.9f, 0f),
            Keyframe.ofFloat(0.95f, 0f),
            Keyframe.ofFloat(1f, 0f))
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, sx, sy, rotate)
        // No interpolator is set, so the default accelerate-decelerate curve makes mid-cycle
        // keyframes pass faster than those near the ends.
        animator.duration = duration
        animator.repeatCount = repeatCount
        animator.start()
    }

    fun fadeAlpha(view: View, start: Float, end: Float, duration: Long): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.ALPHA, start, end)
        )
        objectAnimator.duration = duration
        objectAnimator.start()
        return objectAnimator
    }

    fun fadeWindow(context: Activity, isEnter: Boolean) {
        // Entering dims the window from 1.0 to 0.9 over 400 ms, and leaving reverses this.
        var winAlphaStart = if (isEnter) 1.0f else 0.9f
        var winAlphaEnd = if (isEnter) 0.9f else 1.0f
        val layoutParams = context.window.attributes
        ValueAnimator.ofFloat(winAlphaStart, winAlphaEnd).also {
            it.duration = 400L
            it.repeatCount = 0
            it.addUpdateListener { applyWindowAlpha(layoutParams, context, it) }
            it.start()
        }
    }
}
