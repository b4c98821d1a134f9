/*
 * Extends LinearLayoutManager with adjustable smooth-scroll speed and guards around layout and
 * vertical scrolling. Both smooth-scroll methods reject positions outside the item range, then
 * start a LinearSmoothScroller whose per-pixel time is read from the shared scrollSpeed field at
 * scroll time, so setFastScrollSpeed affects later scrolls. Layout and vertical scroll errors are
 * logged instead of thrown.
 */
package com.common.other.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger2;

/**
 * LinearLayoutManager 扩展，设置滚动的速度和防止闪退
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private final Context context;
    /**
     * Milliseconds per inch of travel; a larger value scrolls more slowly.
     */
    private float scrollSpeed = 60f;

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    /**
     * 设置更快的滚动速度
     */
    public void setFastScrollSpeed() {
        scrollSpeed = 30f;
    }

    /**
     * 自定义滚动
     *
     * @param divisor      速度分割，至少为 1
     */
    public void smoothScrollToPositionWithDivisor(RecyclerView recyclerView, int position, int divisor) {
        final int scrollSize = getItemCount();
        // Negative positions and position equal to itemCount are rejected, so an empty list never
        // scrolls.
        if (position < 0 || position >= scrollSize) {
            Logger2.e("ScrollError", "Invalid smoothScrollToPosition(size): " + position + ", itemCount: " + scrollSize);
            return;
        }
        // Clamping keeps the division below from producing infinity or negative speed for divisors
        // of zero or less.
        divisor = Math.max(divisor, 1);
        // The reassigned parameter cannot be captured by the anonymous class, so an unchanging
        // copy is taken.
        final int dividerValue = divisor;
        LinearSmoothScroller mSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 60 and 480 dpi, divisor 3 gives 60/480/3 ≈ 0.042 ms per pixel, three times
                // faster than divisor 1.
                return scrollSpeed / displayMetrics.densityDpi / dividerValue;
            }
        };
        mSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mSmoothScroller);
    }

    /**
     * 防止闪退
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception during layout is logged and swallowed, so the layout pass returns
        // normally.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger2.e("ScrollLayoutError", "onLayoutChildren exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 防止闪退
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger2.e("ScrollLayoutError", "scrollVerticallyBy exception: " + e.getMessage());
            e.printStackTrace();
        }
        // Returning 0 reports that no scroll distance was consumed.
        return 0;
    }

    /**
     * 自定义滚动
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final int scrollSize = getItemCount();
        if (position < 0 || position >= scrollSize) {
            Logger2.e("ScrollError", "Invalid smoothScrollToPosition: " + position + ", itemCount: " + scrollSize);
            return;
        }
        LinearSmoothScroller mSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 60 and 480 dpi this is 0.125 ms per pixel; after setFastScrollSpeed it is
                // 0.0625.
                return scrollSpeed / displayMetrics.densityDpi;
            }
        };
        mSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mSmoothScroller);
    }

}
