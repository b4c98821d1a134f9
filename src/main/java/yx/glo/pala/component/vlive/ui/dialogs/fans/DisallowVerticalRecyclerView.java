/*
 * A RecyclerView that decides, on every move, whether its parent may take over a vertical drag. It
 * records the touch-down point, then blocks parent interception when the finger goes up with
 * little sideways drift or goes down while the list can still scroll toward its top. Any other
 * move hands interception back to the parent, and every event still goes through the normal
 * RecyclerView dispatch.
 */
package yx.glo.pala.component.vlive.ui.dialogs.fans;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import logging.LogUtil;

public class DisallowVerticalRecyclerView extends RecyclerView {
    protected OnScrollListener scrollListener; //监听器
    private float     downX      = 0f;       //按下位置的x、y坐标
    private float     downY      = 0f;
    /**
     * The platform touch slop scaled for screen density, read once in each constructor.
     */
    private float     touchSlop; //最小滑动距离，超过则移动否则动作是点击
    private boolean   touchEnabled = false;

    public DisallowVerticalRecyclerView(@NonNull Context context) {
        super(context);
        initTouchSlop();
    }


    public DisallowVerticalRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public DisallowVerticalRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }

    private void initTouchSlop() {
        //获取最小滑动距离
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    //分发事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            LogUtil.debug("DisallowVerticalRecyclerView", "ACTION_DOWN");
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float moveX = ev.getX() - downX;
            float moveY = ev.getY();
            LogUtil.debug("DisallowVerticalRecyclerView", "ACTION_MOVE" + ev.getY() + "/" + downY);
            // Example with a slop of 8: after a down at (100, 500), a move to (104, 480) goes up
            // with 4 of drift, so the parent is blocked. A move to (120, 480) drifts 20 and fails
            // both tests, so the parent may intercept.
            if (ev.getY() < downY && !(Math.abs(moveX) > touchSlop)) {
                //在recyclerview中上滑
                getParent().requestDisallowInterceptTouchEvent(true);
                LogUtil.debug("DisallowVerticalRecyclerView", "上滑" + ev.getX() + "/" + downX);
            } else if (ev.getY() > downY && (canScrollVertically(-1))) { // recylerview下滑不能在最顶部
                //在recyclerview中下滑
                getParent().requestDisallowInterceptTouchEvent(true);
                LogUtil.debug("DisallowVerticalRecyclerView", "下滑" + ev.getX() + "/" + downX);
            } else {
                // Reached for a downward drag at the top of the list, where
                // canScrollVertically(-1) is false, and for moves with no vertical change, so the
                // parent can claim the gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Takes off the stored scroll listener, if one was set, when the view leaves the window.
        if (scrollListener != null) {
            removeOnScrollListener(scrollListener);
        }
    }

    public void setTouch(boolean touch) {
        touchEnabled = touch;
    }
}
