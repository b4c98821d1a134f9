package tracking;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventTracker;

/**
 * Account events of the sign-in flow (register, login, session start, logout), tagged with the
 * install channel that LoginHelper reads from the manifest meta-data TD_CHANNEL_ID.
 */
public class TrackingHelper {

    private static final String EVENT = "账号";

    public static int channelId;

    public static void trackRegister(int loginType, String uid) {
        Map<String, Object> params = channelParams();
        params.put("login_type", loginType);
        params.put("uid", uid);
        EventTracker.Companion.track(EVENT, "注册", params);
    }

    public static void trackLogin(int loginType, String uid, int sex) {
        Map<String, Object> params = channelParams();
        params.put("login_type", loginType);
        params.put("uid", uid);
        params.put("sex", sex);
        EventTracker.Companion.track(EVENT, "登录", params);
    }

    public static void trackSession() {
        EventTracker.Companion.track(EVENT, "会话开始", channelParams());
    }

    public static void trackLogout() {
        EventTracker.Companion.track(EVENT, "退出登录", channelParams());
    }

    private static Map<String, Object> channelParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channelId);
        return params;
    }
}
