/*
 * Holds one page of the short-video list. It keeps the controller, layer manager and video source
 * last bound to it, and it relays each controller bind, unbind, data bind and recycle event to its
 * registered listeners in the order they were added. createDisplayView inserts a TXCloudVideoView
 * as the bottom child, and getDisplayView returns null until that has been called. The getters
 * only hand back what was last bound, so binding has to happen before they are read.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoViewListener;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class TUIShortVideoItemView extends TUIBaseVideoView {

    public static final int DISPLAY_TYPE_CLOUD_VIEW = 1;

    /**
     * Listeners are kept unique, so each one is notified at most once per event.
     */
    private final List<TUIVideoViewListener> mTUIVideoViewListeners = new ArrayList<>();
    private static final String TAG = "TUIShortVideoItemView";

    /**
     * Set by bindController; unBindController does not clear it, so getController keeps returning
     * the last bound controller.
     */
    private TUIPlayerController mController;
    private TUIVideoSource      mCurrentVideoSource;

    private TXCloudVideoView mDisplayView;

    private TUILayerManger mLayerManager;


    public TUIShortVideoItemView(@NonNull Context context) {
        this(context, null);
    }

    public TUIShortVideoItemView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TUIShortVideoItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Match-parent in both directions makes the item fill the page it is placed in.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onBindController(TUIPlayerController controller) {
        for (TUIVideoViewListener listener : mTUIVideoViewListeners) {
            listener.onControllerBind(controller);
        }
    }

    private void onBindData(TUIVideoSource videoSource) {
        for (TUIVideoViewListener listener : mTUIVideoViewListeners) {
            listener.onBindData(videoSource);
        }
    }

    private void onUnBindController(TUIPlayerController controller) {
        for (TUIVideoViewListener listener : mTUIVideoViewListeners) {
            listener.onControllerUnBind(controller);
        }
    }

    @Override
    public void addVideoItemViewListener(TUIVideoViewListener listener) {
        // contains() compares with equals, so adding the same listener twice leaves one entry.
        if (!mTUIVideoViewListeners.contains(listener)) {
            mTUIVideoViewListeners.add(listener);
        }
    }

    @Override
    public void bindController(TUIPlayerController controller) {
        TUIPlayerLog.v(TAG, "bind controller");
        mController = controller;
        // The field is assigned before notifying, so a listener that calls getController inside
        // onControllerBind already sees the new controller.
        onBindController(mController);
    }

    @Override
    public void bindLayerManager(TUILayerManger manager) {
        mLayerManager = manager;
        TUIPlayerLog.v(TAG, "bindLayerManager success");
    }

    @Override
    public void bindVideoModel(TUIVideoSource videoModel) {
        mCurrentVideoSource = videoModel;
        // As with the controller, the model is stored first so listeners can read it back through
        // getVideoModel during onBindData.
        onBindData(videoModel);
    }

    @Override
    public void createDisplayView() {
        mDisplayView = new TXCloudVideoView(getContext());
        // Index 0 puts the video surface beneath every other child, so overlays added later draw
        // on top of the video.
        addView(mDisplayView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public TUIPlayerController getController() {
        return mController;
    }

    @Override
    public TXCloudVideoView getDisplayView() {
        return mDisplayView;
    }

    @Override
    public TUIVideoSource getVideoModel() {
        return mCurrentVideoSource;
    }

    @Override
    public void onViewRecycled() {
        for (TUIVideoViewListener listener : mTUIVideoViewListeners) {
            // Passes this view so a listener shared across items can tell which item was recycled.
            listener.onViewRecycled(this);
        }
    }

    @Override
    public void removeVideoItemViewListener(TUIVideoViewListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        mTUIVideoViewListeners.remove(listener);
    }

    @Override
    public void unBindController(TUIPlayerController controller) {
        TUIPlayerLog.v(TAG, "unBind controller");
        // Listeners receive the controller passed in here, not the stored field.
        onUnBindController(controller);
    }
}
