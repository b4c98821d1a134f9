/*
 * Keeps an ordered list of layers and a FrameLayout container that holds their views, stacking
 * each view by its place in the list. addLayer binds a layer, applies the strategy's render mode
 * and inserts its view. bindVideoView adds the container to a video view and registers every
 * listed layer as a lifecycle listener; layers added afterwards are registered as they arrive, and
 * removal reverses these steps. The strategy must be non-null by the time addLayer runs, since its
 * render mode is read there.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuiplayer.core.api.TUIVideoStrategy;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.util.LinkedList;
import java.util.List;

public class TUILayerManger {

    private final FrameLayout container;
    /**
     * List order decides stacking: each view is inserted relative to the view of the layer just
     * before it.
     */
    private final List<TUIBaseLayer> layers = new LinkedList<>();
    private TUIBaseVideoView videoView;
    private final TUIVideoStrategy strategy;

    public TUILayerManger(Context context, TUIVideoStrategy strategy) {
        container = new FrameLayout(context);
        this.strategy = strategy;
    }

    /**
     * 注册单视频播放器内 Layer
     * 播放器内控制层级及交互
     * 播放器的事件监听从此层进行监听及交互
     */
    public void addLayer(TUIBaseLayer layer) {
        // Duplicates, judged by equals, are ignored, so a layer is bound and registered only once.
        if (layers.contains(layer)) return;
        TUIPlayerLog.v("TUILayerManger", "add Layer:" + layer.tag());
        layers.add(layer);
        layer.bindLayerManager(this);
        // Applied after binding, so a createView call made by show during binding runs before this
        // value is set and sees the default FULL_FILL_SCREEN.
        layer.setRenderMode(strategy.mRenderMode);
        // Puts back a view that exists but is detached, in stacking order, even while the layer is
        // hidden, since GONE keeps it out of sight; if show already attached it, this call only
        // logs a warning.
        addLayerView(layer);
        TUIBaseVideoView view = videoView;
        if (view != null) {
            view.addVideoItemViewListener(layer);
        }
    }

    /**
     * 移除单视频播放器内 Layer
     */
    public void removeLayer(TUIBaseLayer layer) {
        if (!layers.contains(layer)) return;
        TUIPlayerLog.v("TUILayerManger", "remove Layer:" + layer.tag());
        // Hiding sets the layer's flag to false and detaches its view; the layer keeps its
        // reference to this manager.
        layer.unBindLayerManager();
        removeLayerView(layer);
        layers.remove(layer);
        TUIBaseVideoView view = videoView;
        if (view != null) {
            view.removeVideoItemViewListener(layer);
        }
    }

    /**
     * 获取 Layer 的层级
     */
    public int indexOfLayer(TUIBaseLayer layer) {
        return layers.indexOf(layer);
    }

    /**
     * Unbinding and listener removal run only when a video view is set; in every case the list
     * ends empty.
     */
    public void removeAllLayer() {
        TUIPlayerLog.v("TUILayerManger", "removeAllLayer");
        TUIBaseVideoView view = videoView;
        if (view != null) {
            for (TUIBaseLayer layer : layers) {
                layer.unBindLayerManager();
                view.removeVideoItemViewListener(layer);
            }
        }
        layers.clear();
    }

    void addLayerView(TUIBaseLayer layer) {
        ViewGroup container = this.container;
        View view = layer.getView();
        if (view == null) {
            TUIPlayerLog.w("TUILayerManger",
                    "addLayer with a null view, view tag:" + layer.tag());
            return;
        }
        if (view.getParent() == null) {
            int index = -1;
            // Position of the layer just before this one; -1 means this is the first layer.
            int layerIndex = layers.indexOf(layer) - 1;
            if (layerIndex >= 0) {
                TUIBaseLayer baseVideoLayer = layers.get(layerIndex);
                View temp = baseVideoLayer.getView();
                if (temp != null) {
                    // Inserting at the previous view's child index pushes that view up one slot,
                    // so it is drawn above this one. For example, with layers [A, B] and A at
                    // child 0, B goes in at 0 and A moves to 1. If no previous view is in the
                    // container, index stays -1 and the view is appended on top.
                    index = container.indexOfChild(temp);
                }
            }
            container.addView(view, index);
        } else {
            TUIPlayerLog.w("TUILayerManger",
                    "addLayer's view already had a parent,tag:" + layer.tag());
        }
    }

    void removeLayerView(TUIBaseLayer layer) {
        ViewGroup container = this.container;
        View view = layer.getView();
        if (view != null) {
            container.removeView(view);
        }
    }

    public void bindVideoView(TUIBaseVideoView videoView) {
        TUIPlayerLog.v("TUILayerManger", "bindVideoView");
        this.videoView = videoView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The container fills the video view and is appended as its last child, so it draws above
        // the children already there.
        videoView.addView(container, -1, params);
        videoView.bindLayerManager(this);
        // Layers added before any video view existed get registered as listeners here.
        for (TUIBaseLayer layer : layers) {
            videoView.addVideoItemViewListener(layer);
        }
    }

    FrameLayout getContainer() {
        return container;
    }

    /**
     * Returns null until bindVideoView has run; TUIBaseLayer.getVideoView passes that null on.
     */
    protected TUIBaseVideoView getVideoView() {
        return videoView;
    }

}
