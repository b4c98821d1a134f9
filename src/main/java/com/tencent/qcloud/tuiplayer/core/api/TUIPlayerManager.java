/*
 * Coordinates a feed of video sources: a playlist store, a player pool, a preload manager and a
 * preload scheduler, all around one controller. setModels and appendModels turn the models into
 * MediaSource tasks using the current strategy and store them. bindVideoView derives a cache key
 * from the view's source, takes a player for that key from the pool and hands it to the
 * controller, then restarts preloading. The pool receives this manager as its PlayerFactory, and
 * createPlayer builds a VodPlayer from the scheduler's source and applies the strategy's play
 * config. updateStrategy pushes settings to every collaborator and runs once from the constructor,
 * so the default strategy takes effect.
 */
package com.tencent.qcloud.tuiplayer.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.base.util.LiteavLog;
import com.tencent.qcloud.tuiplayer.core.TUIPlayerAuth;
import com.tencent.qcloud.tuiplayer.core.a.LogSession;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.b.PlayerFactory;
import com.tencent.qcloud.tuiplayer.core.b.PlayerPool;
import com.tencent.qcloud.tuiplayer.core.c.MediaSource;
import com.tencent.qcloud.tuiplayer.core.d.BitrateCache;
import com.tencent.qcloud.tuiplayer.core.d.NetStatusHolder;
import com.tencent.qcloud.tuiplayer.core.d.VodPlayer;
import com.tencent.qcloud.tuiplayer.core.e.PlaylistStore;
import com.tencent.qcloud.tuiplayer.core.e.PreloadManager;
import com.tencent.qcloud.tuiplayer.core.e.PreloadScheduler;
import com.tencent.qcloud.tuiplayer.core.tools.StrategyHelper;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.qcloud.tuiplayer.core.tools.UrlChecker;
import com.tencent.rtmp.TXPlayerGlobalSetting;
import com.tencent.rtmp.TXVodPlayConfig;

import java.io.File;
import java.util.List;

public class TUIPlayerManager implements PlayerFactory {
    private final Context appContext;
    private final PlayerPool playerPool;
    private final PlaylistStore playlistStore;
    private final NetStatusHolder netStatusHolder;
    private final TUIPlayerController playerController;
    private final PreloadManager preloadManager;
    private final PreloadScheduler preloadStrategy;

    /**
     * Default strategy; only a non-null argument to updateStrategy replaces it.
     */
    private TUIVideoStrategy strategy = new TUIVideoStrategy.Builder().build();

    /**
     * Main-thread handler that is passed to every task created from the models.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TUIPlayerManager(Context context, PlayerBridge bridge) {
        // A single LogSession is shared by the preload manager and the scheduler.
        LogSession session = LogSession.create("TUIPlayerManager");

        netStatusHolder = new NetStatusHolder();

        appContext = context.getApplicationContext();
        playlistStore = new PlaylistStore();
        playerPool = new PlayerPool(this);
        playerController = new TUIPlayerController(bridge, netStatusHolder);

        preloadManager = new PreloadManager(context, session, playlistStore, bridge);
        // Built after the preload manager, because the scheduler takes it as an argument.
        preloadStrategy = new PreloadScheduler(session, playerPool, playlistStore, bridge, preloadManager);

        // Applies the defaults: the global cache, the preload settings and the resume flag.
        updateStrategy(strategy);
    }

    /**
     * 设置播放器全局状态，包括缓存大小和存储地址等
     * <p>
     * Set the global state of the player, including cache size and storage address, etc
     */
    private void configureGlobalCache(Context context) {
        //未设置最大缓存时默认设为 800
        if (TXPlayerGlobalSetting.getMaxCacheSize() == 0) {
            // Only an unset (zero) maximum is replaced, so a size set elsewhere is kept.
            TXPlayerGlobalSetting.setMaxCacheSize(800);
        }
        //如果 cache 目录没有被手动设置过，取应用外部私有目录（为空时取内部私有目录）下的 txcache
        if (TextUtils.isEmpty(TXPlayerGlobalSetting.getCacheFolderPath())) {
            // getExternalFilesDir returns null when shared storage is unavailable, so the internal
            // files directory is used instead. In either case the cache folder is the chosen
            // directory followed by a txcache subfolder.
            File sdcardDir = context.getExternalFilesDir(null);
            if (sdcardDir == null) {
                TUIPlayerLog.w("TUIPlayerManager", "sdcard dir is null, video cache file pick private data dir");
                sdcardDir = context.getFilesDir();
            }

            String folderPath = sdcardDir.getPath() + File.separator + "txcache";
            TXPlayerGlobalSetting.setCacheFolderPath(folderPath);
        }
    }

    public void addNetListener(NetStatusListener listener) {
        netStatusHolder.addListener(listener);
    }

    /**
     * 添加播放地址 list
     * <p>
     * Add playing address list
     */
    public int appendModels(List<TUIVideoSource> models) {
        //鉴权检查不通过时拦截接口播放
        if (!TUIPlayerAuth.checkPremiumAuth()) {
            LiteavLog.e("TUIPlayerManager", "[appendModels] License checked failed! Player Premium license required!");
            return 100100;
        }

        // All tasks from one call share the same priority of 1.
        int priority = 1;
        List<MediaSource> newSources = StrategyHelper.createTasks(
            models, strategy.mPreloadBufferSizeInMB, strategy.mPreferredResolution, priority, mainHandler);

        // Unlike setModels, appending also starts preloading and scheduling right away.
        playlistStore.append(newSources);
        preloadManager.startPreload();
        preloadStrategy.schedule();

        return 0;
    }

    /**
     * bind videoView and its TUIVideoSource to a player
     *
     * @param videoView    videoView
     * @param byPreVideo   whether a saved play position of this source may be restored
     */
    public void bindVideoView(TUIBaseVideoView videoView, boolean byPreVideo) {
        // A null view is logged and ignored; a view without a source unbinds the controller.
        if (videoView == null) {
            TUIPlayerLog.e("TUIPlayerManager", "bindVideoView with null videoView");
            return;
        }

        TUIVideoSource videoSource = videoView.getVideoModel();
        if (videoSource != null) {
            String key = StrategyHelper.buildCacheKey(videoSource);
            TUIPlayerLog.v("TUIPlayerManager", "bindVideoView:" + key);
            // The pool may yield null for a key. bind then ignores the call, but preloading below
            // still runs.
            ITUIPlayer player = playerPool.get(key);

            playerController.bind(videoView, player, key, byPreVideo);

            // The preload manager is given the controller on every successful lookup, before
            // preloading restarts.
            preloadManager.setPlayerController(playerController);
            preloadManager.startPreload();
            preloadStrategy.schedule();
        } else {
            TUIPlayerLog.e("TUIPlayerManager", "bindVideoView with null videoSource");
            playerController.unBind();
        }
    }

    @Override
    public ITUIPlayer createPlayer(String cacheKey) {
        ITUIPlayer player = null;

        // Returns null when the scheduler has no source for the key, when the URL is a live URL,
        // or when both the URL and the fileid are empty. A non-empty URL takes precedence over the
        // fileid.
        MediaSource task = preloadStrategy.getSource(cacheKey);
        if (task != null) {
            TUIVideoSource videoModel = task.getVideoSource();
            if (!TextUtils.isEmpty(videoModel.videoURL)) {
                if (UrlChecker.isLiveUrl(videoModel.videoURL)) {
                    //live not support yet
                    TUIPlayerLog.e("TUIPlayerManager", "create player failed, live play not support yet");
                } else {
                    player = new VodPlayer(appContext);
                    applyPlayConfig(player);
                }
            } else if (!TextUtils.isEmpty(videoModel.fileid)) {
                player = new VodPlayer(appContext);
                applyPlayConfig(player);
            }
        }

        return player;
    }

    public TUIVideoSource getCurrentModel() {
        return playerController.getModel();
    }

    public NetStatusHolder getNetStatusHolder() {
        return netStatusHolder;
    }

    public boolean isCurrentPlaying() {
        return playerController.isPlaying();
    }

    /**
     * 暂停正在播放的资源
     * <p>
     * Pause the playing resource
     */
    public int pauseCurrent() {
        return playerController.pause();
    }

    /**
     * Attaches the view's display surface to the pooled player for its key, without binding the
     * controller or starting playback. Missing views, sources or players are skipped.
     */
    public void preRenderOnView(TUIBaseVideoView videoView) {
        if (videoView == null) {
            TUIPlayerLog.e("TUIPlayerManager", "bindVideoView with null videoView");
            return;
        }

        TUIVideoSource videoSource = videoView.getVideoModel();
        if (videoSource != null) {
            String key = StrategyHelper.buildCacheKey(videoSource);
            ITUIPlayer player = playerPool.get(key);

            TUIPlayerLog.v("TUIPlayerManager", "preRenderOnView:" + key);
            if (player != null) {
                player.setDisplayView(videoView.getDisplayView());
            }
        }
    }

    /**
     * release player resource
     */
    public void releasePlayers() {
        // The current player is stopped before the pool, preloads, playlist and net holder are
        // released. The controller itself is not unbound here.
        playerController.stop();
        playerPool.release();
        preloadManager.release();
        playlistStore.clear();
        netStatusHolder.release();
        TUIPlayerLog.v("TUIPlayerManager", "TUIPlayerManager released");
    }

    public void removeNetListener(NetStatusListener listener) {
        netStatusHolder.removeListener(listener);
    }

    /**
     * 继续播放
     * <p>
     * Keep playing
     */
    public int resumeCurrent() {
        return playerController.resume();
    }

    public int setModels(List<TUIVideoSource> models) {
        //鉴权检查不通过时拦截接口播放
        if (!TUIPlayerAuth.checkPremiumAuth()) {
            LiteavLog.e("TUIPlayerManager", "[setModels] License checked failed! Player Premium license required!");
            return 100100;
        }

        int priority = 1;
        List<MediaSource> newSources = StrategyHelper.createTasks(
            models, strategy.mPreloadBufferSizeInMB, strategy.mPreferredResolution, priority, mainHandler);

        // Replaces the playlist without starting preload; preloading resumes on the next bind or
        // append.
        playlistStore.replace(newSources);

        return 0;
    }

    /**
     * 开启播放
     * <p>
     * Start playing
     */
    public int startCurrent() {
        // The cache key is non-empty only while a pair is bound, so the preload manager is told
        // which video starts playing only in that case.
        String cacheKey = playerController.getCurrentCacheKey();
        if (!TextUtils.isEmpty(cacheKey)) {
            preloadManager.onStartPlay(cacheKey);
        }
        // The license check happens inside the controller, after the preload manager has been
        // notified.
        return playerController.start();
    }

    public void togglePlay() {
        playerController.togglePlay();
    }

    public void updateStrategy(TUIVideoStrategy strategy) {
        // A null strategy is ignored and the previous one stays in effect.
        if (strategy == null) {
            return;
        }
        this.strategy = strategy;

        // Runs on every update, but fills in only cache values that are still unset.
        configureGlobalCache(appContext);

        preloadManager.setConcurrentCount(strategy.mPreloadConcurrentCount);
        preloadManager.setPlayDelayTime(this.strategy.mPreloadPlayDelayTime);
        preloadManager.setAutoBitrate(this.strategy.mEnableAutoBitrate);
        preloadManager.setMediaType(this.strategy.mMediaType);

        preloadStrategy.setAutoBitrate(strategy.mEnableAutoBitrate);

        // Controls whether unBind saves positions and bind restores them.
        playerController.setIsResumePreVideo(strategy.mIsPreVideoResume);
    }

    /**
     * Builds a fresh TXVodPlayConfig for each created player from the strategy that is current at
     * creation time.
     */
    private void applyPlayConfig(ITUIPlayer player) {
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setProgressInterval(strategy.mProgressInterval);
        config.setPreferredResolution(strategy.mPreferredResolution);
        // 开启自适应码率时，有缓存码率则直接使用，否则开启平滑切换并设置为自适应码率
        // With auto bitrate, use the cached bitrate if known, otherwise enable smooth switching and adaptive bitrate
        if (strategy.mEnableAutoBitrate) {
            // With auto bitrate on, a cached bitrate above zero replaces the preferred resolution
            // set just above. Otherwise smooth switching is enabled and the player's bitrate is
            // set to -1.
            long bitrate = BitrateCache.getInstance().getBitrate();

            if (bitrate > 0) {
                config.setPreferredResolution(bitrate);
            } else {
                config.setSmoothSwitchBitrate(true);
                player.setBitrate(-1);
            }
        }
        player.setConfig(config);
        config.setMediaType(strategy.mMediaType);
        player.setRenderMode(strategy.mRenderMode);
    }
}
