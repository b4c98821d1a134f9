/*
 * Lets the pager's children keep receiving touches until the finger jumps horizontally by more
 * than 3dp between two consecutive events, and then takes the gesture over. Only interception is
 * overridden, and touchDownX carries the last seen x from one call to the next.
 */
package com.common.other.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.density.DensityUtils;

public class BannerViewPager extends ViewPager {
    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float touchDownX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // This call keeps ViewPager's own drag tracking fed, but its return value is ignored here.
        super.onInterceptTouchEvent(e);
        // Intercept once the horizontal move since the last event exceeds a small threshold
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = e.getX();
            return false;
        } else {
            if (Math.abs(e.getX() - touchDownX) > DensityUtils.dp2px(3.0F)) {
                return true;
            } else {
                touchDownX = e.getX();
                return false;
            }
        }
    }
}
