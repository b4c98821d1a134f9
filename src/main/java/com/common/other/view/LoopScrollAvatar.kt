/*
 * Shows a row of round avatars that, while looping, shifts one step left: a new avatar enters at
 * the end edge and the first one fades out. placeAvatar takes a view from the imageViews pool,
 * loads the next URL from imageUrls in turn and adds it; AnimEndListener later returns each faded
 * view to the pool. initData fills the row, and startLoop then runs shiftAvatars on the main
 * thread every loopDelay until stopLoop cancels the job.
 */
package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.holder.ConfigHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter

/**
 * 描述： 头像列表
 */
class LoopScrollAvatar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Stops startLoop from launching a second job; stopLoop clears it.
     */
    var looping = false

    //动画时长
    private val animDuration = 1000L

    //一次动画结束到下一次动画开始，的时间间隔
    private val loopDelay = 3000L

    //小缩放
    private val smallScale = 0.7f

    private val imageSize = ScreenAdapter.widthPx(22f)
    private val spacing = ScreenAdapter.widthPx(18f)

    /**
     * URL index for the next avatar that is placed; it wraps modulo imageUrls.size.
     */
    private var currentIndex = 0
    private val imageUrls = mutableListOf<String>()
    private var loopJob: Job? = null

    /**
     * Views not currently shown; placeAvatar takes from this list and AnimEndListener puts them
     * back.
     */
    internal val imageViews = MutableList(5) { createCircleView() } // 创建五个圆形图片

    private fun placeAvatar(indexAt: Int = 0, rule: Int = ALIGN_PARENT_START) {
        // When the pool is empty, a new view is created, and it joins the pool later when
        // recycled.
        val firstImageView = if (imageViews.size > 0) {
            imageViews[0]
        } else {
            createCircleView()
        }

        imageViews.remove(firstImageView)
        // A pooled view may still have a parent, and addView throws for a child that already has
        // one.
        val vg = firstImageView.parent
        if (vg != null) {
            vg as ViewGroup
            vg.removeView(firstImageView)
        }

        ConfigHolder.getConfig()
            .loadImage(
                firstImageView,
                imageUrls[currentIndex],
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
        firstImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Needs at least one URL; for example, with 3 URLs the index runs 0, 1, 2, 0.
        currentIndex = (currentIndex + 1) % imageUrls.size // 更新索引
        // 设置布局参数
        val params = LayoutParams(imageSize, imageSize).apply {
            addRule(rule) // 设置对齐方式
            // Only marginStart sets the position. Slot 3 with ALIGN_PARENT_START sits 3 steps from
            // the start edge, while shiftAvatars uses slot 0 with ALIGN_PARENT_END.
            marginStart = indexAt * ScreenAdapter.widthPx(18f)//margin
        }
        firstImageView.layoutParams = params
        addView(firstImageView) // 添加到当前布局中
    }

    private fun createCircleView(): ImageView {
        return CircleImageView(context).apply {
            //设置边框宽度
            setBorderWidth(ScreenAdapter.widthPx(1f))
            //设置边框颜色
            setBorderColor(AppUtils.getAppColor(R.color.white))
        }
    }

    private fun shiftAvatars() {
        try {
            placeAvatar(0, ALIGN_PARENT_END)
            val imageView4 = getChildAt(4)
            if (imageView4 != null) {
                imageView4.alpha = 0.6f
                imageView4.scaleX = smallScale
                imageView4.scaleY = smallScale
                // Starts one step past its place, shrunk and faded, then slides in to full size.
                imageView4.translationX = spacing.toFloat()
                imageView4.animate().translationXBy(-spacing.toFloat()).alpha(1f).scaleX(1f)
                    .scaleY(1f).setDuration(animDuration).start()
            }

            // Children 1 to 3 move one step left; translationXBy adds to the current offset, so
            // offsets build up over rounds.
            val imageView3 = getChildAt(3)
            if (imageView3 != null) {
                imageView3.animate().translationXBy(-spacing.toFloat()).setDuration(animDuration)
                    .start()
            }
            val imageView2 = getChildAt(2)
            if (imageView2 != null) {
                imageView2.animate().translationXBy(-spacing.toFloat()).setDuration(animDuration)
                    .start()
            }
            val imageView1 = getChildAt(1)
            if (imageView1 != null) {
                imageView1.animate().translationXBy(-spacing.toFloat()).setDuration(animDuration)
                    .start()
            }

            val imageView0 = getChildAt(0)
            if (imageView0 != null) {
                // The first child slides out and fades; AnimEndListener then removes it and pools
                // it, leaving four children when initData placed four.
                imageView0.animate().translationXBy(-spacing.toFloat()).alpha(0f)
                    .setDuration(animDuration).setListener(AnimEndListener(imageView0, this))
                    .start()
            }
        } catch (ex: Exception) {

        }
    }

    fun addData(data: List<String>) {
        this.imageUrls.addAll(data)
    }


    /**
     * Resets the rotation and clears the row before placing slots 0 to 3. For example, with 2 URLs
     * the slots show URLs 0, 1, 0, 1.
     */
    fun initData(data: List<String>) {
        this.imageUrls.clear()
        this.imageUrls.addAll(data)
        currentIndex = 0

        removeAllViews()
        if (imageUrls.isEmpty()) {
            return
        }
        for (index in 0..3) {
            placeAvatar(index)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun startLoop() {
        if (looping) {
            return
        }
        if (imageUrls.isNullOrEmpty()) {
            return
        }
        looping = true
        // MainScope uses the main dispatcher, so views are changed on the UI thread; the first
        // shift comes after loopDelay.
        loopJob = MainScope().launch {
            while (isActive) {
                delay(loopDelay)
                shiftAvatars()
            }
        }
    }

    fun stopLoop() {
        looping = false
        // An animation that has already started still finishes and recycles its view.
        loopJob?.cancel()
    }

}
