/*
 * Tracks how far the finger has travelled on each axis during a touch gesture, summing absolute
 * movement in onInterceptTouchEvent. The intercept decision itself is always left to
 * NestedScrollView. The totals reset on each ACTION_DOWN.
 */
package com.common.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {
    /**
     * Sums absolute steps, so moving right 10 then left 10 gives 20, not 0.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastX;
    private float lastY;

    ScrollListener onScrollChangeListener;

    private boolean needScroll = true;
    /**
     * Only the three-argument constructor sets this. The one- and two-argument constructors call
     * super directly, so it stays 0 there.
     */
    private int touchSlop;

    public JudgeNestedScrollView(Context context) {
        super(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is compared without masking, so multi-pointer actions carrying a pointer index
        // go to the default branch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // Accumulate the travelled distance on each axis since the gesture began
                float curX = ev.getX();
                float curY = ev.getY();
                float deltaX = Math.abs(curX - lastX);
                float deltaY = Math.abs(curY - lastY);
                totalDeltaX += deltaX;
                totalDeltaY += deltaY;
                // Updating the last position makes each MOVE add only the distance since the
                // previous event.
                lastX = curX;
                lastY = curY;
                return super.onInterceptTouchEvent(ev);
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public void setOnScrollChangeListener(ScrollListener onScrollChangeListener) {
    }

    public interface ScrollListener {
    }
}
