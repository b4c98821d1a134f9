/*
 * Shows a full-screen, non-cancelable win popup built from a SuperMarqueeContent and plays an
 * entrance scale animation each time it is attached to a window. The animation's start callback
 * does the real setup: it fills the views, picks a layout depending on whether the logged-in user
 * is the winner, and wires the close actions. When the viewer is not the winner, a five-second
 * countdown closes the dialog on its own. Every close path cancels lotAnim1 and the timer before
 * dismissing.
 */
package com.common.other.vlive

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.ui.binding.PopLuckGiftSuperWinBinding
import dialog.BaseDialog
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.live.MarqueeMessage

/**
 * callBack runs only when the countdown finishes; closing through winSureButton or closeIcon
 * dismisses without calling it.
 */
class LuckGiftSuperWinDialog(context: Context,private val content:MarqueeMessage.SuperMarqueeContent, val callBack:(()->Unit)?) : BaseDialog(context) {
    override fun getLogTag(): String = tag

    private var tag = "LiveLuckGiftSuperWinPop"
    private var scaleAnimator: ObjectAnimator? = null
    var countDownTimer: CountDownTimer? = null

    /**
     * The binding is set here and never cleared, but startScaleAnimation still returns early if it
     * is null.
     */
    private var binding: PopLuckGiftSuperWinBinding? = PopLuckGiftSuperWinBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding!!.root)
        window!!.attributes = window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // With cancel and outside-touch disabled, the dialog closes only through the two buttons
        // or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startScaleAnimation()
    }

    /**
     * The timer is cancelled here so that onFinish cannot dismiss the dialog or fire callBack
     * after the window is gone.
     */
    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }
    fun startScaleAnimation() {
        val binding = this.binding ?: return
        // The six keyframes are spread evenly over the 420 ms, giving five linear segments of 84
        // ms each: a grow, then two shrinking bounces back to full size.
        val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f,0.8f,1f,0.9f,1f)
        val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f,0.8f,1f,0.9f,1f)
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.superWinLayout, scaleXHolder, scaleYHolder).apply {
            duration = 420
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // lotAnim2 starts only after the scale finishes, while lotAnim1 starts
                    // together with it.
                    binding.lotAnim2.playAnimation()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The layout is made visible on the first frame, so it appears already at half
                    // scale.
                    binding.superWinLayout.visibility = View.VISIBLE

                    // The uid is compared as a string with content.uid; a match means the current
                    // user is the winner, who gets the accept text and no countdown.
                    if (UserLoginInfo.getInstance().getUid().toString().equals(content.uid)){
                        binding.luckFaceIcon.visibility = View.GONE
                        binding.luckFaceIcon.setImageResource(0)

                        ImageLoader.loadCircle(binding.luckFaceIcon, content.appface)
                        binding.winSureButton.text = context.getString(R.string.live_luck_gift_win_accept)
                    }else{
                        binding.luckFaceIcon.visibility = View.VISIBLE
                        ImageLoader.loadCircle(binding.luckFaceIcon, content.appface)
                        binding.winSureButton.text = context.getString(R.string.live_luck_gift_to_send)

                        // Any earlier timer is cancelled before it is replaced, so repeated starts
                        // cannot leave two countdowns running.
                        countDownTimer?.cancel()
                        // Counts down on the button, then closes the dialog and notifies the caller
                        countDownTimer = object : CountDownTimer(5* 1000L,1000){
                            override fun onFinish() {
                                binding.lotAnim1.cancelAnimation()
                                countDownTimer = null
                                this@LuckGiftSuperWinDialog.dismiss()
                                callBack?.invoke()
                            }

                            override fun onTick(millisUntilFinished: Long) {
                                // Integer division truncates, so with 3400 ms left the button
                                // shows "(3)".
                                binding.winSureButton.text = "(${millisUntilFinished/1000})"
                            }
                        }
                    }
                    binding.superCoin.text = "+${content.win_coin}"
                    binding.superGiftName.text = content.giftName.toString()
                    binding.superGiftNum.text = "x${content.giftNum}"

                    binding.lotAnim1.playAnimation()
                    // The button and the close icon run the same teardown.
                    binding.winSureButton.setOnClickListener {
                        binding.lotAnim1.cancelAnimation()
                        countDownTimer?.cancel()
                        countDownTimer = null
                        this@LuckGiftSuperWinDialog.dismiss()
                    }
                    binding.closeIcon.setOnClickListener {
                        binding.lotAnim1.cancelAnimation()
                        countDownTimer?.cancel()
                        countDownTimer = null
                        this@LuckGiftSuperWinDialog.dismiss()
                    }
                    // In the winner branch the timer is still null, so nothing starts; otherwise
                    // this begins the five-second countdown.
                    countDownTimer?.start()
                }
            })
        }
        scaleAnimator?.start()
    }
}
