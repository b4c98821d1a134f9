/*
 * Runs a horizontal banner that scrolls by itself. The list sits in a RecyclerView that takes no
 * touch input. start() waits for a layout pass, then slides the whole list in from the right at
 * 125 px/s. When that slide ends, checkStart begins a main-thread loop that scrolls 2 px every 16
 * ms. setData and addItem set pendingStart again, so the next start() replays the slide-in. stop()
 * and detaching from the window end the loop.
 */
package yx.glo.pala.customview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import ui.adapter.MarqueeBannerAdapter
import yx.glo.pala.data.bean.vip.VipBannerBean

/**
 * 横向跑马灯 Banner
 */
class MarqueeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The adapter lives as long as the view: onDetachedFromWindow unplugs it from the RecyclerView
     * and onAttachedToWindow plugs it back in.
     */
    private val adapter = MarqueeBannerAdapter()

    private lateinit var recyclerView: RecyclerView
    /**
     * The scroll loop reads the RecyclerView only through this reference, and each attach builds a
     * new one.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * This is true only between checkStart and stop, so at most one scrollRunnable chain is queued
     * at a time.
     */
    private var running = false
    /**
     * It starts true and is set again by every data change; the first usable layout pass in
     * start() clears it.
     */
    private var pendingStart = true

    private val scrollRunnable = object : Runnable {
        override fun run() {
            // A run that stop() did not manage to remove ends here and does not queue itself
            // again.
            if (!running) return

            // 先拿弱引用
            val rv = recyclerViewRef?.get() ?: return

            // 再通过 View 状态 double check
            if (!rv.isAttachedToWindow) {
                // The loop does not resume on its own; start() or checkStart must run again.
                stop()
                return
            }

            // 2 px every 16 ms is 2 / 0.016 = 125 px/s, which matches the speed of the slide-in.
            rv.scrollBy(2, 0) // 每帧移动 2px，可调速
            handler.postDelayed(this, 16) // 约 60fps
        }
    }


    init {
        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            adapter = this@MarqueeBannerView.adapter
            overScrollMode = View.OVER_SCROLL_NEVER // 关闭越界效果
            itemAnimator = null                     // 禁止 item 动画
            // Returning true consumes every touch, so the scroll position changes only through
            // scrollBy.
            setOnTouchListener { _, _ -> true }     // 拦截手势
        }

        recyclerViewRef = WeakReference(recyclerView)

        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recyclerViewRef = WeakReference(recyclerView)
        // onDetachedFromWindow set the adapter to null, so it is restored here so the rows bind
        // again.
        if (recyclerView.adapter == null) recyclerView.adapter = adapter
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
        // A cancelled ViewPropertyAnimator does not run its withEndAction, so checkStart is not
        // called after detaching.
        recyclerView.animate().cancel()
        recyclerView.adapter = null
    }

    /** ------------------ 数据操作 ------------------ */

    fun hasData(): Boolean = adapter.itemCount > 0

    /** 设置数据 */
    fun setData(list: List<VipBannerBean>) {
        adapter.setBanners(list)
        pendingStart = true
    }

    /** 增量添加数据 */
    fun addItem(item: VipBannerBean) {
        adapter.addBanner(item)
        pendingStart = true
    }


    fun setTextColors( nameColor: Int, messageColor: Int) {
        adapter.setColors( nameColor, messageColor)
    }

    /**
     * The listener removes itself on the first layout pass even when a check fails. In that case
     * nothing starts until start() is called again.
     */
    fun start() {
        // 第一次进入页面或 setData/ addItem 后，需要动画从右飞入
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (!pendingStart) return
                if (recyclerView.width == 0 || adapter.itemCount == 0) return
                if (!recyclerView.isAttachedToWindow) return

                // 布局宽度确定后执行一次入场动画
                pendingStart = false
                val distance = recyclerView.width.toFloat() // 从右侧完全移出屏幕
                val speed = 125f           // 可调节速度
                // For example, a width of 1000 px gives 1000 / 125 * 1000 = 8000 ms.
                val duration = (distance / speed * 1000).toLong()

                recyclerView.translationX = distance // 初始位置在右侧屏外
                recyclerView.animate()
                    .translationX(0f)           // 回到左边
                    .setDuration(duration)      // 按速度计算 duration
                    .setInterpolator(LinearInterpolator()) // 匀速
                    .withEndAction { checkStart() }
                    .start()
            }
        })
    }

    fun stop() {
        running = false
        handler.removeCallbacks(scrollRunnable)
    }

    /**
     * Running the loop needs three things: it is not already running, the list has items, and the
     * view is attached.
     */
    private fun checkStart() {
        // 判断是否能开启跑马灯
        if (!running && adapter.itemCount > 0 && recyclerView.isAttachedToWindow) {
            running = true
            handler.post(scrollRunnable)
        }
    }
}
