/*
 * Returns an avatar view to its LoopScrollAvatar's reuse pool when its exit animation ends. It
 * first resets the translation, scale and alpha the animation changed.
 */
package com.common.other.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

/**
 * 描述：结束回收动画
 */
class AnimEndListener(private val view: View, private val avatar: LoopScrollAvatar) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Cleared so that later animations on the reused view don't run this recycling again.
        view.animate().setListener(null)
        view.clearAnimation()
        view.translationX = 0f
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = 1f
        avatar.removeView(view)
        avatar.imageViews.add(view as ImageView) // 放回待复用列表
    }
}
