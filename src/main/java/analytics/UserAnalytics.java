package analytics;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.ZhugeTracker;

/**
 * The signed-in user's analytics profile. setUserProfile records the uid and sex at once as
 * properties of every later event; flush identifies the user with the profile gathered so far.
 */
public final class UserAnalytics {

    private static String uid;
    private static final JSONObject profile = new JSONObject();

    private UserAnalytics() {
    }

    public static void setUserProfile(String userId, int sex) {
        uid = userId;
        try {
            profile.put("uid", userId);
            profile.put("sex", sex);
        } catch (JSONException ignored) {
        }
        ZhugeTracker.getInstance().setSuperProperties(profile);
    }

    public static void flush() {
        if (uid == null) {
            return;
        }
        ZhugeTracker.getInstance().identify(uid, profile);
    }
}
