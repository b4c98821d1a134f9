/*
 * Makes paging switchable. While setNoCanScroll(true) is in effect, both touch hooks return false,
 * so the pager neither takes gestures from its children nor drags pages itself. Otherwise
 * ViewPager behaves normally.
 */
package com.common.other.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HorizontalViewPager extends ViewPager {

    public HorizontalViewPager(Context context) {
        super(context);
    }

    View.OnTouchListener mGestureListener;

    private boolean noCanScroll = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (noCanScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false also leaves a down event unconsumed, so the rest of that gesture is not
        // delivered here.
        if (noCanScroll) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Applies from the next delivered event, even partway through a gesture.
     */
    public void setNoCanScroll(boolean noCanScroll) {
        this.noCanScroll = noCanScroll;
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
