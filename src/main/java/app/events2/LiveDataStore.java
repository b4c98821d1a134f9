/*
 * Keeps one process-wide registry of observable holders keyed by string, so code that shares only
 * a key reaches the same MutableLiveData, SingleLiveEvent or SingleLiveEvent2 instance. Each
 * getter creates and stores a holder the first time its key is asked for, then returns the stored
 * one. remove and clearAll drop holders, so a later lookup with that key creates a fresh one.
 */
package app.events2;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class LiveDataStore {

    private static class Holder {
        // Inner class 在调用时加载(被调用)
        private static final LiveDataStore INSTANCE = new LiveDataStore();

        static LiveDataStore get() {
            return INSTANCE;
        }
    }

    public static LiveDataStore getInstance() {
        return Holder.get();
    }

    private final Map<String, MutableLiveData> liveDatas = new HashMap<>();
    private final Map<String, SingleLiveEvent> channels = new HashMap<>();
    private final Map<String, SingleLiveEvent2> singleEvents = new HashMap<>();

    public void clearAll() {
        liveDatas.clear();
        channels.clear();
        singleEvents.clear();
    }

    /**
     * Removes the key from only the first map that holds it, checking liveDatas, then channels,
     * then singleEvents; a key used in several maps needs repeated calls.
     */
    public void remove(String key) {
        if (liveDatas.containsKey(key)) {
            liveDatas.remove(key);
        } else if (channels.containsKey(key)) {
            channels.remove(key);
        } else if (singleEvents.containsKey(key)) {
            singleEvents.remove(key);
        }
    }

    /**
     * clazz only fixes T for the caller; a key that is already stored returns the existing
     * instance through an unchecked cast, whatever type it was first created for.
     */
    @SuppressWarnings("unchecked")
    public <T> SingleLiveEvent<T> getChannel(String key, Class<T> clazz) {
        if (!channels.containsKey(key)) {
            SingleLiveEvent<T> channel = new SingleLiveEvent<>();
            channels.put(key, channel);
        }
        return channels.get(key);
    }

    /**
     * Shares the singleEvents map with the typed overload, so a key gives the same instance
     * through either method.
     */
    public SingleLiveEvent2<Object> getSingleEvent(String key) {
        return getSingleEvent(key, Object.class);
    }

    @SuppressWarnings("unchecked")
    public <T> SingleLiveEvent2<T> getSingleEvent(String key, Class<T> clazz) {
        if (!singleEvents.containsKey(key)) {
            SingleLiveEvent2<T> event = new SingleLiveEvent2<>();
            singleEvents.put(key, event);
        }
        return singleEvents.get(key);
    }

    public MutableLiveData<Object> getLiveData(String key) {
        return getLiveData(key, Object.class);
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> getLiveData(String key, Class<T> clazz) {
        if (!liveDatas.containsKey(key)) {
            MutableLiveData<T> data = new MutableLiveData<>();
            liveDatas.put(key, data);
        }
        return liveDatas.get(key);
    }

    private LiveDataStore() {
    }
}
