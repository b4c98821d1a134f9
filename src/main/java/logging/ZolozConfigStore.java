/*
 * Saves the app id, log URL, device id and user id into one private SharedPreferences file. Each
 * save opens an editor, writes its keys and commits synchronously, ignoring the returned success
 * flag. A null value removes the key instead of storing it.
 */
package logging;

import android.content.Context;
import android.content.SharedPreferences;

public class ZolozConfigStore {

    private SharedPreferences prefs;
    private final String logUrlKey = "log_url";
    private final String appIdKey = "app_id";

    public ZolozConfigStore(Context context) {
        prefs = context.getSharedPreferences("zoloz_config_saver", Context.MODE_PRIVATE);
    }

    public void saveDeviceId(String deviceId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("d_id", deviceId);
        editor.commit();
    }

    public void saveAppConfig(String appId, String logUrl) {
        SharedPreferences.Editor editor = prefs.edit();
        // Both are written in one commit, so the app id and the URL are saved together.
        editor.putString(appIdKey, appId);
        editor.putString(logUrlKey, logUrl);
        editor.commit();
    }

    public void saveUserId(String userId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("u_id", userId);
        editor.commit();
    }
}
