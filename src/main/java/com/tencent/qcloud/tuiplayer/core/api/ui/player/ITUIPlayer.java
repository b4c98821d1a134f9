/*
 * Contract for one player instance. It covers playback control (start, pre-play, pause, resume,
 * seek, stop) and settings applied before or during play, such as render mode, start time, loop,
 * config, bitrate and the output surface or view. It also covers state queries and the
 * registration of PlayerObserver callbacks.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import android.view.Surface;

import com.tencent.qcloud.tuiplayer.core.api.anno.TUIRenderModeParam;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.d.NetStatusHolder;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 播放器接口协议
 */
public interface ITUIPlayer {

    void startPlay(TUIVideoSource model);

    void prePlay(TUIVideoSource model);

    void stop();

    void pause();

    void resumePlay();

    void seekTo(int progress);

    boolean isPlaying();

    float getCurrentPlayTime();

    void setPreloadFileInfo(TUIFileVideoInfo info);

    void setBitrate(int bitrateIndex);

    void setRenderMode(@TUIRenderModeParam int mode);

    void setStartTime(float startTime);

    void setConfig(TXVodPlayConfig config);

    void setLoop(boolean loop);

    void setSurface(Surface surface);

    void setDisplayView(TXCloudVideoView view);

    void setNetStatusHolder(NetStatusHolder holder);

    void addPlayerObserver(PlayerObserver observer);

    void removePlayerObserver(PlayerObserver observer);

}
