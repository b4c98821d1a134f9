package app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Times the in-app tag requests: startTime is the mark set when a request starts, durations keeps
 * the milliseconds each answered request took.
 */
public class TimingUtil {
    public static long startTime = System.currentTimeMillis();
    public static final JSONArray durations = new JSONArray();

    /** The JSON object in text, or null when the text is no JSON object. */
    public static JSONObject parseJson(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
