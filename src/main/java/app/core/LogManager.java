package app.core;

import com.tencent.mmkv.MMKV;

import prefs.PrefsManager;

/**
 * Keeps what the install-attribution answer leaves behind: the in-app data still to be reported
 * (cleared once the server took it) and the channels the answer named, as the JSON text of the
 * array. Both live in the app's default store, so they outlast the process.
 */
public class LogManager {

    private static final String KEY_INAPP_DATA = "inapp_data";
    private static final String KEY_CHANNELS = "inapp_channels";

    private static volatile LogManager instance;

    private LogManager() {
    }

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    private MMKV store() {
        return PrefsManager.getInstance().getMmkv();
    }

    public void setInappData(String data) {
        store().encode(KEY_INAPP_DATA, data);
    }

    public void setChannels(String channels) {
        store().encode(KEY_CHANNELS, channels);
    }
}
