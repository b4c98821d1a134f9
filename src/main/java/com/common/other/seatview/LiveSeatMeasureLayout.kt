/*
 * Sizes the seat area from the room's current live style. It keeps the width it is given and
 * replaces the height after FrameLayout has measured the children. onLayoutChange only requests a
 * new layout pass, so a style change takes effect on the next measure.
 */
package com.common.other.seatview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle

/**
 * 计算 麦序 区域显示
 */
class LiveSeatMeasureLayout : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(
        context: Context,
        set: AttributeSet?,
        defStyle: Int
    ) : super(context, set, defStyle)

    fun onLayoutChange() {
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured against the original spec, so the height set below changes only
        // this layout's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // With widthSize 1080, VIDEO gives 1080 + widthPx(12), and AUDIO gives 1080 / 4 * 3 = 810
        // + widthPx(20). The division truncates first, so 1081 also gives 810. VIDEO_LIVE and
        // every other style use fixed heights.
        when (LiveRoomManager.getInstance().getLiveStyle()) {
            LiveStyle.VIDEO_LIVE -> {
                setMeasuredDimension(widthSize, ScreenAdapter.widthPx(350f))
            }
            LiveStyle.VIDEO -> {
                setMeasuredDimension(widthSize, ScreenAdapter.widthPx(12f) + widthSize)
            }
            LiveStyle.AUDIO -> {
                setMeasuredDimension(
                    widthSize,
                    widthSize / 4 * 3 + ScreenAdapter.widthPx(20f)
                )
            }
            else -> {
                setMeasuredDimension(widthSize, ScreenAdapter.widthPx(280f))
            }
        }
    }
}
