package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat's settings store, one preferences file of the app.
 */
public class ConfigStore {

    private final SharedPreferences preferences;

    public ConfigStore(Context context) {
        preferences = context.getSharedPreferences("chat_config", Context.MODE_PRIVATE);
    }
}
