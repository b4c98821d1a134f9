/*
 * Callback base for player events in which every method is an empty default, so a subclass
 * overrides only the events it needs; TUIBaseLayer extends it so each layer can react to playback
 * once it is registered as an observer.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.rtmp.TXTrackInfo;

import java.util.List;

/**
 * 播放器监听
 */
public abstract class PlayerObserver {

    public void onPlayPrepare() {

    }

    public void onPlayBegin() {

    }

    /**
     * Delivers the total duration, the current progress and the playable amount together in one
     * call.
     */
    public void onPlayProgress(long totalDuration, long progress, long playable) {

    }

    public void onPlayStop() {

    }

    public void onPlayEnd() {

    }

    public void onError(int errorCode, String errorMsg) {

    }

    public void onPlayLoading() {

    }

    public void onPlayLoadingEnd() {

    }

    public void onPlayPause() {

    }

    public void onRecFileVideoInfo(TUIFileVideoInfo videoInfo) {

    }

    public void onSeek(int progress) {

    }

    public void onRcvFirstIframe() {

    }

    public void onRcvSubTitleTrackInformation(List<TXTrackInfo> trackInfos) {

    }

    public void onRcvTrackInformation(List<TXTrackInfo> trackInfos) {

    }
}
