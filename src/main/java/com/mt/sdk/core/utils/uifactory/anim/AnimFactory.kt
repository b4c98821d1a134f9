/*
 * Builds Android property animations for views, plus one fade of an Activity window's alpha, using
 * the platform ObjectAnimator, PropertyValuesHolder and ValueAnimator APIs. Each method builds
 * keyframe holders for scale, rotation, translation or alpha and combines them into one animator
 * on the target view. It then sets the duration, repeat count and interpolator where it chooses
 * them, and starts the animation before returning. The class keeps no state, so its methods can be
 * called in any order. Only getJellyAnim returns its animator, so only that one can be cancelled
 * or listened to by the caller. A repeat count of -1 equals ValueAnimator.INFINITE, so the looping
 * defaults run until the animator is cancelled.
 */
package com.mt.sdk.core.utils.uifactory.anim

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

/**
 * Has no fields; every method works only on its arguments, so a single instance can serve any
 * number of views.
 */
class AnimFactory {

    /**
     * 弹性放大动画
     * @param view View
     * @param scaleLarge Float
     * @param duration Long
     * @param repeatCount Int
     * @return ObjectAnimator
     */
    fun getJellyAnim(
        view: View,
        scaleLarge: Float,
        duration: Long,
        repeatCount: Int = 1
    ): ObjectAnimator {
        // Both axes use the same keyframes: 1 at the start, scaleLarge at the midpoint, 1 at the
        // end, so the view always finishes at its normal size. With scaleLarge 1.2 and duration
        // 400, the peak of 1.2 comes at 200 ms, because the symmetric interpolator maps fraction
        // 0.5 to time 0.5.
        val perScaleX: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
        )
        val perScaleY: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
        )
        val anim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            perScaleX,
            perScaleY
        )
        anim.duration = duration
        // The repeat count counts repeats after the first run, so the default of 1 plays the pulse
        // twice.
        anim.repeatCount = repeatCount
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.start()
        // The animator is already running when returned; the caller can cancel it or attach
        // listeners to it.
        return anim
    }

    /**
     * 无限旋转动画
     * @param view View
     * @param duration Long
     * @param startAngle Float
     * @param endAngle Float
     * @param repeatCount Int
     */
    fun rotationInfinite(
        view: View,
        duration: Long = 2500,
        startAngle: Float = 0f,
        endAngle: Float = 360f,
        repeatCount: Int = -1
    ) {
        // The "rotation" property is set by name through the view's rotation setter. The linear
        // interpolator keeps angular speed constant, so a 0 to 360 loop shows no slowdown where
        // one cycle joins the next.
        val anim = ObjectAnimator.ofFloat(
            view,
            "rotation",
            *floatArrayOf(startAngle, endAngle)
        )
        anim.duration = duration
        anim.repeatCount = repeatCount
        anim.interpolator = LinearInterpolator()
        anim.start()
    }

    /**
     * 无限放大缩小动画
     * @param view View
     * @param duration Long
     * @param scaleSmall Float
     * @param scaleLarge Float
     * @param repeatCount Int
     */
    fun scaleInfinite(
        view: View,
        duration: Long = 2500,
        scaleSmall: Float = 0.9f,
        scaleLarge: Float = 1.1f,
        repeatCount: Int = -1
    ) {
        // Per cycle the scale goes 1, large at 1/8, small at 3/8, large at 5/8, small at 7/8, then
        // back to 1, giving two breaths per cycle that begin and end at rest so repeats join
        // smoothly. With the default 2500 ms, the large peaks fall at 312.5 and 1562.5 ms and the
        // small ones at 937.5 and 2187.5 ms.
        val perScaleX: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.125f, scaleLarge),
            Keyframe.ofFloat(0.375f, scaleSmall),
            Keyframe.ofFloat(0.625f, scaleLarge),
            Keyframe.ofFloat(0.875f, scaleSmall),
            Keyframe.ofFloat(1f, 1f)
        )
        val perScaleY: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.125f, scaleLarge),
            Keyframe.ofFloat(0.375f, scaleSmall),
            Keyframe.ofFloat(0.625f, scaleLarge),
            Keyframe.ofFloat(0.875f, scaleSmall),
            Keyframe.ofFloat(1f, 1f)
        )
        val anim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            perScaleX,
            perScaleY
        )
        anim.duration = duration
        anim.repeatCount = repeatCount
        anim.interpolator = LinearInterpolator()
        anim.start()
    }

    /**
     * 抖动缩放
     * @param view View
     * @param scaleSmall Float
     * @param scaleLarge Float
     * @param shakeDegrees Float
     * @param duration Long
     * @param repeatCount Int
     */
    fun shake2scale(
        view: View,
        scaleSmall: Float,
        scaleLarge: Float,
        shakeDegrees: Float,
        duration: Long,
        repeatCount: Int
    ) {
        // The first half of each cycle is the active part: the view shrinks to scaleSmall by 10%,
        // reaches scaleLarge by 20% and holds it to 40%, then returns to 1 by 50%. The rotation
        // swings between -shakeDegrees and +shakeDegrees at every 5% step up to 45%. The second
        // half holds still, so a 1000 ms duration gives roughly 500 ms of shaking and 500 ms of
        // rest.
        val perScaleX: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.1f, scaleSmall),
            Keyframe.ofFloat(0.2f, scaleLarge),
            Keyframe.ofFloat(0.3f, scaleLarge),
            Keyframe.ofFloat(0.4f, scaleLarge),
            Keyframe.ofFloat(0.5f, 1f),
            Keyframe.ofFloat(0.6f, 1f),
            Keyframe.ofFloat(0.7f, 1f),
            Keyframe.ofFloat(0.8f, 1f),
            Keyframe.ofFloat(0.9f, 1f),
            Keyframe.ofFloat(1f, 1f)
        )
        val perScaleY: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.1f, scaleSmall),
            Keyframe.ofFloat(0.2f, scaleLarge),
            Keyframe.ofFloat(0.3f, scaleLarge),
            Keyframe.ofFloat(0.4f, scaleLarge),
            Keyframe.ofFloat(0.5f, 1f),
            Keyframe.ofFloat(0.6f, 1f),
            Keyframe.ofFloat(0.7f, 1f),
            Keyframe.ofFloat(0.8f, 1f),
            Keyframe.ofFloat(0.9f, 1f),
            Keyframe.ofFloat(1f, 1f)
        )
        val perRotation: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0.00f, 0f),
            Keyframe.ofFloat(0.05f, -shakeDegrees),
            Keyframe.ofFloat(0.10f, shakeDegrees),
            Keyframe.ofFloat(0.15f, -shakeDegrees),
            Keyframe.ofFloat(0.20f, shakeDegrees),
            Keyframe.ofFloat(0.25f, -shakeDegrees),
            Keyframe.ofFloat(0.30f, shakeDegrees),
            Keyframe.ofFloat(0.35f, -shakeDegrees),
            Keyframe.ofFloat(0.40f, shakeDegrees),
            Keyframe.ofFloat(0.45f, -shakeDegrees),
            Keyframe.ofFloat(0.50f, 0f),
            Keyframe.ofFloat(0.55f, 0f),
            Keyframe.ofFloat(0.60f, 0f),
            Keyframe.ofFloat(0.65f, 0f),
            Keyframe.ofFloat(0.70f, 0f),
            Keyframe.ofFloat(0.75f, 0f),
            Keyframe.ofFloat(0.80f, 0f),
            Keyframe.ofFloat(0.85f, 0f),
            Keyframe.ofFloat(0.90f, 0f),
            Keyframe.ofFloat(0.95f, 0f),
            Keyframe.ofFloat(1f, 0f)
        )
        val anim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            perScaleX,
            perScaleY,
            perRotation
        )
        // No interpolator is set here, so the ValueAnimator default,
        // AccelerateDecelerateInterpolator, reshapes the fraction. The evenly spaced keyframes
        // therefore come closer together in time mid-cycle and further apart near both ends.
        anim.duration = duration
        anim.repeatCount = repeatCount
        anim.start()
    }

    /**
     * 弹性放大
     * @param view View
     * @param scaleLarge Float
     * @param duration Long
     * @param repeatCount Int
     */
    fun startJellyAnim(
        view: View,
        scaleLarge: Float,
        duration: Long,
        repeatCount: Int = 1
    ) {
        // Uses the same keyframes, interpolator and repeat default as getJellyAnim, but the
        // animator is dropped after starting, so the caller cannot stop it.
        val perScaleX: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
        )
        val perScaleY: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
        )
        val anim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            perScaleX,
            perScaleY
        )
        anim.duration = duration
        anim.repeatCount = repeatCount
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.start()
    }

    /**
     * 缩放动画
     * @param view View
     * @param scaleStart Float
     * @param scaleEnd Float
     * @param duration Long
     * @param isGoneEnd Boolean
     * @param pivotX Float
     */
    fun startScale(
        view: View,
        scaleStart: Float,
        scaleEnd: Float,
        duration: Long,
        isGoneEnd: Boolean,
        pivotX: Float
    ) {
        // Scales both axes from scaleStart to scaleEnd. No repeat count is set, so it plays once.
        var perScaleX: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, scaleStart),
            Keyframe.ofFloat(1f, scaleEnd)
        )
        var perScaleY: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, scaleStart),
            Keyframe.ofFloat(1f, scaleEnd)
        )
        var anim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            perScaleX,
            perScaleY
        )
        anim.duration = duration
        anim.interpolator = AccelerateDecelerateInterpolator()
        // The start callback makes the view VISIBLE, so an invisible view can scale in. The end
        // callback hides it only when isGoneEnd is true, using INVISIBLE, which keeps the view's
        // layout space. Cancelling the animator also fires the end callback, so a cancelled run is
        // hidden as well.
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isGoneEnd)
                    view.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                view.visibility = View.VISIBLE
            }

        })


        // pivotX is a fraction of the current width, so a 200 px wide view with pivotX 0.25 scales
        // around x = 50 px. The vertical pivot is always the middle. Before layout the width and
        // height are 0, which puts the pivot at the top-left corner.
        view.pivotX = view.width * pivotX
        view.pivotY = view.height * 0.5f
        anim.start()
    }

    /**
     * 上下无限循环
     * @param view View
     * @param tranYTop Float
     * @param tranYBottom Float
     * @param duration Long
     * @param repeatCount Int
     */
    fun startTranslationTopBottom(
        view: View,
        tranYTop: Float = -300f,
        tranYBottom: Float = 300f,
        duration: Long = 20000,
        repeatCount: Int = -1
    ) {
        // translationY goes 0, tranYBottom at 25%, tranYTop at 75%, then 0. With the defaults the
        // view reaches +300 px at 5 s and -300 px at 15 s, and returns to 0 at 20 s, so infinite
        // repeats join without a jump. The interpolator is applied per cycle, so motion eases
        // around each return to 0.
        var perTranYX: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_Y,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.25f, tranYBottom),
            Keyframe.ofFloat(0.75f, tranYTop),
            Keyframe.ofFloat(1f, 0f)
        )
        var anim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            perTranYX
        )
        anim.duration = duration
        anim.repeatCount = repeatCount
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.start()
    }

    /**
     * 横向移动
     * @param view View
     * @param startX Float
     * @param translationX Float
     * @param duration Long
     */
    fun startTranslationX(
        view: View,
        startX: Float,
        translationX: Float,
        duration: Long
    ) {
        // Moves translationX from startX to translationX. Both are offsets from the view's layout
        // position, not absolute screen coordinates.
        var holder: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            Keyframe.ofFloat(0f, startX),
            Keyframe.ofFloat(1f, translationX)
        )
        var anim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            holder, holder
        )
        anim.duration = duration
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.start()
    }

    /**
     * 横向移动+透明变化
     *
     * @param view         目标view
     * @param translationX translationX
     * @param duration     duration
     */
    fun startTranslationXAlpha(
        view: View,
        translationX: Float,
        duration: Long
    ) {
        // Translation and alpha share one timeline. Halfway through the run the view is halfway to
        // translationX and about half transparent. Alpha is not restored afterwards, so the view
        // stays fully transparent at the end.
        val translationHolder: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(1f, translationX)
        )
        var alphaHolder: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.ALPHA,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(1f, 0f)
        )
        var anim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            translationHolder, alphaHolder
        )
        anim.duration = duration
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.start()
    }


    /**
     * 窗口透明度渐变动画
     * @param context Activity
     * @param isEnter true 由1.0变为0.7 false 由0.7变为1.0
     */
    fun startWindowAnimation(context: Activity, isEnter: Boolean) {
        // By default the window goes from 0.7 to 1.0. isEnter swaps the pair to dim the window
        // from 1.0 to 0.7 instead. The run is fixed at 400 ms with no repeats.
        var start: Float = 0.7f
        var end: Float = 1.0f
        if (isEnter) {
            start = 1.0f
            end = 0.7f
        }
        // One attributes object is read once and changed on every frame. Assigning it back through
        // window.attributes is the step that applies each new alpha to the window, and the Float
        // cast matches the ofFloat animator.
        val lp = context.window.attributes
        val valueAnimator = ValueAnimator.ofFloat(start, end)
        valueAnimator.duration = 400
        valueAnimator.repeatCount = 0
        valueAnimator.addUpdateListener { anim ->
            lp.alpha = anim.animatedValue as Float
            context.window.attributes = lp
        }
        valueAnimator.start()
    }
}
