/*
 * Adapter for short-video pages: each holder wraps a TUIShortVideoItemView with its own layer
 * manager, and binding registers the view under its adapter position. Callers fetch the view for a
 * position with getViewByAdapterPos, or queue a Runnable with addTaskWhenViewBind that runs once
 * when that position is next bound. Recycling removes the view from the map and detaching clears
 * it, while pending tasks stay until they run or clearViewBindTasks is called.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuiplayer.core.api.TUIVideoStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoItemView;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoListener;

public class TUIShortVideoAdapter extends TUIBaseAdapter<TUIVideoSource, TUIShortVideoAdapter.TUIShortVideoViewHolder> {
    private static final String TAG = "TUIShortVideoAdapter";

    private OnPageClickListener mClickListener;
    private TUIVideoStrategy mStrategy;
    /**
     * At most one pending task per adapter position; a second put for the same position replaces
     * the first.
     */
    private final SparseArray<Runnable> mViewOnBindTask = new SparseArray<>();
    /**
     * Maps each adapter position to the view last bound there.
     */
    private final SparseArray<TUIBaseVideoView> mViews = new SparseArray<>();

    public interface OnPageClickListener {
        void onPageClick(TUIVideoSource model, int position);
    }

    public static class TUIShortVideoViewHolder extends TUIViewHolder {

        public TUIShortVideoViewHolder(View itemView) {
            super(itemView);
        }

        static View createShortVideoItemView(ViewGroup parent, int viewType, TUIShortVideoListener shortVideoListener, TUIVideoStrategy videoStrategy) {
            TUIPlayerLog.v(TAG, "start createShortVideoItemView, viewType:" + viewType);
            TUIBaseVideoView videoView = new TUIShortVideoItemView(parent.getContext());
            // The view is bound to a new layer manager before its display view is created; the
            // listener then gets that manager and the view type.
            TUILayerManger layerManger = new TUILayerManger(parent.getContext(), videoStrategy);
            layerManger.bindVideoView(videoView);
            videoView.createDisplayView();
            if (shortVideoListener != null) {
                shortVideoListener.onCreateItemLayer(layerManger, viewType);
            }
            return videoView;
        }
    }

    // 执行延迟任务
    private void callTaskAndRemoveIfNeed(int position) {
        // The task runs once and is removed afterwards, so a later rebind of the same position
        // does not repeat it.
        Runnable runnable = mViewOnBindTask.get(position);
        if (runnable != null) {
            runnable.run();
            mViewOnBindTask.remove(position);
        }
    }

    // 创建、绑定VideoView到ViewHolder的行为可能晚于addTaskWhenViewBind的调用
    // 所以会在onBindViewHolder回调中执行延迟任务callTaskAndRemoveIfNeed
    public void addTaskWhenViewBind(int position, Runnable runnable) {
        mViewOnBindTask.put(position, runnable);
    }

    public void clearViewBindTasks() {
        mViewOnBindTask.clear();
    }

    public TUIBaseVideoView getViewByAdapterPos(int index) {
        return mViews.get(index);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Once detached no view is reported, but queued bind tasks are kept.
        mViews.clear();
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.mClickListener = onPageClickListener;
    }

    public void setStrategy(TUIVideoStrategy strategy) {
        mStrategy = strategy;
    }

    @Override
    void onBindViewHolder(@NonNull TUIShortVideoViewHolder holder, TUIVideoSource model, int position) {
        // Map keys and the click callback use the holder's adapter position, not the position
        // argument.
        int aPosition = holder.getAdapterPosition();
        TUIBaseVideoView itemView = (TUIBaseVideoView) holder.itemView;
        itemView.bindVideoModel(model);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The model is looked up when the click happens, using the position captured
                    // at bind time.
                    TUIVideoSource videoModel = mModels.get(aPosition);
                    mClickListener.onPageClick(videoModel, aPosition);
                }
            }
        });
        // Registering before running the task lets that task find this view through
        // getViewByAdapterPos.
        mViews.put(aPosition, itemView);
        callTaskAndRemoveIfNeed(aPosition);
    }

    @Override
    TUIShortVideoViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        return new TUIShortVideoViewHolder(TUIShortVideoViewHolder.createShortVideoItemView(parent, viewType, mShortVideoListener, mStrategy));
    }

    @Override
    public void onViewRecycled(@NonNull TUIShortVideoViewHolder holder) {
        super.onViewRecycled(holder);
        ((TUIBaseVideoView) holder.itemView).onViewRecycled();
        // Unregisters every entry that still points at this holder's view.
        for (int i = mViews.size() - 1; i >= 0; i--) {
            // Scanning from the end keeps removeAt from shifting unvisited entries, and the view
            // is dropped under every position it was stored at.
            if (mViews.valueAt(i) == holder.itemView) {
                mViews.removeAt(i);
            }
        }
    }
}
