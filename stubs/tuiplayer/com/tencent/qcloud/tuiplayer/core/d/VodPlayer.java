// Stand-in for com.tencent.qcloud.tuiplayer.core.d.VodPlayer of Tencent's TUIPlayer (its core is
// not served): a TUIPlayer video player on a TXVodPlayer. It turns the player's events into the
// observers' calls (prepared, begun, first frame, progress in ms, loading, end, error) and tells
// them of pause, stop and seek. A video given only by file id needs Tencent's VOD service, which
// is not reached here, so it fails.
package com.tencent.qcloud.tuiplayer.core.d;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.PlayerObserver;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class VodPlayer implements ITUIPlayer, ITXVodPlayListener {
    public static final int ERROR_NO_URL = -2301;

    private final TXVodPlayer player;
    private final List<PlayerObserver> observers = new ArrayList<>();
    private NetStatusHolder netStatusHolder;
    private TUIVideoSource model;
    private boolean prePlayed;
    private TUIFileVideoInfo preloadFileInfo;

    public VodPlayer(Context context) {
        player = new TXVodPlayer(context);
        player.setVodListener(this);
    }

    @Override
    public void startPlay(TUIVideoSource model) {
        if (model == this.model && prePlayed) {
            prePlayed = false;
            player.resume();
            return;
        }
        load(model, true);
    }

    @Override
    public void prePlay(TUIVideoSource model) {
        load(model, false);
        prePlayed = true;
    }

    private void load(TUIVideoSource model, boolean autoPlay) {
        this.model = model;
        prePlayed = false;
        if (TextUtils.isEmpty(model.videoURL)) {
            for (PlayerObserver o : new ArrayList<>(observers)) {
                o.onError(ERROR_NO_URL, "no video URL; file ids are not resolved here");
            }
            return;
        }
        player.setAutoPlay(autoPlay);
        player.startVodPlay(model.videoURL);
    }

    @Override
    public void stop() {
        player.stopPlay(true);
        prePlayed = false;
        for (PlayerObserver o : new ArrayList<>(observers)) {
            o.onPlayStop();
        }
    }

    @Override
    public void pause() {
        player.pause();
        for (PlayerObserver o : new ArrayList<>(observers)) {
            o.onPlayPause();
        }
    }

    @Override
    public void resumePlay() {
        player.resume();
    }

    @Override
    public void seekTo(int progress) {
        player.seek(progress);
        for (PlayerObserver o : new ArrayList<>(observers)) {
            o.onSeek(progress);
        }
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public float getCurrentPlayTime() {
        return player.getCurrentPlaybackTime();
    }

    @Override
    public void setPreloadFileInfo(TUIFileVideoInfo info) {
        preloadFileInfo = info;
    }

    @Override
    public void setBitrate(int bitrateIndex) {
        player.setBitrateIndex(bitrateIndex);
    }

    @Override
    public void setRenderMode(int mode) {
        player.setRenderMode(mode);
    }

    @Override
    public void setStartTime(float startTime) {
        player.setStartTime(startTime);
    }

    @Override
    public void setConfig(TXVodPlayConfig config) {
        player.setConfig(config);
    }

    @Override
    public void setLoop(boolean loop) {
        player.setLoop(loop);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDisplayView(TXCloudVideoView view) {
        player.setPlayerView(view);
    }

    @Override
    public void setNetStatusHolder(NetStatusHolder holder) {
        netStatusHolder = holder;
    }

    @Override
    public void addPlayerObserver(PlayerObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removePlayerObserver(PlayerObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        for (PlayerObserver o : new ArrayList<>(observers)) {
            switch (event) {
                case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                    o.onPlayPrepare();
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                    o.onPlayBegin();
                    break;
                case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                    o.onRcvFirstIframe();
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                    o.onPlayProgress(param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS),
                        param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS),
                        param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS));
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                    o.onPlayLoading();
                    break;
                case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                    o.onPlayLoadingEnd();
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_END:
                    o.onPlayEnd();
                    break;
                default:
                    if (event < 0) {
                        o.onError(event, param.getString(TXLiveConstants.EVT_DESCRIPTION));
                    }
                    break;
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle status) {
        if (netStatusHolder != null) {
            netStatusHolder.onNetStatus(this, model, status);
        }
    }
}
