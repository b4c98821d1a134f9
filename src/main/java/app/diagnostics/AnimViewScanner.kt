/*
 * Walks the view tree of ActivityTracker2.resumedActivity and counts animation and video views as
 * total/visible pairs in one summary string. scanCurrentActivity checks the thread, then passes
 * one ScanStats and one shared node budget to the recursive, depth-first scanView. describe then
 * formats the tallies.
 */
package app.diagnostics

import android.os.Looper
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * 对当前前台 Activity 的 View 树做一次性扫描，按 "类型(总数/可见数)" 聚合。
 *
 * 设计目标：
 * 1. 必须在主线程调用。
 * 2. 扫描预算有上限（MAX_NODES），避免极端大树耗时过长。
 * 3. 整个扫描包在 try-catch 中，任何异常都只会让本次扫描返回空串。
 *
 * 识别清单 (用类名字符串匹配，不依赖 import 任一第三方库)：
 *  - LOTTIE        : 类名含 LottieAnimationView
 *  - SVGA          : 类名含 SVGAImageView
 *  - MP4           : 类名含 .animplayer.AnimView
 *  - VIDEO         : android.view.SurfaceView / TextureView
 */
object AnimViewScanner {

    /** 一次扫描产出的聚合串 */
    private class ScanStats(
        var lottieCount: Int = 0,
        var lottieVisible: Int = 0,
        var svgaCount: Int = 0,
        var svgaVisible: Int = 0,
        var svgaHold: Int = 0,      // 不可见但仍持有 drawable 的 SVGA
        var mp4Count: Int = 0,
        var mp4Visible: Int = 0,
        var videoCount: Int = 0,
        var videoVisible: Int = 0
    ) {
        /**
         * For example, two Lottie views with one shown gives lottie=2/1, while svga_hold is a
         * single count.
         */
        fun describe(): String = buildString {
            append("lottie=").append(lottieCount).append('/').append(lottieVisible)
            append(",svga=").append(svgaCount).append('/').append(svgaVisible)
            append(",mp4=").append(mp4Count).append('/').append(mp4Visible)
            append(",video=").append(videoCount).append('/').append(videoVisible)
            append(",svga_hold=").append(svgaHold)
        }
    }

    /**
     * 扫当前 resumed Activity 的 decorView。
     * 必须在主线程调用，非主线程调用返回空串。
     */
    @JvmStatic
    fun scanCurrentActivity(): String {
        if (Looper.myLooper() != Looper.getMainLooper()) return ""
        return try {
            val activity = ActivityTracker2.resumedActivity ?: return ""
            val root = activity.window?.decorView ?: return ""
            val stats = ScanStats()
            // A one-element array lets every recursion level share the same node counter.
            val budget = intArrayOf(0)
            scanView(root, stats, budget)
            stats.describe()
        } catch (_: Throwable) {
            ""
        }
    }

    private const val MAX_NODES = 4000

    private fun scanView(v: View, out: ScanStats, budget: IntArray) {
        // Counts nodes visited, not matches. After 4000 nodes the rest of the tree is skipped, and
        // the partial tallies are still reported.
        if (budget[0] >= MAX_NODES) return
        budget[0]++

        val isVisible = v.visibility == View.VISIBLE && v.isShown

        // 1) SurfaceView / TextureView 直接判
        if (v is SurfaceView || v is TextureView) {
            // Visible needs both the view's own VISIBLE flag and isShown, so a child of a hidden
            // parent counts only in the total.
            out.videoCount++
            if (isVisible) out.videoVisible++
        } else {
            // Uses the runtime class's full name, so only classes whose own name contains these
            // fragments match. SurfaceView and TextureView subclasses never reach this branch.
            val cn = v.javaClass.name
            when {
                cn.contains("LottieAnimationView") -> {
                    out.lottieCount++
                    if (isVisible) out.lottieVisible++
                }
                cn.contains("SVGAImageView") -> {
                    out.svgaCount++
                    if (isVisible) {
                        out.svgaVisible++
                    } else if ((v as? ImageView)?.drawable != null) {
                        // Counts a hidden SVGA view that still holds a drawable.
                        out.svgaHold++
                    }
                }
                cn.contains(".animplayer.AnimView") -> {
                    out.mp4Count++
                    if (isVisible) out.mp4Visible++
                }
            }
        }

        if (v is ViewGroup) {
            val count = v.childCount
            for (i in 0 until count) {
                val child = v.getChildAt(i) ?: continue
                scanView(child, out, budget)
                // Rechecked after each child so that exhausting the budget deep in a subtree also
                // stops the later siblings.
                if (budget[0] >= MAX_NODES) return
            }
        }
    }
}
