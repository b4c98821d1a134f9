/*
 * A ScrollView that detects when scrolling starts and stops. The first scroll change after an idle
 * period triggers the start hook and schedules a checker. The checker runs again every
 * mScrollDelay ms until no change has arrived for more than 100 ms. It then resets to idle and
 * triggers the stop hook.
 */
package com.common.other.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    /**
     * This is the polling interval of the checker. The idle threshold in run() is a separate
     * literal 100.
     */
    private long mScrollDelay = 100;

    /**
     * A value of -1 means idle. Any other value is the time of the latest scroll change, in
     * milliseconds.
     */
    private long mLastScrollTime = -1;

    private Runnable mScrollChecker = new Runnable() {

        public void run() {
            long time = System.currentTimeMillis();
            // If the last change was at 1000 and the check runs at 1150, then 150 > 100 and
            // scrolling counts as stopped.
            if (time - mLastScrollTime > 100) {
                mLastScrollTime = -1;
                onScrollStopped();
            } else {
                postDelayed(this, mScrollDelay);
            }
        }
    };

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (mLastScrollTime == -1) {
            onScrollStarted();
            postDelayed(mScrollChecker, mScrollDelay);
        }
        mLastScrollTime = System.currentTimeMillis();
    }

    private void onScrollStopped() {
        throw null;
    }

    private void onScrollStarted() {
        throw null;
    }
}
