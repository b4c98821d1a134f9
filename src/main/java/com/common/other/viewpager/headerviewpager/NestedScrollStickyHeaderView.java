package com.common.other.viewpager.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical layout of three children: a header that scrolls away, a tab row that sticks to the
 * top once the header is gone, and a pager that fills the height left under the tab row. Dragging
 * up first scrolls the header away; after that the drag goes to the current page. Dragging down
 * scrolls the page back to its top before the header comes back.
 */
public class NestedScrollStickyHeaderView extends LinearLayout {

    /** Reports how far the header is scrolled away, 0 to maxY (the header's height). */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private ScrollableHelper.ScrollableProvider scrollableContainer;
    private OnScrollListener onScrollListener;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public NestedScrollStickyHeaderView(Context context) {
        this(context, null);
    }

    public NestedScrollStickyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollStickyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** The page whose scrolling view takes the drag once the header is gone. */
    public void setCurrentScrollableContainer(ScrollableHelper.ScrollableProvider container) {
        scrollableContainer = container;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** How far the header can scroll away: its height. */
    public int getMaxY() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    public boolean isStickied() {
        return getScrollY() >= getMaxY();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 3) {
            return;
        }
        // The pager gets the whole height less the tab row, so it fills the screen once stuck.
        View tabs = getChildAt(1);
        View pager = getChildAt(2);
        int pagerHeight = Math.max(0, getMeasuredHeight() - tabs.getMeasuredHeight());
        pager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollY() > getMaxY()) {
            scrollTo(0, getMaxY());
        }
    }

    private boolean isPageAtTop() {
        if (scrollableContainer == null) {
            return true;
        }
        View view = scrollableContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean onHeader = downY + getScrollY() < getMaxY();
                    boolean up = dy < 0;
                    if (onHeader || (up && !isStickied()) || (!up && getScrollY() > 0 && isPageAtTop())) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                int delta = (int) (lastY - y);
                lastY = y;
                scrollBy(0, delta);
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) -velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, getMaxY());
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxY = getMaxY();
        int clamped = Math.max(0, Math.min(y, maxY));
        if (clamped == getScrollY()) {
            return;
        }
        super.scrollTo(0, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, maxY);
        }
    }

    /** Brings the header fully back into view. */
    public void smoothScrollToTop() {
        scroller.startScroll(0, getScrollY(), 0, -getScrollY());
        postInvalidateOnAnimation();
    }

    /** Scrolls the header fully away, so that the tabs stick at the top. */
    public void smoothScrollToSticky() {
        scroller.startScroll(0, getScrollY(), 0, getMaxY() - getScrollY());
        postInvalidateOnAnimation();
    }
}
