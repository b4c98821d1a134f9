/*
 * Places every adapter item in rows that wrap when the current row runs out of width, like a flow
 * layout. A single pass in onLayoutChildren walks the items in order with a horizontal cursor, the
 * top of the current row and the height of the tallest item in that row. Left-to-right rows start
 * at the left edge and grow rightwards. When DeviceUtils reports right-to-left, rows start at the
 * right edge and grow leftwards.
 */
package com.welviren.component.find.view.automatch;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DeviceUtils;

/**
 * AutoLineFeedLayoutManager 支持流式布局的 LayoutManager
 */

public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Only when this is 0 is an item that does not fit the current row moved to a new row and
     * placed there.
     */
    private int gravity = 0;

    public AutoLineFeedLayoutManager() {
        // With auto-measure on, a wrap_content RecyclerView takes its size from the bounds laid
        // out in onLayoutChildren.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps all attached views and lays items out again from position 0, and
        // getViewForPosition can reuse the scrapped views.
        detachAndScrapAttachedViews(recycler);
        int heightSum = 0;
        int widthSum = 0;
        int lineHeight = 0;

        // 从右向左排列时从右边缘开始
        if (DeviceUtils.isRtl()) {
            widthSum = getWidth();
        }
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            addView(child);
            measureChildWithMargins(child, 0, 0);
            // 如果宽度足够的话，显示在同一行

            int right = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            // right is the item's measured width plus both horizontal margins, and bottom is its
            // height plus both vertical margins.
            int bottom = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;

            if (DeviceUtils.isRtl()) {
                // Example: width 1080, cursor 1080, right 200, leftMargin 10: 1080 - 210 is at
                // least 0, so the item fits and its left edge is 1080 - 200 + 10 = 890.
                if (widthSum - (right + lp.leftMargin) >= 0) {
                    int l, t, r, b;
                    l = widthSum - right + lp.leftMargin;
                    t = heightSum + lp.topMargin;
                    r = widthSum - lp.rightMargin;
                    b = (heightSum + bottom) - lp.bottomMargin;
                    layoutDecorated(child, l, t, r, b);
                    lineHeight = Math.max(lineHeight, bottom);
                } else {
                    if (gravity == 1) {

                    } else if (gravity == 0) {
                        // Starts a new row at the right edge, one row height further down. If
                        // nothing set lineHeight yet, the item's own height is used as that step.
                        widthSum = getWidth();
                        if (lineHeight == 0) {
                            lineHeight = bottom;
                        }
                        heightSum += lineHeight;
                        int l, t, r, b;
                        l = widthSum - right + lp.leftMargin;
                        t = heightSum + lp.topMargin;
                        r = widthSum - lp.rightMargin;
                        b = (heightSum + bottom) - lp.bottomMargin;
                        layoutDecorated(child, l, t, r, b);
                        lineHeight = bottom;
                    }

                }
                // Both branches move the cursor left by the item's width plus its left margin,
                // e.g. 1080 - 210 = 870.
                widthSum -= (right + lp.leftMargin);
            } else {
                // The cursor is advanced before the fit test, so it already holds this item's
                // right edge. Example: cursor 900, right 200, width 1080 gives 1100 > 1080, which
                // wraps.
                widthSum += right;
                if (widthSum <= getWidth()) {
                    int l, t, r, b;
                    l = widthSum + lp.leftMargin - right;
                    t = heightSum + lp.topMargin;
                    r = widthSum - lp.rightMargin;
                    b = (heightSum + bottom) - lp.bottomMargin;
                    layoutDecorated(child, l, t, r, b);
                    lineHeight = Math.max(lineHeight, bottom);
                } else {
                    if (gravity == 1) {

                    } else if (gravity == 0) {
                        if (lineHeight == 0) {
                            lineHeight = bottom;
                        }
                        heightSum += lineHeight;
                        // The new row starts at x = 0, and the cursor is then set to this item's
                        // width so the next item is placed after it.
                        widthSum = 0;
                        int l, t, r, b;
                        l = widthSum + lp.leftMargin;
                        t = heightSum + lp.topMargin;
                        r = widthSum + right - lp.rightMargin;
                        b = (heightSum + bottom) - lp.bottomMargin;
                        widthSum = right;
                        layoutDecorated(child, l, t, r, b);
                        lineHeight = bottom;
                    }

                }
            }

        }
    }
}
