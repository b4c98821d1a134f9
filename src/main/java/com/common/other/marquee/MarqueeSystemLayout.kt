/*
 * Shows queued marquee messages one at a time in a horizontal banner. Each one slides in from the
 * right, scrolls its text, then slides out to the left. addMarquee queues and sorts messages, and
 * showMarquee takes the head of the queue. Messages with ctype 95 use the luck layout; all others
 * use the game layout, with a background loaded through Glide when one resolves. The showing flag
 * makes the messages play in turn: it is set when a message starts and cleared only after the
 * slide-out ends, which then posts showNextRunnable to pull the next message. clearMarquee stops
 * the whole sequence at any point.
 */
package com.common.other.marquee

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.common.other.view.ScrollStateListener
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType

import app.ui.binding.MarqueeSystemLayoutBinding

import app.model.ResourceIds

import app.holder.ConfigHolder

import app.glide2.ProductCache

import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.helper.BlockSettingsManager
import yx.glo.pala.data.bean.live.MarqueeMessage

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import java.util.LinkedList

class MarqueeSystemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    /**
     * Inflated in init with this view as the parent and attached to it, so both layouts are
     * children of this FrameLayout.
     */
    private val binding: MarqueeSystemLayoutBinding

    private var currentAnimator: ObjectAnimator? = null
    private var scrollAnimator: ObjectAnimator? = null
    /**
     * Kept so clearMarquee can cancel a background load that is still pending, so its callback
     * cannot start a slide-in after clearing.
     */
    private var bgTarget: SimpleTarget<Bitmap>? = null
    /**
     * Holds the message on screen, for the click handlers; clearMarquee resets it to null.
     */
    private var currentMessage: MarqueeMessage? = null
    var jumpCallBack: JumpCallback? = null

    /**
     * True from the start of a message until its slide-out ends; while it is true, showMarquee
     * returns at once.
     */
    private var showing: Boolean = false
    private var isImageMarquee: Boolean = false  // 当前是否是彩蛋类型

    // 使用 LinkedList.pollFirst() 保证弹出队列头，即内容较大的消息
    private val pendingMessages: LinkedList<MarqueeMessage> = LinkedList()


        /**
         * Shared by both content views and called when their scroll reports a state change. It
         * must be declared above init, because init reads it and Kotlin runs initializers in
         * order. If it came later, init would see null.
         */
        private val completeListener = object : ScrollStateListener {
            override fun onScrollChanged(isScroll: Boolean) {
                // Slides out from 0 to -width. If the view has not been laid out, width is 0 and
                // nothing moves.
                scrollAnimator = ObjectAnimator.ofFloat(
                    this@MarqueeSystemLayout, "translationX", 0f, -width.toFloat()
                )
                scrollAnimator?.apply {
                    interpolator = AccelerateInterpolator()
                    duration = 500
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            hideViews()
                            showing = false
                            // Posted rather than called directly, so the next message starts after
                            // this animator callback has returned.
                            post(showNextRunnable) // 使用预初始化的 Runnable
                        }
                    })
                    // Waits 2000 ms before the 500 ms slide-out, so the scrolled text stays
                    // readable for a moment.
                    startDelay = 2000
                    start()
                }
            }
        }


    init {
        binding = MarqueeSystemLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // Both content views report to the same listener, so the slide-out and the queue step work
        // the same for both layouts.
        binding.honorContent.marqueeCompleteListener = completeListener
        binding.luckHonorContent.marqueeCompleteListener = completeListener

        // Both tap targets pass the uri fields of currentMessage to jumpCallBack. Nothing happens
        // if either of them is null.
        binding.honorBg.setOnClickListener {
            currentMessage?.let { msg ->
                jumpCallBack?.onJump(msg.content.uri_type, msg.content.uri_param)
            }
        }
        binding.luckLayout.setOnClickListener {
            // luck类型的点击事件处理
            currentMessage?.let { msg ->
                jumpCallBack?.onJump(msg.content.uri_type, msg.content.uri_param)
            }
        }
    }

    /**
     * 是否正在显示
     */
    private fun isShowing(): Boolean {
        return showing
    }

    /**
     * 隐藏所有视图
     */
    private fun hideViews() {
        // Hides the root view as well as both child layouts. slideIn shows them again when its
        // animation starts.
        visibility = View.INVISIBLE
        binding?.gameLayout?.visibility = View.INVISIBLE
        binding?.luckLayout?.visibility = View.INVISIBLE
    }

    /**
     * Created once, so the same instance can be posted here and removed in clearMarquee.
     */
    private val showNextRunnable = Runnable {
        showMarquee()
    }

    /**
     * 显示内容大的消息（不管是不是彩蛋）：
     * 如果当前正在显示旧消息，会等待旧消息播完再显示新消息（受 showMarquee 保证）。
     */
    fun addMarquee(
        marqueeMessage: MarqueeMessage
    ) {
        // Splits one incoming message into one queued entry per marquees item. Each entry copies
        // the parent's ctype.
        for (content in marqueeMessage.marquees) {
            val m = MarqueeMessage()
            m.content = content
            m.ctype = marqueeMessage.ctype
            pendingMessages.add(m)
        }
        // Sorts the whole queue again on each add, so a high-value message that arrives late can
        // jump ahead of older ones that have not played yet.
        sortByReduceCoin()
        showMarquee()
    }

    /**
     * 清除所有跑马灯消息
     */
    fun clearMarquee() {
        // Cancelling an animator fires onAnimationEnd. Listeners are removed first, so a cancelled
        // slide-in does not start scrolling and a cancelled slide-out does not post the next
        // message.
        pendingMessages.clear()
        removeCallbacks(showNextRunnable)
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        scrollAnimator?.removeAllListeners()
        scrollAnimator?.cancel()
        // Clearing the target stops a pending load from calling slideIn after the clear.
        bgTarget?.let { Glide.with(context).clear(it) }
        bgTarget = null
        clearAnimation()
        hideViews()
        showing = false
        currentMessage = null
    }

    /**
     * 访问列表，挨个显示
     */
    fun showMarquee() {
        // Blocks a second message while one is playing. The queue moves on only from the
        // slide-out's end or from the blocked branch below.
        if (isShowing()) return
        // While floating messages are blocked, each call drops the head without showing it. It
        // then posts itself again, so the whole queue drains one entry per post.
        if (BlockSettingsManager.getBlockState().isFloatBlocked) {
            pendingMessages.pollFirst()
            if (!pendingMessages.isEmpty()) {
                post(showNextRunnable)
            }
        } else {
            pendingMessages.pollFirst()
                ?.let {

                    // Set before any loading starts, so a tap during the slide-in goes to this
                    // message.
                    currentMessage = it

                    // 判断是否为彩蛋类型（ctype=95）
                    isImageMarquee = it.ctype == 95

                    // The image type sets showing itself and uses its own layout, so it skips the
                    // background and icon work below.
                    if (isImageMarquee) {
                        showImageMarquee(it)
                        return
                    }

                    // 普通文字跑马灯的原有逻辑
                    val marqueeBgId =
                        it.content.marquee_bg_id?.takeIf { id -> id.isNotEmpty() }?.toInt()
                    // An empty or missing marquee_bg_id gives an empty bgUrl, which picks the
                    // plain background further down.
                    val bgUrl = marqueeBgId?.let { bgId ->
                        // 背景底图通过角标id获取地址
                        ProductCache.getInstance().getImageUrl(bgId, -1)
                    } ?: ""

                    // Set before the background loads, so an add that arrives during the load does
                    // not start a second message.
                    showing = true

                    binding.honorContent.setContentText(
                        Html.fromHtml(it.content.text)
                    )

                    ConfigHolder.getInstance().loadImage(
                        binding.faceImg,
                        it.content.appface,
                        null,
                        R.drawable.ic_placeholder_circle_bg,
                        ResourceIds.sdkc_shape_placeholder_circle,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CIRCLE_CROP,
                        0
                    )

                    // 礼物图标
                    it.content.img_url?.takeIf { url -> url.isNotEmpty() }?.let { url ->
                        ConfigHolder.getInstance().loadImage(
                            binding.iconImg,
                            url,
                            0,
                            null,
                            0,
                            R.drawable.transparent_img,
                            R.drawable.transparent_img,
                            CacheType.LOCAL2MEMORY,
                            ScaleType.CENTER_CROP
                        )
                    }

                    // If bgUrl is non-empty, the slide-in waits for the Glide result. If it is
                    // empty, the default background is used and the slide-in starts at once.
                    if (!bgUrl.isNullOrEmpty()) {
                        loadBackgroundImage(bgUrl, it)
                    } else {
                        showPlainMarquee(it)
                    }
                }
        }
    }

    /**
     * 显示彩蛋类型的跑马灯
     */
    private fun showImageMarquee(marqueeMessage: MarqueeMessage) {
        // Set here because showMarquee returns before its own showing = true on this path.
        showing = true

        // 加载头像
        ConfigHolder.getInstance().loadImage(
            binding.luckFaceImg,
            marqueeMessage.content.appface,
            null,
            R.drawable.ic_placeholder_circle_bg,
            ResourceIds.sdkc_shape_placeholder_circle,
            CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP,
            0
        )

        // 判断是否同房间，显示/隐藏GO按钮
        val currentRoomId = marqueeMessage.content.roomid?.takeIf { it.isNotEmpty() }
        // Visibility changes only when roomid is non-empty. With no roomid, the GO button keeps
        // whatever state the last luck message left.
        currentRoomId?.let { roomId ->
            if (roomId == LiveRoomManager.getInstance().getRoomId()) {
                binding.luckGoImg.visibility = View.GONE
            } else {
                binding.luckGoImg.visibility = View.VISIBLE
            }
        }

        // 显示文字内容
        binding.luckHonorContent.setContentText(Html.fromHtml(marqueeMessage.content.text))

        // 执行平移入场动画，完成后 luckHonorContent 开始滚动
        slideIn(marqueeMessage)
    }

    /**
     * 显示普通跑马灯
     */
    private fun showPlainMarquee(marqueeMessage: MarqueeMessage) {
        binding.honorBg.setBackgroundResource(R.drawable.img_game_marquee_bg)
        slideIn(marqueeMessage)
    }

    /**
     * 加载背景图片，失败时使用默认背景
     */
    private fun loadBackgroundImage(imgUrl: String, e: MarqueeMessage) {
        // Caches the decoded resource on disk, so repeated backgrounds load faster.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        bgTarget = Glide.with(context).asBitmap().load(imgUrl).apply(options)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // A failed load still shows the message, on the default background, so the
                    // queue does not stall.
                    showPlainMarquee(e)
                }

                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    val d = BitmapDrawable(context.resources, resource)
                    binding.honorBg.background = d
                    slideIn(e)
                }
            })
    }

    /**
     * 按打赏金额进行排序
     */
    private fun sortByReduceCoin() {
        // Kotlin's sortWith on a MutableList is stable, so entries with equal values keep their
        // arrival order.
        pendingMessages.sortWith(reduceCoinComparator)
    }

    private val reduceCoinComparator = ReduceCoinComparator()

    private class ReduceCoinComparator : Comparator<MarqueeMessage> {
        // Sorts in descending order of reduceCoin_person. For example, values 10, 50, 50 in
        // arrival order become 50, 50, 10, and the first 50 stays ahead of the second.
        override fun compare(o1: MarqueeMessage, o2: MarqueeMessage): Int {
            return if (o1.content.reduceCoin_person > o2.content.reduceCoin_person) {
                -1
            } else if (o1.content.reduceCoin_person < o2.content.reduceCoin_person) {
                1
            } else {
                0
            }
        }
    }

    /**
     * 从右往左进入动画
     */
    private fun slideIn(marqueeMessage: MarqueeMessage) {
        // Moves from +width to 0. The start callback, not this line, makes the view visible.
        currentAnimator = ObjectAnimator.ofFloat(this, "translationX", width.toFloat(), 0f)
        currentAnimator?.apply {
            interpolator = LinearInterpolator()
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Reads isImageMarquee when the animation starts, so showMarquee must set it
                    // before slideIn is called.
                    this@MarqueeSystemLayout.visibility = VISIBLE
                    if (isImageMarquee) {
                        binding.luckLayout.visibility = VISIBLE
                        binding.gameLayout.visibility = INVISIBLE
                    } else {
                        binding.gameLayout.visibility = VISIBLE
                        binding.luckLayout.visibility = INVISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Starts scrolling in the matching content view. The scroll then calls
                    // completeListener, which runs the slide-out.
                    if (isImageMarquee) {
                        binding.luckHonorContent?.startScroll()
                    } else {
                        binding.honorContent.startScroll()
                    }
                }
            })
            start()
        }
    }
}
