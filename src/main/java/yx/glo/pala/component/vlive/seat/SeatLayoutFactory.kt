/*
 * Sizes a seat container view and places its measured children in rows. The apply methods give the
 * container a full-width height chosen for a seat count and record that count in layoutType. The
 * layout methods then walk the children in index order, skip GONE ones and call child.layout with
 * coordinates relative to the container, mirroring x when DeviceUtils.isRtl() is true. They read
 * measuredWidth and measuredHeight, so they give useful positions only after the container and its
 * children have been measured.
 */
package yx.glo.pala.component.vlive.seat

import android.view.View
import android.view.ViewGroup
import app.util.DeviceUtils
import yx.glo.pala.component.common.ScreenAdapter

/**
 * 麦座布局工具
 */
open class SeatLayoutFactory(seatContainer: ViewGroup) {

    /**
     * Last layout chosen by an apply method; starts as SINGLE.
     */
    private var layoutType: LayoutType = LayoutType.SINGLE

    enum class LayoutType {
        SINGLE, SECOND, FOUR, SIX, NINE
    }

    private var container: ViewGroup = seatContainer

    /**
     * Sets full width and heightPx(260f). The container's layoutParams must be MarginLayoutParams
     * or the cast throws. Params are rewritten, and marginTop applied, only when the width or
     * height differs from the target, so a new marginTop alone changes nothing. Assigning
     * layoutParams again makes the view request a new layout.
     */
    fun applySecondLayout(marginTop: Int) {
        layoutType = LayoutType.SECOND
        container?.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (!(params.width == ViewGroup.LayoutParams.MATCH_PARENT
                            && params.height == ScreenAdapter.heightPx(260f))) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ScreenAdapter.heightPx(260f)
                params.setMargins(0, marginTop, 0, 0)
                layoutParams = params
            }
        }
    }

    /**
     * Height is two rows of heightPx(188f); otherwise it behaves like applySecondLayout.
     */
    fun applyFourLayout(marginTop: Int) {
        layoutType = LayoutType.FOUR
        container?.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (!(params.width == ViewGroup.LayoutParams.MATCH_PARENT
                            && params.height == ScreenAdapter.heightPx(376f))) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ScreenAdapter.heightPx(188f) * 2
                params.setMargins(0, marginTop, 0, 0)
                layoutParams = params
            }
        }
    }

    /**
     * Same as applySecondLayout with heightPx(375f).
     */
    fun applySixLayout(marginTop: Int) {
        layoutType = LayoutType.SIX
        container?.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (!(params.width == ViewGroup.LayoutParams.MATCH_PARENT
                            && params.height == ScreenAdapter.heightPx(375f))) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ScreenAdapter.heightPx(375f)
                params.setMargins(0, marginTop, 0, 0)
                layoutParams = params
            }
        }
    }

    /**
     * Height is three rows of heightPx(125f); guard and margin rules are as in applySecondLayout.
     */
    fun applyNineLayout(marginTop: Int) {
        layoutType = LayoutType.NINE
        container?.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (!(params.width == ViewGroup.LayoutParams.MATCH_PARENT
                            && params.height == ScreenAdapter.heightPx(375f))) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ScreenAdapter.heightPx(125f) * 3
                params.setMargins(0, marginTop, 0, 0)
                layoutParams = params
            }
        }
    }

    /**
     * Fills the parent in both directions; guard and margin rules are as in applySecondLayout.
     */
    fun applySingleLayout(marginTop: Int) {
        layoutType = LayoutType.SINGLE
        container?.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (!(params.width == ViewGroup.LayoutParams.MATCH_PARENT
                            && params.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.setMargins(0, marginTop, 0, 0)
                layoutParams = params
            }
        }
    }

    /**
     * Children go left to right from paddingStart and paddingTop, each followed by
     * horizontalSpacing, and wrap when the next child would pass measuredWidth. Subclasses may
     * override this.
     */
    open fun layoutFlow(horizontalSpacing: Int, verticalSpacing: Int) {
        container?.run {
            val count = childCount

            // 当前子 view 的摆放位置
            var leftMargin: Int = paddingStart
            var topMargin: Int = paddingTop
            (0 until count).forEach { index ->
                val child: View = getChildAt(index)
                if (child.visibility != View.GONE) {
                    val childWidth = child.measuredWidth
                    val childHeight = child.measuredHeight

                    // On a wrap the row advances by this child's height plus verticalSpacing, so
                    // rows assume equal child heights. INVISIBLE children still take space, and
                    // index also counts GONE children.
                    if (leftMargin + childWidth > measuredWidth) {
                        // 空出一行
                        // 第三个麦位换行时向后空出两个位置
                        leftMargin = if (index == 2) paddingStart + childWidth * 2 else paddingStart
                        topMargin += childHeight + verticalSpacing
                    }
                    if (DeviceUtils.isRtl()) {
                        // Mirrors x. With measuredWidth 1080, leftMargin 10 and childWidth 200,
                        // the child spans 870 to 1070.
                        val right = measuredWidth - leftMargin - childWidth
                        val top = topMargin
                        child.layout(right, top, right + childWidth, top + childHeight)
                    } else {
                        val left = leftMargin
                        val top = topMargin
                        child.layout(left, top, left + childWidth, top + childHeight)
                    }

                    // 每个view左右间隔
                    leftMargin += childWidth + horizontalSpacing
                }
            }
        }
    }


    /**
     * 第一个麦位单独一行居中，其他的有多少布局多少
     */
    fun layoutCentered(horizontalSpacing: Int, verticalSpacing: Int) {
        // Rows start at top 0, not at paddingTop. If child 0 is GONE, no child is centered and the
        // rest flow from paddingStart.
        container?.run {

            val count = childCount
            var left: Int = paddingStart
            var top = 0
            (0 until count).forEach { index ->
                val child = this.getChildAt(index)
                if (child.visibility != View.GONE) {
                    var childWidth = child.measuredWidth
                    val childHeight = child.measuredHeight
                    // This check runs before centering, so a first child wider than measuredWidth
                    // minus paddingStart still drops one row.
                    if (left + childWidth > measuredWidth) {
                        // 空出一行
                        left = paddingStart
                        top += childHeight + verticalSpacing
                    }

                    if (index == 0) {
                        // Example: measuredWidth 1080 and a child width of 300 center the child at
                        // x 390.
                        left = (measuredWidth - child.measuredWidth) / 2
                    }

                    if (DeviceUtils.isRtl()) {
                        val right = measuredWidth - left - childWidth
                        val topMarg = top
                        child.layout(right, topMarg, right + childWidth, topMarg + childHeight)
                    } else {
                        val leftMarg = left
                        val topMarg = top
                        child.layout(leftMarg, topMarg, leftMarg + childWidth, topMarg + childHeight)
                    }


                    // 第一个之后强制换行
                    if (index == 0) {
                        // Moving left to measuredWidth, and then past it by the child's width,
                        // makes any next visible child with a nonzero width wrap and start the
                        // second row at paddingStart.
                        left = measuredWidth
                    } else {
                        childWidth += horizontalSpacing
                    }
                    left += childWidth
                }
            }
        }
    }


    /**
     * Same flow as layoutFlow but without the index 2 gap: every wrap restarts at paddingStart.
     */
    fun layoutFlowStart(horizontalSpacing: Int, verticalSpacing: Int) {
        container?.run {

            val count = childCount

            // 当前子 view 的摆放位置
            var leftMargin: Int = paddingStart
            var topMargin: Int = paddingTop
            (0 until count).forEach { index ->
                val child: View = getChildAt(index)
                if (child.visibility != View.GONE) {
                    val childWidth = child.measuredWidth
                    val childHeight = child.measuredHeight

                    if (leftMargin + childWidth > measuredWidth) {
                        // 空出一行
                        leftMargin = paddingStart
                        topMargin += childHeight + verticalSpacing
                    }
                    if (DeviceUtils.isRtl()) {
                        val right = measuredWidth - leftMargin - childWidth
                        val top = topMargin
                        child.layout(right, top, right + childWidth, top + childHeight)
                    } else {
                        val left = leftMargin
                        val top = topMargin
                        child.layout(left, top, left + childWidth, top + childHeight)
                    }

                    // 每个view左右间隔
                    leftMargin += childWidth + horizontalSpacing
                }
            }
        }
    }

}
