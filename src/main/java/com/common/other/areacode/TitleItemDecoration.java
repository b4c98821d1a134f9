package com.common.other.areacode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AreaCodeAdapter;

/**
 * Puts a title strip with the group's letter above the first row of each letter group of an
 * AreaCodeAdapter list (rows flagged firstInGroup).
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private final int titleHeight;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public TitleItemDecoration(int titleHeight, int backgroundColor, int textSize, int textColor) {
        this.titleHeight = titleHeight;
        backgroundPaint.setColor(backgroundColor);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    private AreaCode itemAt(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION || !(parent.getAdapter() instanceof AreaCodeAdapter)) {
            return null;
        }
        return ((AreaCodeAdapter) parent.getAdapter()).getItem(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        AreaCode item = itemAt(parent, parent.getChildAdapterPosition(view));
        outRect.set(0, item != null && item.isFirstInGroup() ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            AreaCode item = itemAt(parent, parent.getChildAdapterPosition(child));
            if (item == null || !item.isFirstInGroup()) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - titleHeight;
            c.drawRect(left, top, right, bottom, backgroundPaint);
            String letter = item.getLetter() == null ? "" : item.getLetter();
            textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
            // The letter sits at the row's left padding, centred in the strip.
            c.drawText(letter, child.getPaddingLeft() + left,
                    top + titleHeight / 2f + textBounds.height() / 2f, textPaint);
        }
    }
}
