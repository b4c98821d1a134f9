/*
 * Abstract FrameLayout for one video item. It pairs a player controller with a video source,
 * supplies the display view the player renders into, and holds a layer manager. It also keeps
 * TUIVideoViewListener objects that it informs of its lifecycle. TUILayerManger.bindVideoView adds
 * its container to this view, calls bindLayerManager and registers each layer as a listener.
 * TUIBaseLayer reaches the controller through getController.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 基础播放视图控制层
 */
public abstract class TUIBaseVideoView extends FrameLayout {

    /**
     * The three constructors only pass through to FrameLayout, so the view can be built in code or
     * inflated from XML with attributes and a default style.
     */
    public TUIBaseVideoView(Context context) {
        super(context);
    }

    public TUIBaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TUIBaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绑定播放控制器 Controller
     */
    public abstract void bindController(TUIPlayerController controller);

    /**
     * 播放控制层
     */
    public abstract TUIPlayerController getController();

    /**
     * 解除播放控制器 Controller
     */
    public abstract void unBindController(TUIPlayerController controller);

    /**
     * 绑定播放资源数据
     */
    public abstract void bindVideoModel(TUIVideoSource model);

    /**
     * 用于获取播放资源数据
     */
    public abstract TUIVideoSource getVideoModel();

    /**
     * 用于播放器画面展示
     */
    public abstract TXCloudVideoView getDisplayView();

    /**
     * 绑定控制布局器
     */
    public abstract void bindLayerManager(TUILayerManger layerManger);

    /**
     * 创建画面展示视图
     */
    public abstract void createDisplayView();

    /**
     * 用于播放器控制层状态监听，子 Item View 可监听播放器状态
     */
    public abstract void addVideoItemViewListener(TUIVideoViewListener listener);

    /**
     * 用于播放器控制层状态监听，子 Item View 可监听播放器状态
     */
    public abstract void removeVideoItemViewListener(TUIVideoViewListener listener);

    /**
     * ViewHolder 回收时调用
     */
    public abstract void onViewRecycled();
}
