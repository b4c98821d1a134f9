// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshInternal): what a
// header or footer of a SmartRefreshLayout does: give its view, follow the pull and the states,
// and say how long its finish shows.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import refresh.OnStateListener;

public interface RefreshInternal extends OnStateListener {

    @NonNull
    View getView();

    /**
     * The pull moved: percent is offset / height (over 1 past the trigger height), offset in px;
     * dragging is false while the layout springs back or opens by itself.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Refreshing or loading ended; returns how long (ms) the finish shows before closing. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
