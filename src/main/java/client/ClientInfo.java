package client;

import android.net.Uri;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import agora.LanguageManager;

/**
 * What the app tells pages and games about this client: its language and platform.
 */
public class ClientInfo {

    private static final ClientInfo instance = new ClientInfo();

    private ClientInfo() {
    }

    public static ClientInfo getInstance() {
        return instance;
    }

    /**
     * The app's chosen language tag, e.g. "zh-CN", "hi", "ms".
     */
    public String getLanguage() {
        return LanguageManager.getInstance().getLanguageTag();
    }

    public boolean isChinese() {
        return LanguageManager.getInstance().isChinese();
    }

    /**
     * Labels in Vietnamese and Malay run longer, so their buttons are given more width.
     */
    public boolean useWideButtons() {
        LanguageManager manager = LanguageManager.getInstance();
        return manager.isVietnamese() || manager.isMalay();
    }

    /**
     * Platform, system version and device model as JSON, encoded for a query value.
     */
    public String getClientParam() {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "android");
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("model", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Uri.encode(json.toString());
    }
}
