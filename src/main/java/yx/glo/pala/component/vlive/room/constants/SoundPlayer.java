/*
 * A process-wide singleton plays one bundled raw sound or one file at a time through a SoundPool
 * that allows a single stream. Each play call goes through initSoundPool, which calls stop() to
 * end, unload and release the old pool on a background thread. It then builds a fresh pool,
 * snapshots the ringer mode and registers a ringer-mode receiver. Loading is asynchronous:
 * playback starts in the load-complete listener, which reads the shared soundId, loop and
 * ringerType fields set by the play methods. The receiver replays the current ringer type when the
 * ringer mode really changes. stop and release tear down the pool and the receiver.
 */
package yx.glo.pala.component.vlive.room.constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import agora.GlobalHolder;
import app.log.Logger2;
import yx.glo.pala.R;

/**
 * 铃声播放类，根据不同的铃声类型，播放铃声/循环铃声
 */

public class SoundPlayer {
    // static
    private static volatile SoundPlayer instance;
    /**
     * A single low-priority thread, so SoundPool.release runs off the caller's thread and
     * successive releases run in the order they were submitted.
     */
    private static final ExecutorService releaseExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SoundPool-release");
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    });

    // public
    public enum RingerTypeEnum {
        RING,
        VIDEO_PA_RING,
        CASTLE_MUSIC,
        FLY_MUSIC,
        SHOUHU_MUSIC,
        AVCHAT_REMINDER,
        AWARD,
        WHEEL_TAB,
        WHEEL
    }

    // private
    private Context context = GlobalHolder.getContext();
    /**
     * Sample id from the latest load. A value of 0 means nothing is loaded, and the load listener
     * then does not play.
     */
    private int soundId;
    /**
     * Passed to SoundPool.play by the load listener. stop() resets it to 0, and initSoundPool
     * calls stop(), so only a value set after initSoundPool reaches play, as in playFileLooped.
     */
    private int loop;
    /**
     * Kept so stop() can halt the playing stream; it is 0 when nothing is playing.
     */
    private int streamId;
    private AudioManager audioManager;
    /**
     * Picks rate and volume in the load listener and gates the receiver's replay. It is null for
     * file playback.
     */
    private RingerTypeEnum ringerType;
    private RingerModeReceiver ringerReceiver;
    private SoundPool soundPool;
    private boolean receiverRegistered = false;
    /**
     * Stays -1 until a pool is built. The receiver ignores broadcasts while it is -1 or equal to
     * the current mode, so only an actual mode change can trigger a replay.
     */
    private int lastRingerMode = -1;

    private class RingerModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (lastRingerMode == -1 || lastRingerMode == audioManager.getRingerMode()) {
                return;
            }

            if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                lastRingerMode = audioManager.getRingerMode();
                // A looping ringer type restarts from the beginning through the full stop and
                // reload path.
                if (ringerType != null && loop == -1) {
                    // playRinger is synchronized on this player, so this replay waits for any play
                    // call running on another thread.
                    playRinger(ringerType);
                }
            }
        }
    }

    private SoundPool.OnLoadCompleteListener loadCompleteListener = new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // The callback's sampleId is not used. Playback is skipped when no sample is loaded or
            // the load reported a non-zero status.
            if (soundId == 0 || status != 0) {
                return;
            }
            // Castle and fly sounds play at full volume with changed rates. Every other sound
            // plays at half volume and normal rate, all at priority 1.
            if (ringerType == RingerTypeEnum.CASTLE_MUSIC) { //城堡焰火 播放速率1.1
                streamId = soundPool.play(soundId, 1, 1, 1, loop, 1.1f);
            } else if (ringerType == RingerTypeEnum.FLY_MUSIC) { //飞机旋转 播放速率0.77
                streamId = soundPool.play(soundId, 1, 1, 1, loop, 0.77f);
            } else {
                streamId = soundPool.play(soundId, 0.5f, 0.5f, 1, loop, 1f);
            }
        }
    };

    private void initSoundPool() {
        // stop() always nulls soundPool, so the branch below runs on every call and each playback
        // gets a brand-new pool.
        stop();

        if (null == soundPool) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // One stream per pool, so a pool never plays two sounds together.
            builder.setMaxStreams(1);
            AudioAttributes.Builder audioBuilder = new AudioAttributes.Builder();
            // Tagged as STREAM_MUSIC, so these sounds follow the media volume.
            audioBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(audioBuilder.build());
            soundPool = builder.build();
            soundPool.setOnLoadCompleteListener(loadCompleteListener);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Snapshot taken before registering, so a broadcast repeating the current mode is
            // ignored by the receiver.
            lastRingerMode = audioManager.getRingerMode();
        }

        // stop() above has already unregistered any earlier registration, so this does not leave
        // the receiver registered twice.
        registerRingerReceiver(true);
    }

    public static SoundPlayer getInstance() {
        // Double-checked locking. The volatile field makes other threads see a fully built player.
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * The context argument is ignored; the player always uses the context from GlobalHolder.
     */
    public static SoundPlayer obtain(Context context) {
        return getInstance();
    }

    private void loadRing(final int ringId) {
        initSoundPool();
        try {
            // load returns at once; the listener starts playback when loading completes. On an
            // exception soundId becomes 0, so the listener will not play.
            soundId = soundPool.load(context, ringId, 1);
        } catch (Exception e) {
            Logger2.e("SoundPlayer", "资源加载失败 ringId=" + ringId, e);
            soundId = 0;
        }
    }

    private void registerRingerReceiver(boolean toRegister) {
        // The receiver is created once and reused for every later registration.
        if (ringerReceiver == null) { // 创建铃声模式监听广播
            ringerReceiver = new RingerModeReceiver();
        }

        if (toRegister) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
            context.registerReceiver(ringerReceiver, filter);
        } else {
            // Only unregisters when the flag says a registration is active. The flag is cleared
            // even if the system reports that the receiver was not registered.
            if (receiverRegistered) {
                try {
                    context.unregisterReceiver(ringerReceiver);
                } catch (IllegalArgumentException e) {
                    //  Receiver not registered 忽略
                }
                receiverRegistered = false;
            }
        }
    }

    /**
     * Takes the pool as an argument so the task releases that exact pool even after the field is
     * nulled or replaced.
     */
    private static void releaseSoundPool(final SoundPool soundPool) {
        releaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                soundPool.release();
            }
        });
    }

    /**
     * 播放铃声，指定播放某一类型的铃声
     * <p>
     * 可以对该方法做頻繁的調用切換鈴聲，会自我停止之前的鈴聲。
     *
     * @param type 铃声类型
     */
    public synchronized void playRinger(RingerTypeEnum type) {
        // A null type changes nothing, and any current sound keeps playing.
        if (type == null) return;

        // Set before loading so the listener and receiver act on this type.
        ringerType = type;
        int ringId = 0; // 资源Id

        switch (type) {
            case RING:
                loop = -1; // 表示循环播放；0表示播1次；N表示播N+1次
                ringId = R.raw.avchat_ring;
                break;
            case CASTLE_MUSIC:
                loop = 0;
                ringId = R.raw.castle_music;
                break;
            case FLY_MUSIC:
                loop = 0;
                ringId = R.raw.fly_music;
                break;
            case SHOUHU_MUSIC:
                loop = 0;
                ringId = R.raw.shouhu_music;
                break;
            case VIDEO_PA_RING:
                loop = 0;
                ringId = R.raw.avchat_videopa_ring;
                break;
            case AVCHAT_REMINDER:
                loop = 0;
                ringId = R.raw.avchat_reminder;
                break;
            case AWARD:
                loop = 0;
                ringId = R.raw.reward_voice;
                break;
            case WHEEL_TAB:
                loop = 0;
                ringId = R.raw.wheel_tab;
                break;
            case WHEEL:
                loop = 0;
                ringId = R.raw.wheel_round;
                break;
        }

        // ringId is 0 only for a type with no case above; then nothing is loaded and the current
        // sound is not stopped.
        if (ringId != 0) loadRing(ringId);
    }

    public void play(RingerTypeEnum type) {
        // Same as playRinger.
        playRinger(type);
    }

    /**
     * 播放指定文件
     *
     * @param filePath 文件路径
     */
    public synchronized void playFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;

        initSoundPool();
        // Cleared so the listener uses half volume and normal rate, and the receiver never replays
        // a file.
        ringerType = null;

        // loop is 0 here, because initSoundPool's stop() reset it, so the file plays once.
        soundId = soundPool.load(filePath, 1);
    }

    /**
     * 播放指定文件
     *
     * @param filePath   文件路径
     * @param repeatTime 重复次数(传入次数-1)
     */
    public synchronized void playFileLooped(String filePath, int repeatTime) {
        if (TextUtils.isEmpty(filePath)) return;

        initSoundPool();

        ringerType = null;
        // Set after initSoundPool so stop() cannot reset it. For example, repeatTime 2 makes
        // SoundPool play the file three times.
        this.loop = repeatTime;
        soundId = soundPool.load(filePath, 1);
    }

    /**
     * 释放SoundPool。
     */
    public void release() {
        // Unlike stop(), this neither stops nor unloads the stream.
        loop = 0;
        if (soundPool != null) {
            // Hands the pool to the release thread; the next play call then builds a new one.
            releaseSoundPool(soundPool);
        }
        soundPool = null;
        // Unregisters so ringer-mode changes cause no replays after release.
        registerRingerReceiver(false);
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Zeroed first so the receiver's loop check sees no looping sound.
        loop = 0;
        if (soundPool != null) {
            // Stopping and unloading before the release ends the current sound at once, without
            // waiting for the background release.
            if (streamId != 0) {
                soundPool.stop(streamId);
                streamId = 0;
            }
            if (soundId != 0) {
                soundPool.unload(soundId);
                soundId = 0;
            }
            releaseSoundPool(soundPool);
        }
        soundPool = null;

        // The check avoids an unregister call when no receiver is active.
        if (receiverRegistered) {
            registerRingerReceiver(false);
        }
    }
}
