/*
 * Shows a vertically paged short-video feed: a ViewPager2 backed by TUIShortVideoAdapter renders
 * the pages, while TUIPlayerManager owns playback. The inner PagerChangeListener is both the
 * page-change callback and the PlayerBridge handed to the manager, so a selected page leads to
 * startPlayForSelect. That method binds the visible item view to the manager, applies the loop
 * mode, starts playback and pre-renders the following page. Model lists are copied and given to
 * both manager and adapter, and follow-up work is posted to the view's queue so it runs after the
 * pager has laid out its pages. An optional Lifecycle pauses playback on ON_PAUSE, resumes only
 * what it paused on ON_RESUME and releases the players on ON_DESTROY.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.qcloud.tuiplayer.core.api.NetStatusListener;
import com.tencent.qcloud.tuiplayer.core.api.PlayerBridge;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerManager;
import com.tencent.qcloud.tuiplayer.core.api.TUIVideoStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.tools.TUIDataUtils;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.qcloud.tuiplayer.shortvideo.common.annoation.ShortPlayMode;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.adapter.TUIShortVideoAdapter;

import java.util.List;

public class TUIShortVideoView extends FrameLayout implements LifecycleEventObserver, NetStatusListener {

    private static final String TAG = "TUIShortVideoView";


    /**
     * Keeps one page attached on each side of the current one, which is what usually lets
     * findVideoViewByPos locate position + 1 for pre-rendering.
     */
    private static final int LIST_CACHE_COUNT = 1;
    private Lifecycle mLifeCycle;
    /**
     * Set only when ON_PAUSE found a video playing, so ON_RESUME never starts a video the user had
     * paused.
     */
    private boolean isNeedToResume = false;

    private ViewPager2 mViewPager;

    private TUIPlayerManager mPlayerManager;

    /**
     * Starts at -1, so the first selection is never treated as an upward scroll (-1 > 0 is false).
     */
    private int mLastPosition = -1;

    private boolean mIsOnDestroy;

    private TUIShortVideoAdapter mAdapter;

    private TUIShortVideoListener mListener;

    @ShortPlayMode
    private int mCurrentPlayMode = 0;

    public TUIShortVideoView(Context context) {
        this(context, null);
    }

    public TUIShortVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TUIShortVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    class PagerChangeListener extends ViewPager2.OnPageChangeCallback implements PlayerBridge {

        /**
         * Starts at -1 so the first onPageSelected(0) is not skipped by the equality check.
         */
        private int mCurrentPlayIndex = -1;

        //本次手势滚动状态
        private int mCurrentPageState = 1;


        @Override
        public int getCurrentPlayingIndex() {
            return mCurrentPlayIndex;
        }

        @Override
        public int getCurrentScrollState() {
            return mCurrentPageState;
        }

        @Override
        public void onCurrentPlayEnd() {
            // Only mode 1 auto-advances. With 5 items, ending at index 4 gives next 5 >= 5, so the
            // pager jumps back to 0 without animation; other moves scroll smoothly.
            if (mCurrentPlayMode == 1) {
                int nextIndex = mCurrentPlayIndex + 1;
                boolean smoothScroll = true;
                if (nextIndex >= mAdapter.getCurrentModels().size()) {
                    smoothScroll = false;
                    nextIndex = 0;
                }
                mViewPager.setCurrentItem(nextIndex,smoothScroll);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            TUIPlayerLog.v(TAG, "scroll state changed:" + state);
            // Maps the pager states onto the bridge's codes: 1 idle (also the initial value), 2
            // dragging, 3 settling.
            if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                mCurrentPageState = 3;
            } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                mCurrentPageState = 2;
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                mCurrentPageState = 1;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // A repeated selection of the playing index, for example setCurrentItem on the current
            // page, does not rebind or restart the player.
            if (mCurrentPlayIndex != position) {

                TUIPlayerLog.v(TAG, "on page selected" + position);
                mCurrentPlayIndex = position;

                // Posted so playback starts after the pager has laid out the newly selected page
                // and its view can be found.
                post(new Runnable() {
                    @Override
                    public void run() {
                        startPlayForSelect(position);
                    }
                });
            } else {
                TUIPlayerLog.v(TAG, "on page selected, position equal, jump video startPlayForSelect " + position);
            }
        }
    }

    private void startPlayForSelect(int position) {

        TUIBaseVideoView itemView = findVideoViewByPos(position);

        if (itemView != null) {
            // Compares with the previous selection; moving from 3 to 2 gives isUpScroll true.
            boolean isUpScroll = mLastPosition > position;
            TUIPlayerLog.v(TAG, "start bind and play view " + position + ", isUpDirection:" + isUpScroll);
            mPlayerManager.bindVideoView(itemView, isUpScroll);
            //处理循环模式
            handlePlayerLoopMode(itemView);
            mPlayerManager.startCurrent();

            if (mListener != null) {
                mListener.onPageChanged(position, itemView.getVideoModel());
            }
        } else {
            TUIPlayerLog.v(TAG, "itemView is null, position" + position);
        }

        // Pre-rendering of the next page runs even when the selected view could not be found.
        handleNextViewRender(position);

        // Updated last so the direction check above compares against the previous page.
        mLastPosition = position;
        TUIPlayerLog.v(TAG, "startPlayForSelect end, position" + position);
    }

    private void handlePlayerLoopMode(TUIBaseVideoView view) {
        // The loop flag is skipped when no view, controller or player is bound yet.
        if (view == null || view.getController() == null || view.getController().getPlayer() == null) {
            return;
        }
        view.getController().getPlayer().setLoop(mCurrentPlayMode == 0);
    }

    private void handleNextViewRender(int position) {
        int nextIndex = position + 1;
        TUIBaseVideoView nextView = findVideoViewByPos(nextIndex);
        if (nextView != null) {
            TUIPlayerLog.v(TAG, "start render next view " + nextIndex);
            mPlayerManager.preRenderOnView(nextView);
        } else {
            TUIPlayerLog.v(TAG, "nextView is null,position :" + nextIndex);
        }
    }

    private void handlePlayTask(int targetIndex) {
        // If the target is more than one page from the current item, for example current 0 and
        // target 5, its view is not attached yet. The start is queued in the adapter until that
        // position is bound. An adjacent target is already kept attached by the offscreen limit,
        // so it starts at once.
        if (Math.abs(mViewPager.getCurrentItem() - targetIndex) > 1) {
            //目标索引与当前位置间隔比约定值要大,则将目标设置为Task,按情况执行
            mAdapter.addTaskWhenViewBind(targetIndex, new Runnable() {
                @Override
                public void run() {
                    startPlayForSelect(targetIndex);
                }
            });
        } else {
            startPlayForSelect(targetIndex);
        }
    }

    private TUIBaseVideoView findVideoViewByPos(final int position) {
        // Relies on ViewPager2 keeping its internal RecyclerView as its first child.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Positions at or beyond the item count return null; negative positions are not filtered
        // here.
        if (layoutManager == null || position >= getCurrentDataCount()) {
            TUIPlayerLog.e(TAG, "findVideoViewByPos,layoutManager is null");
            return null;
        }
        View layoutView = layoutManager.findViewByPosition(position);
        TUIBaseVideoView itemView = (TUIBaseVideoView) layoutView;
        if (itemView == null) {
            // Falls back to the adapter when the layout manager has not laid out that position.
            itemView = mAdapter.getViewByAdapterPos(position);
        }
        return itemView;
    }

    public void setActivityLifecycle(Lifecycle lifecycle) {
        // The same lifecycle again does nothing. A new one replaces the old observer registration,
        // and null just detaches.
        if (mLifeCycle == lifecycle) {
            return;
        }
        if (mLifeCycle != null) {
            mLifeCycle.removeObserver(this);
        }
        this.mLifeCycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    public void setListener(TUIShortVideoListener listener) {
        TUIPlayerLog.v(TAG, "setListener listener to shortVideoView");
        mListener = listener;
        mAdapter.setShortVideoListener(listener);
    }

    public int setModels(List<TUIVideoSource> videoModels) {
        //此处对数据进行Copy
        List<TUIVideoSource> sourceList = TUIDataUtils.copyModels(videoModels);
        // Manager and adapter receive the same copied list, so their indices line up. Pending
        // view-bind tasks are cleared because their indices referred to the old data.
        int playerManagerSetResult = mPlayerManager.setModels(sourceList);
        mAdapter.clearViewBindTasks();
        mAdapter.setModels(sourceList);
        post(new Runnable() {
            @Override
            public void run() {
                // startPlayIndex posts again, so playback of item 0 begins two message-loop passes
                // after this call.
                startPlayIndex(0);
            }
        });
        return playerManagerSetResult;
    }

    public int appendModels(List<TUIVideoSource> videoSources) {
        List<TUIVideoSource> copySource = TUIDataUtils.copyModels(videoSources);
        int playerManagerResult = mPlayerManager.appendModels(copySource);
        mAdapter.clearViewBindTasks();
        mAdapter.appendModels(copySource);

        post(new Runnable() {
            @Override
            public void run() {
                // Re-runs pre-rendering for the current page, because if it was the last page, the
                // appended items now supply a next view.
                handleNextViewRender(mViewPager.getCurrentItem());
            }
        });
        return playerManagerResult;
    }

    public int getCurrentDataCount() {
        return mAdapter.getItemCount();
    }

    public void setStrategy(TUIVideoStrategy strategy) {
        mPlayerManager.updateStrategy(strategy);
        mAdapter.setStrategy(strategy);
    }

    public void init(Context context) {
        TUIPlayerLog.v(TAG, "view start create");
        PagerChangeListener listener = new PagerChangeListener();
        // The same listener object drives page changes and serves as the manager's PlayerBridge,
        // so both read one play index and scroll state.
        mPlayerManager = new TUIPlayerManager(getContext(), listener);

        mViewPager = new ViewPager2(context);

        mViewPager.setOffscreenPageLimit(LIST_CACHE_COUNT);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mViewPager.registerOnPageChangeCallback(listener);

        mAdapter = new TUIShortVideoAdapter();
        mViewPager.setAdapter(mAdapter);
        mAdapter.setOnPageClickListener(new TUIShortVideoAdapter.OnPageClickListener() {
            @Override
            public void onPageClick(TUIVideoSource videoModel, int position) {
                // A tap anywhere on a page toggles the current player, whichever position was
                // tapped.
                mPlayerManager.togglePlay();
            }
        });

        mPlayerManager.addNetListener(this);

        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void release() {
        TUIPlayerLog.v(TAG, "short video view call release");
        mPlayerManager.releasePlayers();
        mIsOnDestroy = true;
    }

    public TUIVideoSource getCurrentModel() {
        return mPlayerManager.getCurrentModel();
    }

    public int pause() {
        return mPlayerManager.pauseCurrent();
    }

    public int resume() {
        return mPlayerManager.resumeCurrent();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        TUIPlayerLog.v(TAG, "target lifeCycle event:" + event);
        switch (event) {
            case ON_PAUSE:
                // Only a video that is actually playing gets paused and marked for resume.
                if (mPlayerManager.isCurrentPlaying()) {
                    mPlayerManager.pauseCurrent();
                    isNeedToResume = true;
                }
                break;
            case ON_RESUME:
                if (isNeedToResume) {
                    mPlayerManager.resumeCurrent();
                    isNeedToResume = false;
                }
                break;
            case ON_DESTROY:
                // The observer is removed and the field nulled before releasing, so a later
                // setActivityLifecycle does not try to detach from a destroyed lifecycle.
                mLifeCycle.removeObserver(this);
                mLifeCycle = null;
                release();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerNetStatus(TUIVideoSource videoModel, Bundle status) {
        if (mListener != null) {
            mListener.onNetStatus(videoModel, status);
        }
    }

    public void startPlayIndex(int targetIndex) {
        TUIPlayerLog.v(TAG, "startPlayIndex index:" + targetIndex);
        mAdapter.clearViewBindTasks();
        // Only the upper bound is checked; an index equal to or above the count is ignored and
        // logged.
        if (targetIndex < mAdapter.getItemCount()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // handlePlayTask starts play directly or queues it. setCurrentItem then moves
                    // the pager without animation, and its onPageSelected posts another start
                    // unless the listener already holds that index.
                    handlePlayTask(targetIndex);
                    mViewPager.setCurrentItem(targetIndex, false);
                }
            });
        } else {
            TUIPlayerLog.v(TAG, "startPlayIndex is greater than adapter size, ignore play,index:" + targetIndex);
        }
    }

    public void setPlayMode(@ShortPlayMode int playMode) {
        // Values other than 0 and 1 are ignored, leaving the current mode in place.
        if (playMode != 0 && playMode != 1) {
            return;
        }
        mCurrentPlayMode = playMode;
        // The new mode is applied at once to the current page's player, not only from the next
        // selection.
        TUIBaseVideoView videoView = findVideoViewByPos(mViewPager.getCurrentItem());
        handlePlayerLoopMode(videoView);
    }
}
