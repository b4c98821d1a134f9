package sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.HashSet;
import java.util.Set;

/**
 * One SoundPool for a view's short sounds: raw resources are loaded by id and played, looped,
 * until stopped. A sound played before its load has finished starts as soon as it is loaded.
 */
public class SoundPlayer {

    private final Context context;
    private final SoundPool soundPool;
    /** Raw resource id to SoundPool sound id. */
    private final SparseIntArray sounds = new SparseIntArray();
    private final Set<Integer> loaded = new HashSet<>();
    /** Sound ids asked to play before their load completed, with their loop counts. */
    private final SparseIntArray pending = new SparseIntArray();
    private final Set<Integer> streams = new HashSet<>();

    public SoundPlayer(Context context, int maxStreams) {
        this.context = context.getApplicationContext();
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(maxStreams)
                .setAudioAttributes(attributes)
                .build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                if (status != 0) {
                    return;
                }
                loaded.add(sampleId);
                int index = pending.indexOfKey(sampleId);
                if (index >= 0) {
                    int loop = pending.valueAt(index);
                    pending.removeAt(index);
                    start(sampleId, loop);
                }
            }
        });
    }

    public void loadSound(int resId) {
        if (sounds.indexOfKey(resId) < 0) {
            sounds.put(resId, soundPool.load(context, resId, 1));
        }
    }

    /**
     * Plays the raw sound in a loop until stopped. Returns the stream id, or 0 while the sound is
     * still loading (it then starts when loaded, and unloadSound stops it).
     */
    public int playLoopedSound(int resId) {
        loadSound(resId);
        int soundId = sounds.get(resId);
        if (!loaded.contains(soundId)) {
            pending.put(soundId, -1);
            return 0;
        }
        return start(soundId, -1);
    }

    private int start(int soundId, int loop) {
        int streamId = soundPool.play(soundId, 1f, 1f, 1, loop, 1f);
        if (streamId != 0) {
            streams.add(streamId);
        }
        return streamId;
    }

    public void stopSound(int streamId) {
        soundPool.stop(streamId);
        streams.remove(streamId);
    }

    /** Stops every stream, unloads the sounds and frees the pool. */
    public void unloadSound() {
        for (int streamId : streams) {
            soundPool.stop(streamId);
        }
        streams.clear();
        pending.clear();
        for (int i = 0; i < sounds.size(); i++) {
            soundPool.unload(sounds.valueAt(i));
        }
        sounds.clear();
        loaded.clear();
        soundPool.release();
    }
}
