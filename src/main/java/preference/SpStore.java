package preference;

import android.content.Context;

import agora.PrefsHelper;

/**
 * Values kept in one named preferences file; get picks the stored type from the default's type.
 */
public class SpStore {

    private final PrefsHelper prefs;

    private SpStore(Context context, String name) {
        this.prefs = PrefsHelper.create(context, name);
    }

    public static SpStore of(Context context, String name) {
        return new SpStore(context, name);
    }

    public static SpStore getInstance(Context context, String name) {
        return of(context, name);
    }

    public Object get(String key, Object defaultValue) {
        return prefs.get(key, defaultValue);
    }

    public void put(String key, Object value) {
        prefs.put(key, value);
    }
}
