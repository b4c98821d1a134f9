package com.common.other.areacode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Section headers of the country list: a band of the given height and colour above each entry
 * that shows its section, with the section's letter (or name) drawn in it.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public SectionDecoration(int height, int backgroundColor, int textSize, int textColor) {
        this.height = height;
        backgroundPaint.setColor(backgroundColor);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    private CountryCode itemAt(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        return ((CountryCodeAdapter) parent.getAdapter()).getItem(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        CountryCode item = itemAt(parent, view);
        if (item != null && item.isShowSection()) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            CountryCode item = itemAt(parent, child);
            if (item == null || !item.isShowSection()) {
                continue;
            }
            int bottom = child.getTop();
            int top = bottom - height;
            c.drawRect(left, top, right, bottom, backgroundPaint);
            String section = item.getSection();
            textPaint.getTextBounds(section, 0, section.length(), textBounds);
            float baseline = top + (height + textBounds.height()) / 2f;
            c.drawText(section, child.getPaddingLeft() + left, baseline, textPaint);
        }
    }
}
