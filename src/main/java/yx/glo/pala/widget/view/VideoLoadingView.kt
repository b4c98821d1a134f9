/*
 * Hosts an inflated loading layout and runs an endless pulse on its loadingView child. The
 * animation starts in init, restarts when the view becomes visible again, and stops when the view
 * is hidden or detached. startAnimation and stopAnimation use the child's current animation as the
 * running flag.
 */
package yx.glo.pala.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import yx.glo.pala.R
import yx.glo.pala.R.id as ViewIds

/**
 * 通用视频加载动画控件
 * 可在任意页面复用
 */
class VideoLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var loadingView: View? = null
    private var animationSet: AnimationSet? = null

    init {
        inflateLoadingView()
    }

    private fun inflateLoadingView() {
        // Inflated without attaching, then added explicitly so that the layout root becomes a
        // child of this container.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.load_video_douyin, this, false)
        loadingView = view.findViewById<View>(ViewIds.loadingView)
        addView(view)
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            val animation = loadingView?.animation
            if (animation == null || !animation.hasStarted() || loadingView?.animation?.hasEnded()!!) {
                startAnimation()
            }
        } else {
            stopAnimation()
        }
    }

    fun startAnimation() {
        // This guard keeps repeated calls from stacking animations; clearAnimation in
        // stopAnimation resets it.
        if (loadingView?.animation != null) return
        // Stretches the width from 30% to full around the center while the height stays fixed.
        val scale = ScaleAnimation(
            0.3f, 1.0f, 1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply { repeatCount = Animation.INFINITE }

        val alpha = AlphaAnimation(1.0f, 0.2f).apply {
            repeatCount = Animation.INFINITE
        }

        // The 500 ms duration set on the AnimationSet applies to both child animations, and true
        // makes them share one interpolator.
        animationSet = AnimationSet(true).apply {
            duration = 500
            addAnimation(scale)
            addAnimation(alpha)
        }

        loadingView?.startAnimation(animationSet)
    }

    fun stopAnimation() {
        loadingView?.clearAnimation()
        animationSet?.cancel()
        animationSet = null
    }
}
