// Stand-in for com.tencent.qcloud.tuiplayer.core.d.ObserverList of Tencent's TUIPlayer (its core
// is not served): one player observer that hands each event to the observers in it, in the order
// they were added.
package com.tencent.qcloud.tuiplayer.core.d;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.PlayerObserver;
import com.tencent.rtmp.TXTrackInfo;

import java.util.ArrayList;
import java.util.List;

public class ObserverList extends PlayerObserver {
    private final List<PlayerObserver> observers = new ArrayList<>();

    public void add(PlayerObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void remove(PlayerObserver observer) {
        observers.remove(observer);
    }

    public boolean contains(PlayerObserver observer) {
        return observers.contains(observer);
    }

    public void clear() {
        observers.clear();
    }

    private List<PlayerObserver> snapshot() {
        return new ArrayList<>(observers);
    }

    @Override
    public void onPlayPrepare() {
        for (PlayerObserver o : snapshot()) o.onPlayPrepare();
    }

    @Override
    public void onPlayBegin() {
        for (PlayerObserver o : snapshot()) o.onPlayBegin();
    }

    @Override
    public void onPlayProgress(long totalDuration, long progress, long playable) {
        for (PlayerObserver o : snapshot()) o.onPlayProgress(totalDuration, progress, playable);
    }

    @Override
    public void onPlayStop() {
        for (PlayerObserver o : snapshot()) o.onPlayStop();
    }

    @Override
    public void onPlayEnd() {
        for (PlayerObserver o : snapshot()) o.onPlayEnd();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        for (PlayerObserver o : snapshot()) o.onError(errorCode, errorMsg);
    }

    @Override
    public void onPlayLoading() {
        for (PlayerObserver o : snapshot()) o.onPlayLoading();
    }

    @Override
    public void onPlayLoadingEnd() {
        for (PlayerObserver o : snapshot()) o.onPlayLoadingEnd();
    }

    @Override
    public void onPlayPause() {
        for (PlayerObserver o : snapshot()) o.onPlayPause();
    }

    @Override
    public void onRecFileVideoInfo(TUIFileVideoInfo videoInfo) {
        for (PlayerObserver o : snapshot()) o.onRecFileVideoInfo(videoInfo);
    }

    @Override
    public void onSeek(int progress) {
        for (PlayerObserver o : snapshot()) o.onSeek(progress);
    }

    @Override
    public void onRcvFirstIframe() {
        for (PlayerObserver o : snapshot()) o.onRcvFirstIframe();
    }

    @Override
    public void onRcvSubTitleTrackInformation(List<TXTrackInfo> trackInfos) {
        for (PlayerObserver o : snapshot()) o.onRcvSubTitleTrackInformation(trackInfos);
    }

    @Override
    public void onRcvTrackInformation(List<TXTrackInfo> trackInfos) {
        for (PlayerObserver o : snapshot()) o.onRcvTrackInformation(trackInfos);
    }
}
