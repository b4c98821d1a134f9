package app.device2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils
{


    // 键存在且值不为 null 时返回字符串，否则返回 null
    public static String optString(JSONObject jsonObject, String key) throws JSONException
    {
        // The isNull check turns an explicit JSON null into a Java null instead of passing it to
        // getString.
        return jsonObject.has(key) && !jsonObject.isNull(key) ? jsonObject.getString(key) : null;
    }

}
