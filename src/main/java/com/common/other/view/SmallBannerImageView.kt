/*
 * Shows a row of four circular images from a URL list, with the second one large and the others
 * small and half transparent, and every few seconds shifts the row one slot to the left. A
 * main-thread coroutine waits and then posts one combined animation that moves each view into the
 * slot of its left neighbour. It then snaps every view back to its resting slot and reloads the
 * images one URL further on, so the row seems to scroll. Z values are changed partway through so
 * the growing image ends up above the shrinking one. Owners call onResume and onPause, and
 * setImgData starts scrolling only while resumed.
 */
package com.common.other.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import yx.glo.pala.R

class SmallBannerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Slot views from left to right. Each view keeps its slot between cycles, and only the image
     * it shows changes.
     */
    private val firstImage: ImageView
    private val secondImage: ImageView
    private val thirdImage: ImageView
    private val fourthImage: ImageView

    /**
     * The ratio of these two sizes drives the scale animators: 28/24 ≈ 1.167 to grow and 24/28 ≈
     * 0.857 to shrink.
     */
    private val largeSize = dpToPx(28) // 大图尺寸
    private val smallSize = dpToPx(24) // 小图尺寸
    private val animationDuration = 1500L // 动画时长

    /**
     * currentIndex is the URL shown in the first slot, and slot k shows URL (currentIndex + k) mod
     * size.
     */
    private var imageUrls: List<String> = emptyList()
    private var currentIndex = 0
    private var autoScrollJob: Job? = null
    /**
     * True only between onResume and onPause or detach, and decides whether setImgData may start
     * the loop.
     */
    private var resumed = false

    /**
     * Runs the scroll loop on the main thread, so the loop can touch the views directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent, because each view gets explicit FrameLayout params below.
        firstImage = layoutInflater.inflate(R.layout.item_home_banner, null, false) as ImageView
        secondImage = layoutInflater.inflate(R.layout.item_home_banner, null, false) as ImageView
        thirdImage = layoutInflater.inflate(R.layout.item_home_banner, null, false) as ImageView
        fourthImage = layoutInflater.inflate(R.layout.item_home_banner, null, false) as ImageView
        val imageViews = listOf(firstImage, secondImage, thirdImage, fourthImage)
        // Resting margins are 0, 14, 36 and 68 dp, and they match the animator targets: 14 − 14 =
        // 0, 36 − 22 = 14 and 68 − 32 = 36. After one cycle each view therefore sits where its
        // neighbour started.
        firstImage
            .apply {
                alpha = 0.5f
                layoutParams =
                    LayoutParams(smallSize, smallSize).apply { gravity = Gravity.CENTER_VERTICAL }
            }
        secondImage
            .apply {
                layoutParams = LayoutParams(largeSize, largeSize).apply {
                    leftMargin = dpToPx(14)
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
        thirdImage.apply {
            alpha = 0.5f
            layoutParams = LayoutParams(smallSize, smallSize).apply {
                leftMargin = dpToPx(36)
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        fourthImage
            .apply {
                alpha = 0.5f
                // Stays GONE until createSlideAnimator makes it visible.
                visibility = GONE
                layoutParams = LayoutParams(smallSize, smallSize).apply {
                    leftMargin = dpToPx(68)
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
        imageViews.forEach { it.scaleType = ImageView.ScaleType.CENTER_CROP }

        addImageViews()
    }

    // 确保Z轴值在动画过程中正确设置
    private var zResetPending = true

    /**
     * Runs once per pending flag, called from zResetTask two thirds of the way into a cycle. It
     * sets the leaving first view and the arriving fourth view to translationZ 1, and puts the
     * growing third view above the shrinking second view.
     */
    private fun resetTranslationZ() {
        if (!zResetPending) return

        // 第一张和第四张图片放在最底层
        firstImage.translationZ = 1f
        fourthImage.translationZ = 1f

        // 其他图片保持正确的Z轴顺序
        secondImage.translationZ = 2f
        thirdImage.translationZ = 3f

        zResetPending = false
    }

    /**
     * Kept as a field so removeCallbacks can drop this same posted instance.
     */
    private val zResetTask = Runnable { resetTranslationZ() }

    // 设置图片数据
    fun setImgData(newList: List<String>) {
        // An empty list is ignored, so the old URLs and any running loop stay in place.
        if (newList.isNotEmpty()) {
            imageUrls = newList
            currentIndex = 0
            loadCurrentImages() // 加载所有图片

            // 重置Z轴顺序
            zResetPending = true
            // startAutoScroll cancels any earlier loop, so new data restarts the 5 s wait.
            if (resumed) startAutoScroll()
        }
    }

    private fun dpToPx(dp: Int): Int {
        val scale = resources.displayMetrics.density
        // Rounds to the nearest pixel: 14 dp at density 2.625 is 36.75 + 0.5, which truncates to
        // 37 px.
        return (dp * scale + 0.5f).toInt()
    }

    private fun getCurrentUrls(): Array<String>? {
        if (imageUrls.isEmpty()) return null
        val size = imageUrls.size
        // Wraps around, so lists shorter than four repeat: with two URLs and index 1, the slots
        // get URLs 1, 0, 1, 0.
        val index = currentIndex % size
        return arrayOf(
            imageUrls[index],
            imageUrls[(index + 1) % size],
            imageUrls[(index + 2) % size],
            imageUrls[(index + 3) % size]
        )
    }

    /**
     * Shows the hidden fourth view and slides it 32 dp left into the third slot. From halfway it
     * raises elevation by 10 dp, and the end listener returns elevation to 0.
     */
    private fun createSlideAnimator(view: View): AnimatorSet {
        view.visibility = VISIBLE
        val startOffset = -dpToPx(32) // 向左滑动的距离
        var zIndexChanged = false
        val slideAnim =
            ObjectAnimator.ofFloat(view, "translationX", 0f, startOffset.toFloat()).apply {
                duration = animationDuration
                addUpdateListener {
                    if (!zIndexChanged && it.animatedFraction >= 0.5f) {
                        view.elevation = dpToPx(10).toFloat()
                        zIndexChanged = true
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {

                        view.elevation = 0f
                    }
                })
            }
        return AnimatorSet().apply {
            playTogether(slideAnim)
        }
    }

    /**
     * Moves the first view left by its own width, so it leaves its slot entirely. Width is read
     * when the animator is built, which needs a laid-out view; the post in scheduleAnimation
     * provides that.
     */
    private fun createMoveAnimator(view: View): AnimatorSet {
        val moveLeftAnim =
            ObjectAnimator.ofFloat(view, "translationX", 0f, -view.width.toFloat())

        return AnimatorSet().apply {
            playTogether(moveLeftAnim)
            duration = animationDuration
        }
    }

    private fun createExpandAnimator(view: View): AnimatorSet {
        // A left pivot keeps the left edge fixed while scaling, so the view grows rightward from
        // its new left edge at 14 dp.
        view.pivotX = 0f 
        val moveAnim = ObjectAnimator.ofFloat(view, "translationX", 0f, -(dpToPx(22)).toFloat())
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f)
        val scale = largeSize.toFloat() / smallSize.toFloat()
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale)

        // translationZ stays at 1 before halfway and becomes 3 after, so the third view passes
        // from below the shrinking second view to above it.
        scaleXAnim.addUpdateListener {
            // 在50%进度时提升Z轴
            if (it.animatedFraction >= 0.5f) {
                view.translationZ = 3f
            } else {
                view.translationZ = 1f

            }
        }

        // 动画结束后恢复z轴状态
        scaleXAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Re-arms resetTranslationZ for the next posted zResetTask.
                zResetPending = true
            }
        })

        return AnimatorSet().apply {
            playTogether(moveAnim, alphaAnim, scaleXAnim, scaleYAnim)
            duration = animationDuration
        }
    }

    /**
     * Mirrors createExpandAnimator: it moves the large view 14 dp into the first slot and scales
     * it down to small size around its left edge.
     */
    private fun createShrinkAnimator(view: ImageView): AnimatorSet {
        view.pivotX = 0f
        val moveAnim = ObjectAnimator.ofFloat(view, "translationX", 0f, -dpToPx(14).toFloat())
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f)
        val scale = smallSize.toFloat() / largeSize.toFloat()

        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale)

        return AnimatorSet().apply {
            playTogether(moveAnim, alphaAnim, scaleXAnim, scaleYAnim)
            duration = animationDuration
        }
    }

    private fun loadCurrentImages() {
        // Returns without loading anything when no URLs are set.
        val urls = getCurrentUrls() ?: return
        loadImage(firstImage, urls[0])
        loadImage(secondImage, urls[1])
        loadImage(thirdImage, urls[2])
        loadImage(fourthImage, urls[3])
    }

    /**
     * Undoes every animated property so each view is back in its resting slot. Used between cycles
     * and on pause.
     */
    private fun resetImageStates() {
        listOf(firstImage, secondImage, thirdImage, fourthImage).forEach {
            it.translationX = 0f
            it.scaleX = 1f
            it.scaleY = 1f
            it.elevation = 0f
        }

        firstImage.alpha = 0.5f
        secondImage.alpha = 1f
        thirdImage.alpha = 0.5f
        fourthImage.alpha = 0.5f
        fourthImage.visibility = GONE

        firstImage.translationZ = 2f
        secondImage.translationZ = 3f
        thirdImage.translationZ = 2f
        fourthImage.translationZ = 1f
        zResetPending = true
    }

    /**
     * The running cycle's combined set, kept so that a new cycle, a pause or a detach can cancel
     * it.
     */
    private var currentAnimator: AnimatorSet? = null

    //第一次进入页面的时候添加图片
    private fun addImageViews() {
        val imageViews = listOf(firstImage, secondImage, thirdImage, fourthImage)

        imageViews.forEach { addView(it) }

        //初始化z轴
        firstImage.translationZ = 2f
        secondImage.translationZ = 3f
        thirdImage.translationZ = 2f
        fourthImage.translationZ = 1f

        // Does nothing until setImgData supplies URLs.
        loadCurrentImages()
    }

    private fun advanceImages() {
        if (imageUrls.isEmpty()) return

        // Snaps back before advancing, so the same views now show the next URLs in the places the
        // animation just moved them to. For example, with five URLs, index 4 wraps to 0.
        resetImageStates()
        currentIndex = (currentIndex + 1) % imageUrls.size
        loadCurrentImages()
    }

    private fun loadImage(imageView: ImageView, url: String) {
        Glide.with(imageView)
            .load(url)
            .placeholder(R.drawable.ic_placeholder_circle_bg)
            .error(R.drawable.ic_placeholder_circle_bg)
            .circleCrop()
            .dontAnimate()
            .into(imageView)
    }

    private fun scheduleAnimation() {
        // Posting defers the build until pending layout has run on the UI thread. The build is
        // skipped if the view has been detached.
        post {
            if (!isAttachedToWindow) return@post

            val moveAnimatorSet = createMoveAnimator(firstImage)
            val shrinkAnimator = createShrinkAnimator(secondImage)
            val expandAnimator = createExpandAnimator(thirdImage)
            val slideAnimator = createSlideAnimator(fourthImage)

            // Cancels the previous set before replacing it, so two sets never drive the same views
            // at once.
            currentAnimator?.cancel()

            currentAnimator = AnimatorSet().apply {
                playTogether(moveAnimatorSet, shrinkAnimator, expandAnimator, slideAnimator)
                start()
            }

            removeCallbacks(zResetTask)
            // Posted for 1500 × 2 / 3 = 1000 ms, which is after the expanding view passes halfway
            // at 750 ms.
            postDelayed(zResetTask, animationDuration * 2 / 3)
        }
    }

    /**
     * Each cycle idles for 5000 ms, starts the animation, waits 1500 + 100 ms for it to finish,
     * then snaps back and advances. One cycle is about 6.6 s.
     */
    private fun startAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = scope.launch {
            while (isActive) {
                delay(5000) // 自动滚动时间间隔

                scheduleAnimation()
                delay(animationDuration + 100)

                advanceImages()
            }
        }
    }

    /**
     * Unlike detach, this also restores the resting layout, so a paused view does not freeze
     * mid-animation.
     */
    private fun stopAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = null
        currentAnimator?.cancel()
        currentAnimator = null
        removeCallbacks(zResetTask) // 确保清理Z轴重置任务
        resetImageStates()
    }

    /**
     * Clears resumed, so a later setImgData does not start the loop until onResume is called.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resumed = false
        autoScrollJob?.cancel()
        autoScrollJob = null
        currentAnimator?.cancel()
        currentAnimator = null
        removeCallbacks(zResetTask)
    }

    fun onPause() {
        resumed = false
        stopAutoScroll()
    }

    fun onResume() {
        resumed = true
        if (imageUrls.isNotEmpty()) startAutoScroll()
    }
}
