package com.tencent.qcloud.tuiplayer.core.api;

/**
 * Callback into the hosting list. TUIPlayerController calls onCurrentPlayEnd from onPlayEnd.
 */
public interface PlayerBridge {
    /// 获取当前滚动状态
    ///
    /// - Returns : CurrentScrollState
    int getCurrentScrollState();

    /// 获取当前正在播放视频图片 index
    ///
    /// - Returns : CurrentPlayingIndex
    int getCurrentPlayingIndex();

    /// 当前视频播放结束事件
    void onCurrentPlayEnd();
}
