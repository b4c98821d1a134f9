/*
 * Intercepts only gestures that are more horizontal than vertical, so vertically scrolling
 * children keep theirs. A down event records the start point, and each move compares total
 * displacement from it. Once x passes the system touch slop, isInterceptTouch latches and later
 * moves are claimed outright. Up, cancel and other actions clear the latch, and
 * setInterceptForbidden(true) skips everything, including super's tracking.
 */
package com.common.other.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class MainViewPager extends ViewPager {

    public MainViewPager(Context context) {
        this(context, null);
    }

    private int touchSlop;

    private boolean isInterceptTouch = false;

    /**
     * Tells outside code whether the current gesture has been judged a horizontal page drag.
     */
    public boolean isInterceptTouch() {
        return isInterceptTouch;
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();//获取滑动的最小距离
    }

    private float touchDownX;
    private float touchDownY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (isinterceptTouchDisable) {
            return false;
        }


        boolean isIntercept = super.onInterceptTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isInterceptTouch = false;
            touchDownX = ev.getX();
            touchDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (isInterceptTouch) {
                return true;
            }
            float diffX = Math.abs(ev.getX() - touchDownX);
            float diffY = Math.abs(ev.getY() - touchDownY);
            // Ties count as vertical, for example diffX 10 and diffY 10.
            if (diffY >= diffX) {
                //如果是垂直移动
                return false;
            }
            //如果是水平移动或没有移动
            if (diffX > touchSlop) {
                isInterceptTouch = true;
            }
        } else {
            isInterceptTouch = false;
        }
        // Before latching, the answer is still ViewPager's own decision.
        return isIntercept;
    }


    private boolean isinterceptTouchDisable = false;

    public void setInterceptForbidden(boolean interceptTouch) {
        isinterceptTouchDisable = interceptTouch;
    }
}
