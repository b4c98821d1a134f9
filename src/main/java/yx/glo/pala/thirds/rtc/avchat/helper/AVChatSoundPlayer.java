/*
 * Plays call ringtones through one lazily created SoundPool on the ring stream. play picks a raw
 * resource and a loop flag, and loadSound loads it only in normal ringer mode; the load-complete
 * listener then starts playback. Each play first runs release, which stops and unloads the
 * previous sound and unregisters the ringer receiver before registering it again. While it is
 * registered, RingerModeReceiver replays the current type on every ringer-mode change, so sound
 * stops on silent or vibrate and returns on normal.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;

import agora.GlobalHolder;

import app.util.Logger2;

import yx.glo.pala.R;

// 播放铃声
public class AVChatSoundPlayer {
    /**
     * Double-checked singleton; volatile keeps other threads from seeing a half-built instance.
     */
    private static volatile AVChatSoundPlayer instance;
    /**
     * Stays -1 until the first pool is built, and the receiver ignores broadcasts until then.
     */
    private int lastRingerMode = -1;
    private int playStreamId;
    private Context context;
    private boolean looping;
    private int soundId;
    private AudioManager audioManager;
    private SoundPool soundPool;
    private boolean receiverRegistered = false;
    private RingerModeReceiver ringerModeReceiver;
    private RingerTypeEnum ringerType;

    public enum RingerTypeEnum {
        RING,
        CASTLE_MUSIC,
        SUPEI_RING,
        SUPEI_STAR_RING
    }

    private SoundPool.OnLoadCompleteListener loadCompleteListener = new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // Status 0 means the load succeeded. A soundId of 0 means release has cleared the
            // sample, so nothing plays.
            if (soundId != 0 && status == 0) {
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    // The ring stream's volume index is used for both channels.
                    float leftVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    float rightVolume = leftVolume;
                    // looping true passes -1, which repeats until stopped; false passes 0, which
                    // plays once.
                    playStreamId = soundPool.play(soundId, leftVolume, rightVolume, 1, looping ? -1 : 0, 1.0f);
                }
            }
        }
    };

    public AVChatSoundPlayer() {
        context = GlobalHolder.getContext();
    }

    public static AVChatSoundPlayer getInstance() {
        if (instance == null) {
            synchronized (AVChatSoundPlayer.class) {
                if (instance == null) {
                    instance = new AVChatSoundPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized, so two play calls, such as a caller's and one from RingerModeReceiver, cannot
     * interleave their release and load steps.
     */
    public synchronized void play(RingerTypeEnum ringerType) {
        this.ringerType = ringerType;
        int res = 0;
        switch (ringerType) {
            case RING:
                res = R.raw.avchat_ring;
                looping = true;
                break;
            case CASTLE_MUSIC:
                res = R.raw.castle_music;
                looping = false;
                break;
            case SUPEI_RING:
                res = R.raw.avchat_supei_ring;
                looping = true;
                break;
            // SUPEI_STAR_RING shares the SUPEI_RING resource and its loop setting.
            case SUPEI_STAR_RING:
                res = R.raw.avchat_supei_ring;
                looping = true;
                break;
        }
        // res stays 0 when no case matches, and then nothing is loaded.
        if (res != 0) {
            loadSound(res);
        }
    }

    /**
     * Stops the stream and unloads the sample but keeps the SoundPool and AudioManager for reuse.
     * Zeroing the ids keeps a later release from stopping or unloading them twice, and the load
     * listener from playing after release.
     */
    public void release() {
        if (soundPool != null) {
            if (playStreamId != 0) {
                soundPool.stop(playStreamId);
                playStreamId = 0;
            }
            if (soundId != 0) {
                soundPool.unload(soundId);
                soundId = 0;
            }
        }
        if (receiverRegistered) {
            updateRingerReceiver(false);
        }
    }

    private void loadSound(int res) {
        initSoundPool();
        // In silent or vibrate mode nothing is loaded, so the listener never fires and no sound
        // plays.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            soundId = soundPool.load(context, res, 1);
        }
    }

    private void initSoundPool() {
        // release runs first, so the previous stream stops and the receiver is unregistered before
        // it is registered again below.
        release();
        if (soundPool == null) {
            // Only one stream can play at a time on STREAM_RING.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundPool.setOnLoadCompleteListener(loadCompleteListener);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The ringer mode seen when the pool is created becomes the baseline the receiver
            // compares against.
            lastRingerMode = audioManager.getRingerMode();
        }
        updateRingerReceiver(true);
    }

    private void updateRingerReceiver(boolean enable) {
        if (ringerModeReceiver == null) {
            ringerModeReceiver = new RingerModeReceiver();
        }

        if (enable) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
            context.registerReceiver(ringerModeReceiver, filter);
        } else {
            try {
                // An unregister failure is only logged, and the flag is cleared regardless.
                context.unregisterReceiver(ringerModeReceiver);
            } catch (Exception e) {
                Logger2.getInstance().error(e);
            }

            receiverRegistered = false;
        }
    }

    // 响铃下，铃声模式切换处理
    private class RingerModeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (lastRingerMode == -1) {
                return;
            }
            // RINGER_MODE_CHANGED_ACTION is sticky, so registering redelivers the current mode;
            // the comparison keeps that redelivery from restarting play. For example, normal to
            // vibrate records vibrate and calls play, which stops the ring and loads nothing; back
            // to normal, play loads the sound and it rings again.
            if (lastRingerMode != audioManager.getRingerMode()) {
                if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                    lastRingerMode = audioManager.getRingerMode();
                    play(ringerType);

                }
            }
        }
    }
}
