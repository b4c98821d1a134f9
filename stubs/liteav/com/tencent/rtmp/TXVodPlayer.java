// Stand-in for com.tencent.rtmp.TXVodPlayer of Tencent's LiteAV player (LiteAVSDK_Player is not
// served; its decoder and renderer are native code). Nothing is decoded or drawn: a play reads the
// length of the file or URL it is given (Android's MediaMetadataRetriever; unknown counts as 0),
// reports it prepared, then, with auto play (or once resumed), begun and its first frame, its
// progress at the config's interval, and its end (or starts over when looping). Events go to the
// app's listener on the main looper with the codes of TXLiveConstants. A missing local file fails
// with PLAY_ERR_FILE_NOT_FOUND. Playing, position, duration, mute and loop are kept for the app to
// read back.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.HashMap;

public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private Surface surface;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private int renderMode;
    private int bitrateIndex = -1;
    private boolean hardwareDecode;
    private boolean loop;
    private boolean autoPlay = true;
    private boolean mute;
    private float startTime;

    private String url;
    private boolean prepared;
    private boolean playOnPrepared;
    private boolean playing;
    private boolean firstFrameSent;
    private long durationMs;
    /** Position when playing last began or stopped moving. */
    private long positionMs;
    /** Uptime when playing last began. */
    private long playingSince;

    private final Runnable tick = this::onTick;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setBitrateIndex(int index) {
        bitrateIndex = index;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    /** Starts loading the file or URL; returns 0, or -1 for an empty one. */
    public int startVodPlay(String playUrl) {
        stopPlay(true);
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        playOnPrepared = autoPlay;
        final String current = playUrl;
        if (!isLocal(current)) {
            handler.post(() -> event(TXLiveConstants.PLAY_EVT_PLAY_LOADING, null));
        }
        handler.post(() -> prepare(current));
        return 0;
    }

    private static boolean isLocal(String path) {
        return !path.contains("://") || path.startsWith("file://");
    }

    private void prepare(String playUrl) {
        if (!playUrl.equals(url)) {
            return;
        }
        String path = playUrl.startsWith("file://") ? Uri.parse(playUrl).getPath() : playUrl;
        if (isLocal(playUrl) && (path == null || !new File(path).isFile())) {
            url = null;
            Bundle bundle = new Bundle();
            bundle.putString(TXLiveConstants.EVT_DESCRIPTION, "file not found: " + playUrl);
            event(TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND, bundle);
            return;
        }
        durationMs = readDuration(isLocal(playUrl) ? path : playUrl, !isLocal(playUrl));
        positionMs = Math.min(durationMs, (long) (startTime * 1000));
        prepared = true;
        event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, null);
        if (!isLocal(playUrl)) {
            event(TXLiveConstants.PLAY_EVT_VOD_LOADING_END, null);
        }
        if (playOnPrepared && playUrl.equals(url)) {
            begin();
        }
    }

    private static long readDuration(String source, boolean remote) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (remote) {
                retriever.setDataSource(source, new HashMap<>());
            } else {
                retriever.setDataSource(source);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Math.max(0, Long.parseLong(value.trim()));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void begin() {
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
        if (!firstFrameSent && playing) {
            firstFrameSent = true;
            event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, null);
        }
        if (playing) {
            schedule();
        }
    }

    private long position() {
        if (!playing) {
            return positionMs;
        }
        return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - playingSince);
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        long left = durationMs - position();
        handler.postDelayed(tick, Math.max(0, Math.min(Math.max(1, config.getProgressInterval()), left)));
    }

    private void onTick() {
        if (!playing) {
            return;
        }
        long position = position();
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress(position));
        if (!playing) {
            return;
        }
        if (position < durationMs) {
            schedule();
        } else if (loop) {
            positionMs = 0;
            playingSince = SystemClock.uptimeMillis();
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
            if (playing) {
                schedule();
            }
        } else {
            playing = false;
            positionMs = durationMs;
            event(TXLiveConstants.PLAY_EVT_PLAY_END, null);
        }
    }

    private Bundle progress(long position) {
        Bundle bundle = new Bundle();
        bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (position / 1000));
        bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (durationMs / 1000));
        bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) position);
        bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
        bundle.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, (int) durationMs);
        return bundle;
    }

    private void event(int code, Bundle bundle) {
        if (listener != null) {
            listener.onPlayEvent(this, code, bundle == null ? new Bundle() : bundle);
        }
    }

    public void pause() {
        playOnPrepared = false;
        if (playing) {
            positionMs = position();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    /** Plays on from the position; before it is prepared, plays once it is. */
    public void resume() {
        if (url == null || playing) {
            return;
        }
        if (!prepared) {
            playOnPrepared = true;
            return;
        }
        if (positionMs >= durationMs) {
            positionMs = 0;
        }
        begin();
    }

    /** Moves to the time in seconds. */
    public int seek(int seconds) {
        return seek((float) seconds);
    }

    public int seek(float seconds) {
        if (!prepared) {
            startTime = seconds;
            return 0;
        }
        positionMs = Math.max(0, Math.min(durationMs, (long) (seconds * 1000)));
        playingSince = SystemClock.uptimeMillis();
        if (playing) {
            schedule();
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        url = null;
        prepared = false;
        playOnPrepared = false;
        playing = false;
        firstFrameSent = false;
        positionMs = 0;
        durationMs = 0;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Position in seconds. */
    public float getCurrentPlaybackTime() {
        return position() / 1000f;
    }
}
