package app.device2;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

import json.GsonUtils;

public class JsonUtils
{


    // 键存在且值不为 null 时返回字符串，否则返回 null
    public static String optString(JSONObject jsonObject, String key) throws JSONException
    {
        // The isNull check turns an explicit JSON null into a Java null instead of passing it to
        // getString.
        return jsonObject.has(key) && !jsonObject.isNull(key) ? jsonObject.getString(key) : null;
    }

    public static String toJson(Object object)
    {
        return GsonUtils.getGson().toJson(object);
    }

    /** Parses json as the given type; null json gives null. */
    public static <T> T fromJson(String json, Type type)
    {
        return GsonUtils.getGson().fromJson(json, type);
    }

}
