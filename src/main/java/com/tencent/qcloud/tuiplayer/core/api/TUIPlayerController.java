/*
 * Binds one video view to one pooled player at a time and forwards playback commands to that
 * player. bind first tears down the previous pair through unBind, then registers an ObserverList
 * on the new player so that observers, including this controller, receive its events. The
 * controller overrides only onPlayEnd, which it passes on to the PlayerBridge. When resume of the
 * previous video is enabled, unBind records the outgoing key and position in a PrePlayScene, and a
 * later bind with the same key and byPreVideo set restores that position as the start time. start,
 * pause, resume and stop each need a passing license check.
 */
package com.tencent.qcloud.tuiplayer.core.api;

import android.text.TextUtils;

import com.tencent.liteav.base.util.LiteavLog;
import com.tencent.qcloud.tuiplayer.core.TUIPlayerAuth;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.PlayerObserver;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.c.PrePlayScene;
import com.tencent.qcloud.tuiplayer.core.d.NetStatusHolder;
import com.tencent.qcloud.tuiplayer.core.d.ObserverList;
import com.tencent.qcloud.tuiplayer.core.d.PlayerObserverHub;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

public class TUIPlayerController extends PlayerObserver implements PlayerObserverHub {
    /**
     * Receives play-end notifications; it may be null, which onPlayEnd tolerates.
     */
    private final PlayerBridge bridge;

    /**
     * videoView, player and cacheKey are set together in bind and cleared together in unBind, so a
     * non-null player implies a non-null videoView.
     */
    private TUIBaseVideoView videoView;
    private ITUIPlayer player;
    private String cacheKey;
    /**
     * Set from the strategy through setIsResumePreVideo; when true, unBind saves a PrePlayScene.
     */
    private boolean resumePreVideo;
    /**
     * Holds at most one saved position. A matching bind consumes it by setting it to null, and
     * each later unBind overwrites it while resume is on.
     */
    private PrePlayScene prePlayScene;
    /**
     * Added to the player as a single observer that fans events out. unBind clears it whenever it
     * releases a bound pair, so observers added through addPlayerObserver must be added again
     * after each rebind.
     */
    private final ObserverList observerHub = new ObserverList();
    /**
     * Shared with the manager; bind hands it every newly bound player.
     */
    private final NetStatusHolder playerHolder;

    TUIPlayerController(PlayerBridge bridge, NetStatusHolder playerHolder) {
        this.bridge = bridge;
        this.playerHolder = playerHolder;
    }

    /**
     * 若该 view 已带有 Controller 且不是当前绑定的 view，则停止当前播放器
     * <p>
     * Stops the current player when the view already has a controller and differs from the bound view
     */
    private void stopConflictingView(TUIBaseVideoView view) {
        // Stops this controller's current player, not the view's own controller. This happens when
        // the incoming view is already bound to some controller but is not the view held here.
        if (view.getController() != null && view != videoView) {
            stop();
        }
    }

    /**
     * 绑定新 view 前，若该 view 已带有 Controller 且不是当前绑定的 view，则停止当前播放器
     * <p>
     * Before binding the new view, stops the current player when the view already has a controller
     */
    private void stopConflictingViewOnBind(TUIBaseVideoView view) {
        // Runs the same test as stopConflictingView and has the same effect.
        if (view.getController() != null && view != videoView) {
            stop();
        }
    }

    @Override
    public void addPlayerObserver(PlayerObserver observer) {
        observerHub.add(observer);
    }

    /**
     * Returns without change when either argument is null, or when the same view and player are
     * already bound. Example: bind A, then bind B, and unBind saves A's position. Binding A again
     * with byPreVideo set and resume enabled finds scene key A and starts A's new player from that
     * time.
     */
    void bind(TUIBaseVideoView newView, ITUIPlayer newPlayer, String key, boolean byPreVideo) {
        if (newView == null) {
            return;
        }

        if (newPlayer == null) {
            return;
        }

        //view 和 player 都未变化时无需重新绑定
        if (videoView == newView && newPlayer == player) {
            return;
        }

        stopConflictingView(newView);
        stopConflictingViewOnBind(newView);
        TUIPlayerLog.v("TUIPlayerController", "bind player:" + key);

        // The restore check runs before unBind, so it sees the scene saved by the previous unBind,
        // not the one about to be saved for the outgoing video.
        if (byPreVideo && resumePreVideo) {
            if (prePlayScene != null && TextUtils.equals(prePlayScene.getCacheKey(), key)) {
                TUIPlayerLog.v("TUIPlayerController", "restore prePlay scene, cacheKey:" + key);
                newPlayer.setStartTime(prePlayScene.getStartTime());
                prePlayScene = null;
            }
        }

        // Releases the old pair and clears the hub before the new observers are added.
        unBind();
        // Re-adds the controller itself after the clear, so onPlayEnd keeps reaching the bridge.
        observerHub.add(this);
        videoView = newView;
        //这里采用 playerPool 中取出的 player
        player = newPlayer;
        cacheKey = key;
        // The hub is registered once per player, so later add and remove calls on the hub take
        // effect without touching the player.
        player.addPlayerObserver(observerHub);
        playerHolder.setPlayer(player);

        videoView.bindController(this);
        player.setDisplayView(videoView.getDisplayView());
    }

    void clearPlayerObserver() {
        observerHub.clear();
    }

    public boolean containObserver(PlayerObserver observer) {
        return observerHub.contains(observer);
    }

    String getCurrentCacheKey() {
        return cacheKey;
    }

    /**
     * Reads the model from the bound view, so it returns null once unBind has run.
     */
    public TUIVideoSource getModel() {
        if (videoView != null) {
            return videoView.getVideoModel();
        }

        return null;
    }

    public ITUIPlayer getPlayer() {
        return player;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public void onPlayEnd() {
        if (this.bridge != null) {
            this.bridge.onCurrentPlayEnd();
        }
    }

    /**
     * 暂停播放
     * <p>
     * Pause playing
     */
    public int pause() {
        //鉴权检查不通过时拦截接口播放
        if (!TUIPlayerAuth.checkPremiumAuth()) {
            LiteavLog.e("TUIPlayerController", "[pause] License checked failed! Player Premium license required!");
            // A failed license check returns 100100 without touching the player. Otherwise the
            // method returns 0, even when nothing is bound.
            return 100100;
        }

        if (player != null) {
            TUIPlayerLog.v("TUIPlayerController", "pause");
            player.pause();
        }
        return 0;
    }

    @Override
    public void removePlayerObserver(PlayerObserver observer) {
        observerHub.remove(observer);
    }

    /**
     * 继续播放
     * <p>
     * keep playing
     */
    public int resume() {
        //鉴权检查不通过时拦截接口播放
        if (!TUIPlayerAuth.checkPremiumAuth()) {
            LiteavLog.e("TUIPlayerController", "[resume] License checked failed! Player Premium license required!");
            return 100100;
        }

        if (player != null) {
            TUIPlayerLog.v("TUIPlayerController", "resume");
            player.resumePlay();
        }
        return 0;
    }

    /**
     * Unlike start, pause, resume and stop, seekTo and togglePlay run without a license check.
     */
    public void seekTo(int positionMs) {
        if (player != null) {
            TUIPlayerLog.v("TUIPlayerController", "seekTo:" + positionMs);
            player.seekTo(positionMs);
        }
    }

    void setIsResumePreVideo(boolean resume) {
        TUIPlayerLog.v("TUIPlayerController", "setIsResumePreVideo:" + resume);
        this.resumePreVideo = resume;
    }

    /**
     * 开始播放
     * <p>
     * start playing
     */
    public int start() {
        //鉴权检查不通过时拦截接口播放
        if (!TUIPlayerAuth.checkPremiumAuth()) {
            LiteavLog.e("TUIPlayerController", "[start] License checked failed! Player Premium license required!");
            return 100100;
        }

        if (player != null) {
            TUIPlayerLog.v("TUIPlayerController", "start");
            // videoView cannot be null here, because bind and unBind set and clear it together
            // with player.
            TUIVideoSource source = videoView.getVideoModel();
            if (source != null) {
                // isAutoPlay selects full playback; otherwise the source is only pre-played.
                if (source.isAutoPlay) {
                    player.startPlay(source);
                } else {
                    player.prePlay(source);
                }
            }
        }

        return 0;
    }

    public int stop() {
        //鉴权检查不通过时拦截接口播放
        if (!TUIPlayerAuth.checkPremiumAuth()) {
            LiteavLog.e("TUIPlayerController", "[stop] License checked failed! Player Premium license required!");
            return 100100;
        }

        if (player != null) {
            TUIPlayerLog.v("TUIPlayerController", "stop");
            player.stop();
        }
        return 0;
    }

    public void togglePlay() {
        if (player != null) {
            if (player.isPlaying()) {
                TUIPlayerLog.v("TUIPlayerController", "togglePlay pause");
                player.pause();
            } else {
                TUIPlayerLog.v("TUIPlayerController", "togglePlay resumePlay");
                player.resumePlay();
            }
        }
    }

    /**
     * 解绑 videoView 和 player，并停止播放器
     * <p>
     * unBind videoView and player, and stop the player
     */
    void unBind() {
        // Has no effect when nothing is bound, so a second call changes nothing.
        if (videoView != null && player != null) {
            TUIPlayerLog.v("TUIPlayerController", "unBind player:" + cacheKey);

            if (resumePreVideo) {
                prePlayScene = new PrePlayScene();
                prePlayScene.setCacheKey(cacheKey);
                // Captured before the player is stopped and released below.
                prePlayScene.setStartTime(player.getCurrentPlayTime());
                TUIPlayerLog.v("TUIPlayerController", "save prePlay scene, cacheKey:" + cacheKey);
            }

            videoView.unBindController(this);
            // The hub is detached before the player is stopped and before the hub is cleared.
            player.removePlayerObserver(observerHub);
            player.stop();
            observerHub.clear();
            videoView = null;
            player = null;
            cacheKey = null;
        }
    }
}
