package com.common.other.vlive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import room.view.ViewProxy;

/**
 * 房间横向滑动控制组件: the horizontal pager of the live screen. Its ViewProxy may keep touches
 * from turning the pages.
 */
public class LiveViewPager extends ViewPager {

    private ViewProxy viewProxy;

    public LiveViewPager(@NonNull Context context) {
        this(context, null);
    }

    public LiveViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIViewProxy(ViewProxy viewProxy) {
        this.viewProxy = viewProxy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (viewProxy != null && !viewProxy.canPage(ev)) {
            return false;
        }
        // An exception from the pager's interception is treated as not intercepting.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (viewProxy != null && !viewProxy.canPage(ev)) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Exception ex) {
            return false;
        }
    }
}
