/*
 * Base for one overlay layer of a single video player. A subclass supplies a tag and builds its
 * view, and the bound layer manager places that view in its container. Show or hide state is kept
 * in mIsShow even before a manager exists. Binding replays that state, creating the view lazily on
 * the first show. The layer adds itself as a player observer when a controller binds and removes
 * itself on unbind. getVideoView, getPlayerController and getPlayer walk manager, video view,
 * controller and player, returning null at the first missing link.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.anno.TUIRenderModeParam;
import com.tencent.qcloud.tuiplayer.core.api.common.TUIConstants.TUIRenderMode;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.PlayerObserver;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

/**
 * 单视频播放-基础控制层
 * 播放器内可使用多层层级来实现播放功能
 *
 * TUIBaseLayer 继承 PlayerObserver 来监听视频播放状态
 */
public abstract class TUIBaseLayer extends PlayerObserver implements TUIVideoViewListener {

    public abstract String tag();

    public abstract View createView(ViewGroup container);

    /**
     * Created lazily by createView on the first show made while bound; it stays null until then.
     */
    private View     layerView;
    private @TUIRenderModeParam int renderMode;
    protected TUILayerManger mLayerManger;
    /**
     * Starts true, so a layer never hidden beforehand is shown as soon as it binds.
     */
    protected boolean mIsShow = true;

    public TUIBaseLayer() {
        renderMode = TUIRenderMode.FULL_FILL_SCREEN;
    }

    void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    @TUIRenderModeParam
    public int getRenderMode() {
        return renderMode;
    }

    /**
     * Called by TUILayerManger.addLayer after the layer is in its list, so show can find the
     * layer's position when inserting the view; the visibility chosen before binding takes effect
     * here.
     */
    void bindLayerManager(TUILayerManger manger) {
        mLayerManger = manger;
        TUIPlayerLog.v("TUIBaseLayer", "layer bind LayerManager current showStatus:" + mIsShow +
                        ",tag:" + tag());
        if (mIsShow) {
            show();
        } else {
            hidden();
        }
    }

    /**
     * Only hides: mIsShow becomes false and the view leaves the container, but mLayerManger keeps
     * its reference, so a layer added again later starts hidden unless show is called first.
     */
    protected void unBindLayerManager() {
        TUIPlayerLog.v("TUIBaseLayer", "layer target unbind,tag:" + tag());
        hidden();
    }

    /**
     * Unchecked cast to whatever type the caller expects; a mismatched type fails with
     * ClassCastException at the caller's assignment, and null comes back before the view is
     * created.
     */
    public <T extends View> T getView() {
        return (T) layerView;
    }

    /**
     * Without a manager only the flag is recorded. With one, the view is created once, made
     * visible and passed to addLayerView, which skips it if it already has a parent, so repeated
     * show calls do not add it twice.
     */
    public void show() {
        mIsShow = true;
        if (mLayerManger != null) {
            if (layerView == null) {
                layerView = createView(mLayerManger.getContainer());
            }
            if (layerView != null) {
                layerView.setVisibility(View.VISIBLE);
            }
            mLayerManger.addLayerView(this);
            TUIPlayerLog.v("TUIBaseLayer", "layer show success,tag:" + tag());
        }
    }

    /**
     * The view is set GONE and detached only if it already exists; show later sets it VISIBLE
     * again before reattaching.
     */
    public void hidden() {
        mIsShow = false;
        if (mLayerManger != null) {
            View view = getView();
            if (view != null) {
                view.setVisibility(View.GONE);
                mLayerManger.removeLayerView(this);
                TUIPlayerLog.v("TUIBaseLayer", "layer hidden success,tag:" + tag());
            }
        }
    }

    /**
     * Registering on the controller is what routes player events to this layer's PlayerObserver
     * methods.
     */
    @Override
    public void onControllerBind(TUIPlayerController controller) {
        TUIPlayerLog.v("TUIBaseLayer", "onControllerBind,tag:" + tag());
        controller.addPlayerObserver(this);
    }

    @Override
    public void onControllerUnBind(TUIPlayerController controller) {
        TUIPlayerLog.v("TUIBaseLayer", "onControllerUnBind,tag:" + tag());
        controller.removePlayerObserver(this);
    }

    @Override
    public void onViewRecycled(TUIBaseVideoView videoView) {

    }

    /**
     * 获取 VideoView，可以通过 VideoView 可以获取到 Controller
     * 进而获得 Player 实现功能
     */
    public TUIBaseVideoView getVideoView() {
        TUILayerManger manger = mLayerManger;
        if (manger != null) {
            return manger.getVideoView();
        }
        return null;
    }

    public TUIPlayerController getPlayerController() {
        TUIBaseVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.getController();
        }
        return null;
    }

    /**
     * 获取 Player，一般 Layer 需要操作 Player 时可以使用。
     */
    public ITUIPlayer getPlayer() {
        TUIPlayerController controller = getPlayerController();
        if (controller != null) {
            return controller.getPlayer();
        }
        return null;
    }

    /**
     * 判断当前 layer 是否展示，视图可能还没创建
     */
    public boolean isShowing() {
        // True only while bound to a manager and flagged shown; the view may still be null.
        return mLayerManger != null && mIsShow;
    }

    @Override
    public void onBindData(TUIVideoSource source) {

    }
}
