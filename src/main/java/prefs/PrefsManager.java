package prefs;

import com.tencent.mmkv.MMKV;

/**
 * One entry to the app's key-value stores: the default MMKV store under its several
 * names, and named stores (a file per id, e.g. "gift_kv", or one per user).
 */
public class PrefsManager {

    private static volatile PrefsManager instance;

    private PrefsManager() {
    }

    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    public static PrefsManager get() {
        return getInstance();
    }

    /** The app's default store. */
    public MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    public MMKV getDefaultMmkv() {
        return getMmkv();
    }

    public MMKV getStore() {
        return getMmkv();
    }

    public MMKV getStorage() {
        return getMmkv();
    }

    public MMKV getKv() {
        return getMmkv();
    }

    public MMKV getPrefs() {
        return getMmkv();
    }

    public MMKV prefs() {
        return getMmkv();
    }

    public MMKV getPreferences() {
        return getMmkv();
    }

    public MMKV getSettings() {
        return getMmkv();
    }

    /** A store of its own, kept in the file named by {@code id}. */
    public MMKV getPrefs(String id) {
        return MMKV.mmkvWithID(id);
    }

    public MMKV getMMKV(String id) {
        return getPrefs(id);
    }

    /** The store of one user, so that values of one account don't show under another. */
    public MMKV getUserPrefs(String uid) {
        return getPrefs("user_" + uid);
    }
}
