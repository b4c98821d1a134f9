package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;

/**
 * 视频播放器的 Item View 生命周期接口
 */
public interface TUIVideoViewListener {

    /**
     * 视图 ViewHolder 依赖的 Controller 创建并绑定的时候调用
     */
    void onControllerBind(TUIPlayerController controller);

    /**
     * 视图 ViewHolder 回收时 Controller 解除绑定时调用
     */
    void onControllerUnBind(TUIPlayerController controller);

    /**
     * 视图 ViewHolder 回收的时候调用
     */
    void onViewRecycled(TUIBaseVideoView playerView);

    /**
     * 绑定视频资源数据
     */
    void onBindData(TUIVideoSource data);

}
