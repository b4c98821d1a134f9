package analytics;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventTracker;
import app.analytics.ZhugeTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the app's statistics events: by name (with a sub event and a source), or as an event
 * object, sent under its class name with its fields as properties.
 */
public final class Analytics {

    private static final Gson GSON = new Gson();

    private Analytics() {
    }

    public static void logEvent(String eventId) {
        EventTracker.Companion.track(eventId, "", null);
    }

    public static void logKey(String eventId) {
        logEvent(eventId);
    }

    public static void logEvent(String eventId, String subEventId) {
        EventTracker.Companion.track(eventId, subEventId, null);
    }

    public static void logEvent(String eventId, String subEventId, String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        EventTracker.Companion.track(eventId, subEventId, params);
    }

    /** Sends an event object: its class names the event, its fields are the properties. */
    public static void logEvent(Object event) {
        JSONObject properties;
        try {
            properties = new JSONObject(GSON.toJson(event));
        } catch (JSONException e) {
            properties = new JSONObject();
        }
        ZhugeTracker.getInstance().track(event.getClass().getSimpleName(), properties);
    }

    public static void report(Object event) {
        logEvent(event);
    }

    public static void track(Object event) {
        logEvent(event);
    }

    public static void postEvent(Object event) {
        logEvent(event);
    }

    /** A report of one kind, by its number. */
    public static void report(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        EventTracker.Companion.track("report", "", params);
    }
}
