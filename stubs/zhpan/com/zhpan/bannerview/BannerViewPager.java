// Stand-in for BannerViewPager (com.zhpan.bannerview.BannerViewPager), which no served repository
// has: a pager of banner pages (the app's adapter) with a row of sliders under it. With auto play
// on, it moves to the next page every interval (from the last page back to the first), over the
// scroll duration, while it is attached and its lifecycle is resumed.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

    private final ViewPager2 mViewPager;
    private final IndicatorView mIndicatorView;
    private BaseBannerAdapter<T, ?> mAdapter;
    private int mInterval = 3000;
    private boolean mAutoPlay;
    private int mScrollDuration = 500;
    private boolean mLooping;
    private boolean mResumed = true;
    private ValueAnimator mScroller;
    /** A copy of each page, bound to its item, that the banner measures itself by. */
    private final List<View> mMeasuredPages = new ArrayList<>();

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                scrollTo((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, mInterval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorView = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(mIndicatorView, lp);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mIndicatorView.onPageSelected(position);
            }
        });
    }

    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T, ?> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T, ?> getAdapter() {
        return mAdapter;
    }

    /** 0: the sliders in the middle, 2: at the start, 4: at the end. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) mIndicatorView.getLayoutParams();
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_START);
        lp.removeRule(ALIGN_PARENT_END);
        lp.addRule(gravity == 2 ? ALIGN_PARENT_START : gravity == 4 ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
        mIndicatorView.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mIndicatorView.setSliderColor(normalColor, checkedColor);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mIndicatorView.setSliderGap(gap);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        mIndicatorView.setSliderRadius(radius);
        return this;
    }

    /** Shows the pages of this list from the first one. */
    public void create(List<? extends T> data) {
        mViewPager.setAdapter(mAdapter);
        refreshData(data);
    }

    /** Shows these pages in place of the ones before. */
    public void refreshData(List<? extends T> data) {
        stopLoop();
        mAdapter.setData(data);
        mMeasuredPages.clear();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            BaseViewHolder holder = mAdapter.createViewHolder(this, mAdapter.getItemViewType(i));
            ((BaseBannerAdapter) mAdapter).onBindViewHolder(holder, i);
            mMeasuredPages.add(holder.itemView);
        }
        mIndicatorView.setPageSize(mAdapter.getItemCount());
        mViewPager.setCurrentItem(0, false);
        mIndicatorView.onPageSelected(0);
        startLoop();
    }

    /** Under wrap_content the banner is as high as its tallest page (no page: no height), not all the room offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? widthMeasureSpec
                    : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int height = 0;
            for (View page : mMeasuredPages) {
                page.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            height += getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Auto play runs only while this lifecycle is resumed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        mResumed = true;
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        mResumed = false;
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        stopLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private void startLoop() {
        if (mLooping || !mAutoPlay || !mResumed || !isAttachedToWindow() || mAdapter == null || mAdapter.getItemCount() < 2) {
            return;
        }
        mLooping = true;
        postDelayed(mNextPage, mInterval);
    }

    private void stopLoop() {
        mLooping = false;
        removeCallbacks(mNextPage);
        if (mScroller != null) {
            mScroller.cancel();
        }
    }

    /** Moves to the page by dragging the pager over the scroll duration (straight back to the first one from the last). */
    private void scrollTo(final int item) {
        int width = mViewPager.getWidth();
        if (item < mViewPager.getCurrentItem() || width == 0 || mViewPager.isFakeDragging() || !mViewPager.beginFakeDrag()) {
            mViewPager.setCurrentItem(item, item > mViewPager.getCurrentItem());
            return;
        }
        mScroller = ValueAnimator.ofInt(0, width * (item - mViewPager.getCurrentItem()));
        mScroller.setDuration(mScrollDuration);
        final int[] dragged = {0};
        mScroller.addUpdateListener(a -> {
            int value = (Integer) a.getAnimatedValue();
            mViewPager.fakeDragBy(-(value - dragged[0]));
            dragged[0] = value;
        });
        mScroller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mViewPager.isFakeDragging()) {
                    mViewPager.endFakeDrag();
                }
            }
        });
        mScroller.start();
    }
}
