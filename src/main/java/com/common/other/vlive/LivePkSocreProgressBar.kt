/*
 * Shows the two PK scores beside a progress bar, with an animated Lottie indicator placed over the
 * host's share. updatePKScore writes both scores and keeps them as last seen. It maps the host
 * share to a progress value clamped to 20..80 and moves the indicator in a post, after the widths
 * are measured. resetScore puts the scores back to 0 and the indicator back to the middle, and
 * startProgressAnim and switchProgressLot choose and loop the indicator animation on the main
 * thread. The view registers with BetConfirmDialog while attached and drops its binding on detach,
 * so binding-based calls do nothing until it is attached again.
 */
package com.common.other.vlive

import app.thread.ThreadUtils
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LayoutPkScoreProgressBinding
import com.airbnb.lottie.LottieDrawable
import event.BetConfirmDialog
import yx.glo.pala.R
import yx.glo.pala.component.vlive.pk.view.PKTimeType

class LivePkSocreProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: LayoutPkScoreProgressBinding? = null
    /**
     * Main-thread handler created on first use, which happens in startProgressAnim.
     */
    val mhandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Last scores passed to updatePKScore, used to tell whether a score changed; resetScore sets
     * both back to 0.
     */
    private var lastRemoteScore: Long = 0
    private var lastHostScore: Long = 0
    /**
     * Only resetScore assigns this field; updateIndicatorPosition computes its own local ratio of
     * the same name instead.
     */
    private var progressRatio = 0.5f // 默认中间位置


    init {
        bindView()
    }

    private fun bindView() {
        binding = LayoutPkScoreProgressBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A bar put back after a detach binds again to the layout it inflated at creation.
        if (binding == null) binding = LayoutPkScoreProgressBinding.bind(getChildAt(0))
        BetConfirmDialog.register(this)
    }

    override fun onDetachedFromWindow() {
        BetConfirmDialog.unregister(this)
        super.onDetachedFromWindow()
        // Binding is cleared after detach, so every call that goes through binding?. does nothing
        // until the bar is attached again.
        binding = null
    }

    fun resetScore() {
        // Posting to the UI thread lets callers reset from any thread, since text views may only
        // be changed on the main thread.
        ThreadUtils.runOnUiThread {
            binding?.apply {
                // 重置分数
                leftHostScore.text = "0"
                rightRemoteScore.text = "0"
                lastHostScore = 0
                lastRemoteScore = 0
                progressRatio = 0.5f
                // 重置指示器位置到中间
                pkProgress.post {
                    setIndicatorPosition(this, 0.5f)
                }
            }


        }
    }

    fun startProgressAnim(isPlay: Boolean) {
        mhandler.post {
            binding?.apply {
                if (isPlay) { //显示动画
                    // Cancels any running loop before loading the new composition so two
                    // animations don't overlap.
                    if (progressAnimation.isAnimating()) progressAnimation.cancelAnimation()
                    progressAnimation.setAnimation(R.raw.pk_progress)
                    progressAnimation.setImageAssetsFolder("images/pkhot")
                    progressAnimation.repeatCount = LottieDrawable.INFINITE
                    progressAnimation.playAnimation()
                } else {
                    // Stops and clears the animation but leaves the view visible.
                    progressAnimation.cancelAnimation()
                    progressAnimation.clearAnimation()
                }
            }
        }

    }


    fun switchProgressLot(timeType: PKTimeType) {
        ThreadUtils.runOnUiThread {
            binding?.apply {
                if (progressAnimation.isAnimating()) progressAnimation.cancelAnimation()
                // Only the bao time type selects the hot animation and its asset folder; every
                // other type falls back to the normal pair.
                if (timeType == PKTimeType.bao) {
                    progressAnimation.setAnimation(R.raw.pk_progress_hot)
                    progressAnimation.setImageAssetsFolder("images/pkhotb")
                    progressAnimation.repeatCount = LottieDrawable.INFINITE
                    progressAnimation.playAnimation()
                } else {
                    progressAnimation.setAnimation(R.raw.pk_progress)
                    progressAnimation.setImageAssetsFolder("images/pkhot")
                    progressAnimation.repeatCount = LottieDrawable.INFINITE
                    progressAnimation.playAnimation()
                }
            }
        }

    }

    /**
     * Touches views directly without posting, so it must be called on the main thread. It returns
     * true only when the host score changed to a nonzero value; a change to the remote score alone
     * returns false.
     */
    fun updatePKScore(hostScore: Long, remoteScore: Long): Boolean {
        var isResult = false
        binding?.apply {
            // 检测分数是否有变化
            val isHostScoreChanged = lastHostScore != hostScore && hostScore != 0L
            val isRemoteScoreChanged = lastRemoteScore != remoteScore && remoteScore != 0L
            // 设置新的分数
            leftHostScore.text = hostScore.toString()
            rightRemoteScore.text = remoteScore.toString()

            if (isHostScoreChanged) {
                isResult = true
                animateScoreChange(true)

            }


            if (isRemoteScoreChanged) {

                animateScoreChange(false)

            }


            // 更新记录的分数
            lastHostScore = hostScore
            lastRemoteScore = remoteScore

            // Example: host 30 and remote 70 gives 30 * 100 / 100 = 30; host 1 and remote 2 gives
            // 100 / 3 = 33 by Long division; both 0 keeps 50.
            var newProgress = 50
            val totalScore = hostScore + remoteScore
            if (totalScore != 0L) {
                newProgress = (hostScore * 100 / totalScore).toInt()
            }

            // The clamp keeps the bar and indicator between 20 and 80 however wide the gap is;
            // host 10 and remote 90 gives 10, which becomes 20.
            if (newProgress < 20) {
                newProgress = 20
            } else if (newProgress > 80) {
                newProgress = 80
            }
            pkProgress.progress = newProgress

            // 更新指示器位置
            post {
                updateIndicatorPosition(newProgress, this)
            }
        }
        return isResult
    }


    /**
     * Centers the indicator on the given point of the bar. The margin is the bar width times
     * position, minus half the indicator width (integer division), and it goes negative when the
     * point lies left of half the indicator width.
     */
    private fun setIndicatorPosition(binding: LayoutPkScoreProgressBinding, position: Float) {
        val layoutParams = binding.progressAnimation.layoutParams as  ConstraintLayout.LayoutParams
        val progressBarWidth = binding.pkProgress.measuredWidth
        val boundWidth = binding.progressAnimation.width
        val progressAnimationWidth = progressBarWidth * position - boundWidth / 2
        layoutParams.marginStart = progressAnimationWidth.toInt()
        binding.progressAnimation.layoutParams = layoutParams
    }

    /**
     * Same math as setIndicatorPosition with progress / 100 as the position; progress 80 on a
     * 400px bar with a 40px indicator gives 320 - 20 = 300.
     */
    private fun updateIndicatorPosition(progress: Int, binding: LayoutPkScoreProgressBinding) {
        val progressRatio = progress / 100f
        val layoutParams = binding.progressAnimation.layoutParams as  ConstraintLayout.LayoutParams
        val progressBarWidth = binding.pkProgress.measuredWidth
        val boundWidth = binding.progressAnimation.width
        val progressAnimationWidth = progressBarWidth * progressRatio - boundWidth / 2
        layoutParams.marginStart = progressAnimationWidth.toInt()
        binding.progressAnimation.layoutParams = layoutParams
    }

    private fun animateScoreChange(isLeft: Boolean) {

    }
}
