/*
 * Plays a short beep from a raw audio resource plus a 100 ms vibration on each playFeedback call.
 * The constructor prepares the MediaPlayer and fetches the vibrator once. A player error releases
 * the player and prepares a new one. initialize, onError, close and playFeedback are synchronized
 * on the instance, so recovery, release and playback do not interleave. After close the player is
 * null, so later calls only vibrate.
 */
package sensor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.king.camera.scan.R;
import com.king.logx.LogX;

import java.io.Closeable;

/**
 * 音频、震动反馈
 */
public final class BeepFeedback implements MediaPlayer.OnErrorListener, Closeable {

    private final Context context;
    private MediaPlayer player;
    /**
     * Both flags start true, and playFeedback checks each one separately.
     */
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = true;

    private Vibrator vibrator;

    public BeepFeedback(Context context) {
        this.context = context;
        player = null;
        initialize();
    }

    private MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // try-with-resources closes the descriptor after setDataSource. Any failure here or in
            // prepare releases the half-built player and returns null, which leaves sound off.
            try (AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.camera_scan_beep)) {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(),
                        file.getLength());
            }
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception e) {
            LogX.w(e);
            mediaPlayer.release();
            return null;
        }
    }

    private synchronized void initialize() {
        if (player == null) {
            player = createPlayer(context);
        }
        if (vibrator == null) {
            // VibratorManager exists from API 31. Older versions get the Vibrator straight from
            // the system service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrator = vibratorManager.getDefaultVibrator();
            } else {
                vibrator = (Vibrator) context.getSystemService(
                        Context.VIBRATOR_SERVICE);
            }
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer player, int what, int extra) {
        close();
        initialize();
        return true;
    }

    @Override
    public synchronized void close() {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
            LogX.w(e);
        }
    }

    public synchronized void playFeedback() {
        if (soundEnabled && player != null) {
            player.start();
        }
        if (vibrateEnabled) {
            if (vibrator != null) {
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                }
            }
        }
    }
}
