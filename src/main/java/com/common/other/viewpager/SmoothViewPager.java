/*
 * Separates horizontal paging from vertical scrolling in nested lists. A move whose vertical
 * distance from the reference point is at least its horizontal distance goes to the children. A
 * mostly horizontal move of more than 4dp is intercepted. Otherwise the reference point is reset
 * to the current position, so small horizontal steps are measured per event rather than from the
 * original down point.
 */
package com.common.other.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.density.DensityUtils;

/**
 * 解决底层ViewPager和内嵌的ScrollView/ListView的滑动冲突
 */
public class SmoothViewPager extends ViewPager {
    public SmoothViewPager(Context context) {
        super(context);
    }

    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float touchDownX;
    private float touchDownY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean falge = super.onInterceptTouchEvent(e);
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = e.getX();
            touchDownY = e.getY();
            return falge;
        } else {
            float diffX = Math.abs(e.getX() - touchDownX);
            float diffY = Math.abs(e.getY() - touchDownY);
            //如果是上下移动
            if (diffY >= diffX) {
                // The reference point is not reset on this path, so vertical distance keeps adding
                // up.
                return false;
            } else {
                //下面三行代码是为了拦截子孩子点击事件
                if (diffX > DensityUtils.dp2px(4.0F)) {
                    return true;
                } else {
                    touchDownX = e.getX();
                    touchDownY = e.getY();
                    return falge;
                }
            }
        }
    }
}
