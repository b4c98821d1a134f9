/*
 * Captures every touch and turns a double tap into a floating heart animation, and passes
 * single-tap-confirmed and double-tap events on to an optional gesture listener. onTouch feeds
 * every event to a GestureDetector and always consumes it. On a double tap, a 300 by 300 image is
 * added at the tap point and animated by one AnimatorSet of scale, rotation, fade and rise.
 * LikeAnimatorListener removes the image when the set ends or is cancelled. likeCallBack fires
 * when the set starts. Detaching from the window removes all children.
 */
package com.common.other.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.log.Logger2
import kotlin.random.Random
import yx.glo.pala.R

class VideoLikeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Invoked once per double tap, when that heart's animation set starts.
     */
    var likeCallBack: (() -> Unit)? = null
    var stopOrPlayVideoCallBack: (() -> Unit)? = null
    private lateinit var gestureDetector: GestureDetector
    /**
     * Nine angles. One is picked at random for each heart as its final tilt.
     */
    private val rotationAngles = floatArrayOf(-45f, -35f, -25f, -15f, 0f, 15f, 25f, 45f, 35f)
    /**
     * Gets the single-tap-confirmed and double-tap events after this view's own handling. Its
     * return values are ignored.
     */
    var simpleOnGestureListener: GestureDetector.SimpleOnGestureListener? = null

    init {
        initGestureDetector()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initGestureDetector() {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                Logger2.log("GestureDetector_onSingleTapConfirmed", e.action)
                simpleOnGestureListener?.onSingleTapConfirmed(e)
                // This return value does not change whether the touch is consumed, because onTouch
                // always returns true.
                return false
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                val likeView = ImageView(context)
                // The margins put the horizontal center of the 300 px square on the tap and its
                // bottom edge at the tap. A tap at (500, 800) gives a left margin of 350 and a top
                // margin of 500.
                val layoutParams = LayoutParams(300, 300).apply {
                    leftMargin = (e.x - 150).toInt()
                    topMargin = (e.y - 300).toInt()
                }
                likeView.setImageResource(R.drawable.icon_discover_like_sel)
                likeView.layoutParams = layoutParams
                addView(likeView)

                val animatorSet = AnimatorSet()

                // Every animator is joined with with(), so they all start together and the stages
                // come only from start delays. First there is a 100 ms shrink from 2x to 0.9x with
                // a fade-in, plus a 50 ms tilt. At 150 ms a 50 ms step settles the scale at 1x.
                // From 400 ms the heart rises 600 px over 800 ms, fades out over 300 ms and grows
                // to 3x over 700 ms. The set ends at 1200 ms.
                animatorSet.play(animateProperty(likeView, "scaleX", 2.0f, 0.9f, 100, 0)).with(
                    animateProperty(likeView, "scaleY", 2.0f, 0.9f, 100, 0)
                ).with(
                    animateRotation(
                        likeView,
                        50,
                        0,
                        rotationAngles[Random.nextInt(0, 9)]
                    )
                ).with(animateAlpha(likeView, 0f, 1f, 100, 0)).with(
                    animateProperty(likeView, "scaleX", 0.9f, 1f, 50, 150)
                ).with(
                    animateProperty(likeView, "scaleY", 0.9f, 1f, 50, 150)
                ).with(
                    animateTranslationY(likeView, 0f, -600f, 800, 400)
                ).with(
                    animateAlpha(
                        likeView,
                        1f,
                        0f,
                        300,
                        400
                    )
                ).with(
                    animateProperty(likeView, "scaleX", 1f, 3f, 700, 400)
                ).with(
                    animateProperty(likeView, "scaleY", 1f, 3f, 700, 400)
                )
                animatorSet.addListener(LikeAnimatorListener(this@VideoLikeView, likeView))
                animatorSet.start()
                simpleOnGestureListener?.onDoubleTap(e)
                Logger2.log("GestureDetector_onDoubleTap", e.action)
                return false
            }
        })
        // Registering this view as its own touch listener sends all touches to onTouch.
        this.setOnTouchListener(this)
    }

    /**
     * Uses linear interpolation, so after the start delay the value changes at a constant rate.
     */
    private fun animateProperty(view: View, property: String, from: Float, to: Float, time: Long, delay: Long): ObjectAnimator {
        val rotateAnimator = ObjectAnimator.ofFloat(view, property, from, to)
        rotateAnimator.setInterpolator(LinearInterpolator())
        rotateAnimator.setDuration(time)
        rotateAnimator.setStartDelay(delay)
        return rotateAnimator
    }

    private fun animateRotation(view: View, time: Long, delay: Long, rotation: Float): ObjectAnimator {
        Logger2.log("rotation_loke", rotation)
        // The rotation always starts from 0 degrees.
        val rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, rotation)
        rotateAnimator.interpolator = (LinearInterpolator())
        rotateAnimator.startDelay = (delay)
        rotateAnimator.duration = (time)
        return rotateAnimator
    }

    private fun animateAlpha(view: View, from: Float, to: Float, time: Long, delayTime: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "alpha", from, to)
        animator.interpolator = (LinearInterpolator())
        animator.startDelay = (delayTime)
        animator.setDuration(time)
        return animator
    }

    private fun animateTranslationY(view: View, from: Float, to: Float, time: Long, delayTime: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "translationY", from, to)
        animator.interpolator = (LinearInterpolator())
        animator.startDelay = (delayTime)
        animator.duration = (time)
        return animator
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears any hearts still on screen when the view leaves the window.
        this.removeAllViews()
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning true claims the whole gesture, so the detector gets the down, up and
        // second-tap events it needs. This view's own onTouchEvent is skipped.
        return true
    }

    class LikeAnimatorListener(private val videoLikeView: VideoLikeView, private val likeView: ImageView) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // The like callback runs when the animation starts, not when it ends.
            videoLikeView.likeCallBack?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            // removeViewInLayout removes the heart without requesting a new layout pass.
            videoLikeView.removeViewInLayout(likeView)
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            videoLikeView.removeViewInLayout(likeView)
        }
    }
}
