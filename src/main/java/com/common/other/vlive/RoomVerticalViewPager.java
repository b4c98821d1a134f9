/*
 * Extends the vertical room pager so it can decline to take touches from its children.
 * Interception is refused in single type, while the hand is forbidden, while LiveRoomManager
 * forbids swiping, and for gestures that start in a bottom-left area. In all other cases the base
 * pager decides, and a failure there counts as no interception.
 */
package com.common.other.vlive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import app.density.DensityUtils;

import app.util.ScreenUtils2;

import yx.glo.pala.component.vlive.LiveRoomManager;

/**
 * 房间垂直滑动控制组件
 */
public class RoomVerticalViewPager extends VerticalViewPager {

    public RoomVerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RoomVerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When true, the pager never intercepts, leaving all touches to its children.
     */
    private boolean singleType;

    public boolean isSingleType() {
        return singleType;
    }

    public void setSingleType(boolean singleType) {
        this.singleType = singleType;
    }

    private boolean inEdgeArea = false;

    private float downX;
    private float downY;

    private boolean forbiddenHand = false;

    private int touchMode = 0;

    public void setForbiddenHand(boolean forbiddenHand) {

        this.forbiddenHand = forbiddenHand;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // These early refusals return before the edge tracking below, so they also leave
        // inEdgeArea unchanged.
        if (singleType) {
            return false;
        }

        if (forbiddenHand) {
            return false;
        }

        if (LiveRoomManager.getInstance().isForbidSwipe()) {
            return false;
        }

        int action = ev.getAction();

        //此方法用来在两根手指以上触屏时使用
        int actionCode = action & MotionEvent.ACTION_MASK;

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();

                // 在左下区域按下时不拦截
                if (ev.getY() >= edgeTopY && ev.getX() < edgeMaxX) {
                    // The flag stays set until UP or CANCEL, so every event of a gesture that
                    // began in this area is left to the children.
                    inEdgeArea = true;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                break;
            case MotionEvent.ACTION_UP:
                inEdgeArea = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                inEdgeArea = false;
                break;
            default:
                break;
        }

        if (inEdgeArea) {
            return false;
        }

        try {
            // An exception from the base pager's interception is treated as not intercepting.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Bottom-left bounds are computed once for each instance; e.g. on a 2400 px tall screen at 3
     * px per dp, edgeTopY is 2400 - 750 = 1650 px and edgeMaxX is 735 px.
     */
    private float edgeTopY = ScreenUtils2.screenHeight - DensityUtils.dpToPx(250.0F);
    private float edgeMaxX = DensityUtils.dpToPx(245.0F);
}
