package prefs;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.tencent.mmkv.MMKV;

/**
 * Keeps the IM status-bar notification settings (sound, folding, LED, badge, colour, icon) in the
 * app's default store between runs. The screen a notification opens is not kept: the caller sets
 * it each start.
 */
public class NotificationConfigStore {

    private static final String KEY_SAVED = "nim_notify_saved";
    private static final String KEY_SOUND = "nim_notify_sound";
    private static final String KEY_FOLDED = "nim_notify_folded";
    private static final String KEY_COLOR = "nim_notify_color";
    private static final String KEY_ICON = "nim_notify_icon";
    private static final String KEY_LED_ARGB = "nim_notify_led_argb";
    private static final String KEY_LED_ON = "nim_notify_led_on";
    private static final String KEY_LED_OFF = "nim_notify_led_off";
    private static final String KEY_BADGE = "nim_notify_badge";

    /**
     * The saved settings, or null when none were saved yet.
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        MMKV kv = PrefsManager.getInstance().getMmkv();
        if (!kv.getBoolean(KEY_SAVED, false)) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationSound = kv.decodeString(KEY_SOUND, null);
        config.notificationFolded = kv.getBoolean(KEY_FOLDED, true);
        config.notificationColor = kv.decodeInt(KEY_COLOR, 0);
        config.notificationSmallIconId = kv.decodeInt(KEY_ICON, 0);
        config.ledARGB = kv.decodeInt(KEY_LED_ARGB, 0);
        config.ledOnMs = kv.decodeInt(KEY_LED_ON, 0);
        config.ledOffMs = kv.decodeInt(KEY_LED_OFF, 0);
        config.showBadge = kv.getBoolean(KEY_BADGE, true);
        return config;
    }

    public static void saveNotificationConfig(StatusBarNotificationConfig config) {
        MMKV kv = PrefsManager.getInstance().getMmkv();
        kv.encode(KEY_SOUND, config.notificationSound);
        kv.encode(KEY_FOLDED, config.notificationFolded);
        kv.encode(KEY_COLOR, config.notificationColor);
        kv.encode(KEY_ICON, config.notificationSmallIconId);
        kv.encode(KEY_LED_ARGB, config.ledARGB);
        kv.encode(KEY_LED_ON, config.ledOnMs);
        kv.encode(KEY_LED_OFF, config.ledOffMs);
        kv.encode(KEY_BADGE, config.showBadge);
        kv.encode(KEY_SAVED, true);
    }
}
