/*
 * Makes a RecyclerView claim gestures that move more sideways than up or down. It does this by
 * asking its parent, during dispatch, not to intercept, so a vertically scrolling container does
 * not take horizontal swipes.
 */
package com.common.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclePager extends RecyclerView {
    public RecyclePager(@NonNull Context context) {
        super(context);
    }

    public RecyclePager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclePager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float lastX = 0f;
    private float lastY = 0f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Compares the change since the previous event, not since the touch-down: a move
                // from (100,50) to (110,53) has 10 > 3, so the request is made.
                if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = x;
                lastY = y;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
