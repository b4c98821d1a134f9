package player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * Plays one audio item at a time (voice messages) through Android's media player, on the speaker
 * or the ear piece. A subclass says how an item of its kind is played and binds a listener to
 * each item it starts; the listener hears completion, interruption and errors, and only the
 * listener of the current item acts. The callback is told when an item starts, how far it has
 * played, and when it ends or is finished.
 */
public abstract class AudioPlayer2<T> {

    private static final long PROGRESS_INTERVAL = 500L;

    protected final Context context;
    protected final AudioPlayer player;
    protected AudioItem currentItem;
    protected PlayCallback callback;

    private final MediaAudioPlayer mediaPlayer;
    private final boolean requestFocus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playMode = AudioManager.STREAM_MUSIC;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentItem != null && mediaPlayer.isPlaying()) {
                if (callback != null) {
                    callback.onProgress(currentItem, mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * @param requestFocus whether playing takes the audio focus, so other players pause meanwhile
     */
    public AudioPlayer2(Context context, boolean requestFocus) {
        this.context = context;
        this.requestFocus = requestFocus;
        this.mediaPlayer = new MediaAudioPlayer();
        this.player = mediaPlayer;
    }

    /** Plays the item from the position (ms) on the given stream. */
    public abstract void play(long playPosition, T item, PlayCallback callback, int streamType);

    /** Plays the item from the position (ms) on the stream of the current play mode. */
    public void play(long playPosition, T item, PlayCallback callback) {
        play(playPosition, item, callback, getPlayMode());
    }

    /** Binds a listener for the item to the player. */
    protected abstract void bindItem(AudioItem item, PlayCallback callback);

    /** Stream of the ear piece in ear phone mode, else of the speaker. */
    public int getPlayMode() {
        return playMode;
    }

    public void setEarPhoneMode(boolean earPhoneMode) {
        playMode = earPhoneMode ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }

    public PlayCallback getCallback() {
        return callback;
    }

    /** Hands the current item's later events to this callback (a holder that shows it now). */
    public void setCallback(PlayCallback callback) {
        this.callback = callback;
        OnPlayListener listener = mediaPlayer.listener;
        if (listener instanceof AudioPlayer2<?>.PlayerListenerBase) {
            ((AudioPlayer2<?>.PlayerListenerBase) listener).setCallback(callback);
        }
    }

    public boolean hasCurrentItem() {
        return currentItem != null;
    }

    public boolean isPlaying() {
        return currentItem != null && mediaPlayer.isPlaying();
    }

    /**
     * Starts the item. {@code auto} is true when the user started it (a tap) and false when the
     * player goes on to it by itself: a tap on the item that is playing stops it instead and
     * returns false.
     */
    protected boolean startPlayback(AudioItem item, PlayCallback callback, int streamType, boolean auto, long seekPosition) {
        if (currentItem != null && currentItem.isSameAs(item) && mediaPlayer.isPlaying() && auto) {
            stopPlayback();
            return false;
        }
        stopPlayback();
        currentItem = item;
        playMode = streamType;
        this.callback = callback;
        bindItem(item, callback);
        if (requestFocus) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(null, streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        if (!mediaPlayer.start(item.getPath(), streamType, seekPosition)) {
            return false;
        }
        if (this.callback != null) {
            this.callback.onPlayStart(item);
        }
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
        return true;
    }

    /** The item played to its end: its callback is told. */
    protected void onPlayCompleted(AudioItem item) {
        handler.removeCallbacks(progressTask);
        if (callback != null) {
            callback.onPlayEnd(item);
        }
    }

    public void stopPlayback() {
        handler.removeCallbacks(progressTask);
        AudioItem item = currentItem;
        boolean wasPlaying = mediaPlayer.isPlaying();
        mediaPlayer.stop();
        currentItem = null;
        if (requestFocus) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
        if (wasPlaying && item != null && callback != null) {
            callback.onPlayEnd(item);
        }
    }

    public void release() {
        stopPlayback();
        callback = null;
        mediaPlayer.release();
    }

    /**
     * Listener of one item on the player: only while its item is the current one does it act.
     */
    public class PlayerListenerBase implements OnPlayListener {
        protected final AudioPlayer listenPlayer;
        protected final AudioItem item;
        protected PlayCallback callback;

        public PlayerListenerBase(AudioPlayer player, AudioItem item) {
            this.listenPlayer = player;
            this.item = item;
        }

        public void setCallback(PlayCallback callback) {
            this.callback = callback;
        }

        protected boolean isCurrent() {
            return listenPlayer == player && currentItem != null && currentItem.isSameAs(item);
        }

        @Override
        public void onCompletion() {
            if (!isCurrent()) {
                return;
            }
            onPlayCompleted(item);
            if (callback != null) {
                callback.onFinished(item);
            }
            stopPlayback();
        }

        @Override
        public void onInterrupt() {
            if (!isCurrent()) {
                return;
            }
            stopPlayback();
        }

        @Override
        public void onError(String error) {
            if (!isCurrent()) {
                return;
            }
            stopPlayback();
        }
    }

    /**
     * What a screen hears of the playing item.
     */
    public abstract static class PlayCallback {
        public void onPlayStart(AudioItem playable) {
        }

        public void onProgress(AudioItem playable, long curPosition) {
        }

        public void onPlayEnd(AudioItem playable) {
        }

        /** The item played to its end and nothing follows it. */
        public void onFinished(AudioItem playable) {
        }
    }

    /**
     * The IM player the listeners are bound to, playing through Android's media player and
     * telling the bound listener how it ended.
     */
    private static class MediaAudioPlayer extends AudioPlayer {
        private OnPlayListener listener;
        private MediaPlayer media;

        @Override
        public void setOnPlayListener(OnPlayListener listener) {
            super.setOnPlayListener(listener);
            this.listener = listener;
        }

        boolean start(String path, int streamType, long seekPosition) {
            final OnPlayListener l = listener;
            final MediaPlayer mp = new MediaPlayer();
            media = mp;
            try {
                mp.setAudioStreamType(streamType);
                mp.setDataSource(path);
                mp.setOnCompletionListener(p -> {
                    if (l != null) {
                        l.onCompletion();
                    }
                });
                mp.setOnErrorListener((p, what, extra) -> {
                    if (l != null) {
                        l.onError("media error " + what + "/" + extra);
                    }
                    return true;
                });
                mp.prepare();
                if (seekPosition > 0) {
                    mp.seekTo((int) seekPosition);
                }
                mp.start();
                return true;
            } catch (Exception e) {
                release();
                if (l != null) {
                    l.onError(String.valueOf(e.getMessage()));
                }
                return false;
            }
        }

        boolean isPlaying() {
            try {
                return media != null && media.isPlaying();
            } catch (IllegalStateException e) {
                return false;
            }
        }

        long getCurrentPosition() {
            return media == null ? 0 : media.getCurrentPosition();
        }

        void stop() {
            if (media != null) {
                if (isPlaying()) {
                    media.stop();
                }
                release();
            }
        }

        void release() {
            if (media != null) {
                media.release();
                media = null;
            }
        }
    }
}
