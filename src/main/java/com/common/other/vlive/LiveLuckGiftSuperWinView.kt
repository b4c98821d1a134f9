package com.common.other.vlive

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ui.colors.AvatarLoader
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.model.ImageLoader
import sound.SoundPlayer
import java.util.Deque
import java.util.LinkedList
import kotlin.random.Random
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.live.MarqueeMessage
import yx.glo.pala.databinding.LiveLuckGiftSuperWinViewBinding

/**
 * Shows the current user's win animations inside frameLuckyWin0 and super-win dialogs over the
 * current activity. Both queues are drained on the main looper.
 */
class LiveLuckGiftSuperWinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null after detach. Every entry point checks it before touching the queues or views.
     */
    private var binding: LiveLuckGiftSuperWinViewBinding? = null
    private var player: SoundPlayer? = null
    private var streamId = 0
    private var currentWin: MarqueeMessage.WinSelfData? = null
    private val winQueue: Deque<MarqueeMessage.WinSelfData> = LinkedList()
    private val superQueue: Deque<MarqueeMessage.SuperMarqueeContent?> = LinkedList()
    /**
     * All delayed work goes through this handler, so removeCallbacksAndMessages(null) on detach
     * cancels it all.
     */
    val mHandler =
        Handler(Looper.getMainLooper()) // Single handler for all delayed operations
    private var dialog: LuckGiftSuperWinDialog? = null
    var callBack: (() -> Unit)? = null

    init {
        initBinding()
    }

    private fun initBinding() {
        binding = LiveLuckGiftSuperWinViewBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    /**
     * Main logic for displaying the next winning animation from the queue.
     */
    private fun nextWins() {
        val binding = this.binding ?: return // Early exit if binding is null

        // pollFirst returns null on an empty queue, and then nothing happens. A gear outside 1 to
        // 4 is consumed and draws nothing.
        val winSelfData = winQueue.pollFirst()

        if (winSelfData != null) {
            // Set before the show functions check winType, so a win that draws nothing still
            // becomes the gear used for gating in showSelfWinTips.
            currentWin = winSelfData // Keep track of the current win data for comparison

            val animateType = winSelfData.win_animate_gear
            when (animateType) {
                1 -> {
                    // Show small coin reward animation
                    val winSelfView: View = LayoutInflater.from(context).inflate(
                        R.layout.live_lucky_gift_animation0, binding.frameLuckyWin0, false
                    )

                    binding.frameLuckyWin0.addView(winSelfView)
                    // Gear 1 has no sound of its own. Closing here stops a looped sound left by an
                    // earlier gear 2 to 4 win.
                    soundClose()
                    showWinSelf0(winSelfView, winSelfData)
                }

                2 -> {
                    // Show medium win animation
                    val winSelfView1: View = LayoutInflater.from(context).inflate(
                        R.layout.live_lucky_fidt_animation1, binding.frameLuckyWin0, false
                    )

                    binding.frameLuckyWin0.addView(winSelfView1)
                    showWinSelf1(winSelfView1, winSelfData)
                }

                3 -> {
                    // Show big win animation
                    val winSelfView2: View = LayoutInflater.from(context).inflate(
                        R.layout.live_lucky_fidt_animation2, binding.frameLuckyWin0, false
                    )

                    binding.frameLuckyWin0.addView(winSelfView2)
                    showWinSelf2(winSelfView2, winSelfData)
                }

                4 -> {
                    // Show super win animation
                    val winSelfView3: View = LayoutInflater.from(context).inflate(
                        R.layout.live_lucky_fidt_animation3, binding.frameLuckyWin0, false
                    )

                    binding.frameLuckyWin0.addView(winSelfView3)
                    showWinSelf3(winSelfView3, winSelfData)
                }
            }
        }
    }

    /**
     * Handles the case for animation gear 1 (small coin reward).
     * @param frameLuckyWin The root view of the animation.
     * @param winSelf Data for the win.
     */
    private fun showWinSelf0(frameLuckyWin: View, winSelf: MarqueeMessage.WinSelfData) {
        val tvLuckyWinCoinNum0 = frameLuckyWin.findViewById<TextView>(R.id.tv_lucky_win_coin_num0)
        val ivLuckyWinGiftImg0 = frameLuckyWin.findViewById<ImageView>(R.id.iv_lucky_win_gift_img0)
        val ivLuckyWinGiftNum0 = frameLuckyWin.findViewById<TextView>(R.id.iv_lucky_win_gift_num0)

        // Returns before any animation, sound or scheduling, after removing the view that
        // nextWins already added.
        if (winSelf.winType != 1) {
            binding?.frameLuckyWin0?.removeView(frameLuckyWin)
            return // Early exit for other win types
        }

        frameLuckyWin.scaleX = 0.3f
        frameLuckyWin.scaleY = 0.3f
        frameLuckyWin.alpha = 0.4f

        // Random offset of -20, -10, 0, 10 or 20 on each axis.
        val translationFrameX = (-2..2).random(Random) * 10
        val translationFrameY = (-2..2).random(Random) * 10
        frameLuckyWin.translationY = translationFrameY.toFloat()
        frameLuckyWin.translationX = translationFrameX.toFloat()

        ImageLoader.getInstance().loadImage(
            ivLuckyWinGiftImg0, winSelf.giftImgUrl, null, null, null,
            CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0
        )
        ivLuckyWinGiftNum0.text = "x${winSelf.giftNum}"
        tvLuckyWinCoinNum0.text = winSelf.winCoin.toInt().toString()

        frameLuckyWin.visibility = VISIBLE
        // Animate to full size
        frameLuckyWin.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(120)
            .withEndAction {
                // Hold time before the fade. Gear 1 with nothing waiting: 120 ms grow + 500 ms
                // hold + 120 ms fade = 740 ms on screen.
                val nextDelay = if (winQueue.isNotEmpty()) 300L else 500L
                // Posted 100 ms after the grow ends, so the next win can start while this one is
                // still held.
                mHandler.postDelayed(nextWinRunnable, 100L)
                fadeOutWinSelf0(nextDelay, frameLuckyWin, null, null)
            }
    }

    /**
     * Handles the case for animation gear 2 (medium win).
     * @param winSelfView The root view of the animation.
     * @param winSelf Data for the win.
     */
    private fun showWinSelf1(winSelfView: View, winSelf: MarqueeMessage.WinSelfData) {
        val tvLuckyWinCoinNum1 = winSelfView.findViewById<TextView>(R.id.tv_lucky_win_coin_num)
        val ivLuckyWinGiftImg1 = winSelfView.findViewById<ImageView>(R.id.iv_lucky_win_gift_img)
        val ivLuckyWinAppface = winSelfView.findViewById<ImageView>(R.id.iv_lucky_win_appface)
        val ivLuckyWinGiftNum1 = winSelfView.findViewById<TextView>(R.id.tv_lucky_win_gift_num1)

        if (winSelf.winType != 1) {
            binding?.frameLuckyWin0?.removeView(winSelfView)
            return // Early exit for other win types
        }

        // Only one looped stream at a time. streamId is overwritten below, so the old stream must
        // be stopped first.
        soundClose() // Release existing sound
        player = SoundPlayer(context, 5)
        player!!.loadSound(R.raw.luckywin)
        // The loop plays until the next soundClose: a later win, the fade-out that empties the
        // frame, clear or detach.
        streamId = player!!.playLoopedSound(R.raw.luckywin)

        winSelfView.scaleX = 0.3f
        winSelfView.scaleY = 0.3f
        winSelfView.alpha = 0.4f

        val translationFrameX1 = (-2..2).random(Random) * 10
        val translationFrameY1 = (-2..2).random(Random) * 10
        winSelfView.translationY = translationFrameY1.toFloat()
        winSelfView.translationX = translationFrameX1.toFloat()

        AvatarLoader.loadAvatar(ivLuckyWinAppface, UserLoginInfo.getInstance().getAppface())
        tvLuckyWinCoinNum1.text = winSelf.winCoin.toString()
        ImageLoader.getInstance().loadImage(
            ivLuckyWinGiftImg1, winSelf.giftImgUrl, null, null, null,
            CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0
        )
        ivLuckyWinGiftNum1.text = "x${winSelf.giftNum}"

        winSelfView.visibility = VISIBLE
        // Grow for 200 ms, shrink to 0.75 for 200 ms, return for 200 ms: 600 ms before the hold
        // starts.
        winSelfView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200)
            .withEndAction {
                winSelfView.animate().scaleX(0.75f).scaleY(0.75f).setDuration(200)
                    .withEndAction {
                        winSelfView.animate().scaleX(1f).scaleY(1f).setDuration(200)
                            .withEndAction {
                                // With nothing waiting: 600 + 700 + 120 = 1420 ms on screen.
                                val nextDelay = if (winQueue.isNotEmpty()) 160L else 700L
                                mHandler.postDelayed(nextWinRunnable, 200L)
                                fadeOutWinSelf1(nextDelay, winSelfView, null, null)
                            }.start()
                    }.start()
            }.start()
    }

    /**
     * Handles the case for animation gear 3 (big win).
     * @param winSelfView The root view of the animation.
     * @param winSelf Data for the win.
     */
    private fun showWinSelf2(winSelfView: View, winSelf: MarqueeMessage.WinSelfData) {
        val ivLuckyWinAppface = winSelfView.findViewById<ImageView>(R.id.iv_lucky_win2_appface)
        val ivLuckyWinGiftImg2 = winSelfView.findViewById<ImageView>(R.id.iv_lucky_win2_gift_img)
        val ivLuckyWin2Bg = winSelfView.findViewById<ImageView>(R.id.iv_lucky_win2_bg)
        val ivLuckyWinGiftNum2 = winSelfView.findViewById<TextView>(R.id.tv_lucky_win_gift_num2)
        val tvLuckyWin2CoinNum = winSelfView.findViewById<TextView>(R.id.tv_lucky_win2_coin_num)

        if (winSelf.winType != 1) {
            binding?.frameLuckyWin0?.removeView(winSelfView)
            return // Early exit for other win types
        }

        soundClose() // Release existing sound
        player = SoundPlayer(context, 5)
        player!!.loadSound(R.raw.bigwin)
        streamId = player!!.playLoopedSound(R.raw.bigwin)

        winSelfView.scaleX = 0.3f
        winSelfView.scaleY = 0.3f
        winSelfView.alpha = 0.4f

        val translationFrameX2 = (-2..2).random(Random) * 10
        val translationFrameY2 = (-2..2).random(Random) * 10
        winSelfView.translationY = translationFrameY2.toFloat()
        winSelfView.translationX = translationFrameX2.toFloat()

        AvatarLoader.loadAvatar(ivLuckyWinAppface, UserLoginInfo.getInstance().getAppface())
        ImageLoader.getInstance().loadImage(
            ivLuckyWinGiftImg2, winSelf.giftImgUrl, null, null, null,
            CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0
        )
        ivLuckyWinGiftNum2.text = "x${winSelf.giftNum}"
        tvLuckyWin2CoinNum.text = winSelf.winCoin.toInt().toString()


        winSelfView.visibility = VISIBLE
        // Captured by the end-action lambdas. It is assigned in the first end action and read in
        // the innermost one, so fadeOutWinSelf2 receives the started animator.
        var mAnimator: ObjectAnimator? = null // Declared here for use in end actions
        winSelfView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200)
            .withEndAction {
                // Infinite rotation, one turn per 6000 ms. It keeps running until fadeOutWinSelf2
                // cancels it.
                mAnimator = ObjectAnimator.ofFloat(ivLuckyWin2Bg, "rotation", 0f, 360f).apply {
                    duration = 6000
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                    start()
                }
                winSelfView.animate().scaleX(0.75f).scaleY(0.75f).setDuration(200)
                    .withEndAction {
                        winSelfView.animate().scaleX(1f).scaleY(1f).setDuration(200)
                            .withEndAction {
                                // With nothing waiting: 600 + 1500 + 120 = 2220 ms on screen.
                                val nextDelay = if (winQueue.isNotEmpty()) 300L else 1500L
                                mHandler.postDelayed(nextWinRunnable, 200L)
                                fadeOutWinSelf2(nextDelay, winSelfView, mAnimator, null)
                            }.start()
                    }.start()
            }.start()
    }

    /**
     * Handles the case for animation gear 4 (super win).
     * @param winSelfView The root view of the animation.
     * @param winSuper Data for the win.
     */
    private fun showWinSelf3(winSelfView: View, winSuper: MarqueeMessage.WinSelfData) {
        val ivLuckyWinAppface = winSelfView.findViewById<ImageView>(R.id.iv_lucky_win3_appface)
        val ivLuckyWinGiftImg3 = winSelfView.findViewById<ImageView>(R.id.iv_lucky_win3_gift_img)
        val ivLuckyWin3Bg = winSelfView.findViewById<ImageView>(R.id.iv_lucky_win3_bg)
        val ivLuckyWinGiftNum3 = winSelfView.findViewById<TextView>(R.id.tv_lucky_win_gift_num3)
        val tvLuckyWin3CoinNum = winSelfView.findViewById<TextView>(R.id.tv_lucky_win3_coin_num)

        if (winSuper.winType != 1) {
            binding?.frameLuckyWin0?.removeView(winSelfView)
            return // Early exit for other win types
        }

        soundClose() // Release existing sound
        player = SoundPlayer(context, 5)
        player!!.loadSound(R.raw.superwin)
        streamId = player!!.playLoopedSound(R.raw.superwin)

        winSelfView.scaleX = 0.3f
        winSelfView.scaleY = 0.3f
        winSelfView.alpha = 0.4f

        val translationFrameX3 = (-2..2).random(Random) * 10
        val translationFrameY3 = (-2..2).random(Random) * 10
        winSelfView.translationY = translationFrameY3.toFloat()
        winSelfView.translationX = translationFrameX3.toFloat()

        AvatarLoader.loadAvatar(ivLuckyWinAppface, UserLoginInfo.getInstance().getAppface())
        tvLuckyWin3CoinNum.text = winSuper.winCoin.toInt().toString()
        ivLuckyWinGiftNum3.text = "x${winSuper.giftNum}"
        ImageLoader.getInstance().loadImage(
            ivLuckyWinGiftImg3, winSuper.giftImgUrl, null, null, null,
            CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0
        )

        winSelfView.visibility = VISIBLE
        var mAnimator3: ObjectAnimator? = null
        winSelfView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200)
            .withEndAction {
                // One turn per 3000 ms, repeated forever. It is cancelled only by the non-looping
                // animateOut.
                mAnimator3 = ObjectAnimator.ofFloat(ivLuckyWin3Bg, "rotation", 0f, 360f).apply {
                    duration = 3000
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                    start()
                }
                winSelfView.animate().scaleX(0.75f).scaleY(0.75f).setDuration(200)
                    .withEndAction {
                        winSelfView.animate().scaleX(1f).scaleY(1f).setDuration(200)
                            .withEndAction {
                                // No properties are set, so this is a 400 ms pause before the view
                                // starts pulsing.
                                winSelfView.animate().setDuration(400).withEndAction {
                                    // The pulse chain repeats: 400 ms down to 0.9, then 400 ms
                                    // back. Each cycle posts nextWinRunnable 200 ms after it ends.
                                    animateOut(winSelfView, mAnimator3, null, true)
                                    // Delay before the fade-out, counted from the start of the
                                    // pulse loop: 500 ms if wins are waiting, otherwise 2500 ms.
                                    val nextDelay = if (winQueue.isNotEmpty()) 500L else 2500L
                                    mHandler.postDelayed({
                                        animateOut(winSelfView, mAnimator3, null, false)
                                    }, nextDelay)
                                }.start()
                            }.start()
                    }.start()
            }.start()
    }

    /**
     * Callback for when the super win dialog is dismissed.
     */
    private val dismissListener = DialogInterface.OnDismissListener { _: DialogInterface? ->
        mHandler.post(nextLukeWinRunnable) // Use post to avoid immediate re-entry
    }

    /**
     * Shows the next super win dialog.
     */
    private fun showLuckWinDialogNext() {
        if (binding == null) return // Early exit if binding is null
        // Only one dialog at a time. The rest stay queued until dismissListener posts
        // nextLukeWinRunnable.
        if (dialog?.isShowing == true) return // Don't show if already showing

        // superQueue may hold null because showSuperWinTips accepts it. A null entry, an entry
        // with win_coin or giftNum of 0 or less, or no current activity drops that entry. The next
        // one is then tried.
        superQueue.pollFirst()?.let {
            it.localizationMsg()
            if (it.win_coin > 0 && it.giftNum > 0) {
                val activityContext = ActivityStack.getCurrentActivity()
                activityContext?.let { activity ->
                    dialog = LuckGiftSuperWinDialog(activity, it, callBack)
                    dialog?.show()
                    dialog?.setOnDismissListener(dismissListener)
                }
            }
        }
        if (dialog?.isShowing != true && superQueue.isNotEmpty()) showLuckWinDialogNext()
    }

    /**
     * Shows the next queued self win.
     */
    private val nextWinRunnable = Runnable {
        if (this.binding != null) nextWins()
    }

    /**
     * Shows the next queued super win dialog after the current one was dismissed.
     */
    private val nextLukeWinRunnable = Runnable {
        if (this.binding != null) {
            // Releases the dismissed dialog before trying the next entry.
            this.dialog = null
            showLuckWinDialogNext()
        }
    }

    /**
     * Adds a win message for the current user to the queue and starts showing if possible.
     * @param winSelfData The winning message data for the user.
     */
    fun showSelfWinTips(winSelfData: MarqueeMessage.WinSelfData?) {
        if (winSelfData == null) return // Early exit for null data
        val binding = this.binding ?: return // Early exit if binding is null

        val peek = winQueue.peekLast()
        // Check if current win or the last queued win has a higher gear than the new win
        currentWin?.let {
            // The gate compares against currentWin and the last queued win, but only when
            // currentWin is set. currentWin is never cleared, so after a gear 3 win a gear 1 win
            // is dropped while any view is still in frameLuckyWin0. It is accepted once the frame
            // is empty. Equal or higher gears always pass.
            if (it.win_animate_gear > winSelfData.win_animate_gear ||
                (peek != null && peek.win_animate_gear > winSelfData.win_animate_gear)
            ) {
                // Only accept the lower win when nothing is queued or displayed
                if (winQueue.isEmpty() && binding.frameLuckyWin0.childCount == 0) {
                    winQueue.add(winSelfData)
                    nextWins()
                }
                return
            }
        }

        winQueue.add(winSelfData)
        // The new win is polled and started right away, without waiting for the view on screen, so
        // win views can overlap in frameLuckyWin0.
        nextWins()
    }

    /**
     * Adds a super win message to the queue and starts showing if possible.
     * @param superWinData The super winning message data.
     */
    fun showSuperWinTips(superWinData: MarqueeMessage.SuperMarqueeContent?) {
        if (binding == null) return // Early exit if binding is null

        // Added even when null. showLuckWinDialogNext drops it when polled.
        superQueue.add(superWinData)
        showLuckWinDialogNext()
    }

    /**
     * Clears all pending win animations and dialogs, and releases resources.
     */
    fun clear() {
        // superQueue is emptied before dismiss, so the nextLukeWinRunnable posted by
        // dismissListener finds nothing to show.
        winQueue.clear()
        superQueue.clear()
        dialog?.dismiss()
        mHandler.removeCallbacks(nextWinRunnable)
        mHandler.removeCallbacks(nextLukeWinRunnable)
        dialog = null
        // Remove any currently displayed animation views
        binding?.frameLuckyWin0?.removeAllViews()
        soundClose() // Release sound resources
    }

    /**
     * Handles detaching from window, crucial for cleaning up resources.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A null binding turns every runnable and public entry point into a no-op. Pending end
        // actions reach binding only through safe calls.
        binding = null // Release binding to prevent memory leaks
        soundClose() // Ensure sound is released when view is detached
        // Drops every pending post, including the gear 4 fade-out lambda, which clear does not
        // remove.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Waits for [time], then fades out and removes a gear 1 win view.
     */
    private fun fadeOutWinSelf0(
        time: Long, frameLuckyWin: View, rotationAnimator: ObjectAnimator?,
        animateTextView: ValueAnimator?
    ) {
        // A duration with no properties acts as a delay of [time] before the 120 ms fade.
        frameLuckyWin.animate().setDuration(time).withEndAction {
            frameLuckyWin.animate().alpha(0f).setDuration(120).withEndAction {
                frameLuckyWin.visibility = GONE
                binding?.frameLuckyWin0?.removeView(frameLuckyWin)
                rotationAnimator?.cancel()
                animateTextView?.cancel()
            }.start()
        }.start()
    }

    /**
     * Waits for [time], then fades out and removes a gear 2 win view.
     */
    private fun fadeOutWinSelf1(
        time: Long, frameLuckyWin: View, rotationAnimator: ObjectAnimator?,
        animateTextView: ValueAnimator?
    ) {
        frameLuckyWin.animate().setDuration(time).withEndAction {
            frameLuckyWin.animate().alpha(0f).setDuration(120).withEndAction {
                frameLuckyWin.visibility = GONE
                rotationAnimator?.cancel()
                animateTextView?.cancel()
                binding?.frameLuckyWin0?.removeView(frameLuckyWin)
                if (binding?.frameLuckyWin0?.childCount == 0) soundClose()
            }.start()
        }.start()
    }

    /**
     * Waits for [time], then fades out and removes a gear 3 win view.
     */
    private fun fadeOutWinSelf2(
        time: Long, frameLuckyWin: View, rotationAnimator: ObjectAnimator?,
        animateTextView: ValueAnimator?
    ) {
        frameLuckyWin.animate().setDuration(time).withEndAction {
            frameLuckyWin.animate().alpha(0f).setDuration(120).withEndAction {
                frameLuckyWin.visibility = GONE
                // Cancels the infinite background rotation. Without this it would keep running on
                // a removed view.
                rotationAnimator?.cancel()
                animateTextView?.cancel()
                binding?.frameLuckyWin0?.removeView(frameLuckyWin)
                if (binding?.frameLuckyWin0?.childCount == 0) soundClose()
            }.start()
        }.start()
    }

    // Common Animation Out Logic
    /**
     * Pulses or hides a win view.
     * @param winSelfView The root view of the animation.
     * @param mAnimator Optional ObjectAnimator to cancel if any.
     * @param mAnimator3 Optional ValueAnimator to cancel if any.
     * @param isLooper If true, it keeps pulsing the view and schedules the next win after each pulse,
     * until the view is removed.
     * If false, it fades the view out and removes it.
     */
    private fun animateOut(
        winSelfView: View, mAnimator: ObjectAnimator?, mAnimator3: ValueAnimator?,
        isLooper: Boolean
    ) {
        if (isLooper) {
            winSelfView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(400).withEndAction {
                winSelfView.animate().scaleX(1f).scaleY(1f).setDuration(400).withEndAction {
                    if (binding == null || winSelfView.parent == null) return@withEndAction
                    // Posting the same runnable repeatedly is harmless. nextWins does nothing when
                    // the queue is empty.
                    mHandler.postDelayed(nextWinRunnable, 200L)
                    animateOut(winSelfView, mAnimator, mAnimator3, isLooper)
                }.start()
            }.start()
        } else {
            // Final 200 ms fade. The rotation is cancelled and the view removed only after it
            // ends.
            winSelfView.animate().alpha(0f).setDuration(200).withEndAction {
                winSelfView.visibility = GONE
                mAnimator?.cancel()
                mAnimator3?.cancel()
                binding?.frameLuckyWin0?.removeView(winSelfView)
                if (binding?.frameLuckyWin0?.childCount == 0) soundClose()
            }.start()
        }
    }


    /**
     * Releases sound resources.
     */
    private fun soundClose() {
        player?.let {
            // streamId belongs to the last playLoopedSound. Stop it before unloading.
            it.stopSound(streamId)
            it.unloadSound()
        }
        // Nulled so a second call does nothing.
        player = null
    }
}
