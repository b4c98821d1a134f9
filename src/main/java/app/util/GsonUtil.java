package app.util;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import json.GsonUtils;

/**
 * JSON to and from objects with the app's Gson. The "Default" forms answer null (or "") instead
 * of throwing on text that does not parse.
 */
public final class GsonUtil {

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GsonUtils.getGson();
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return getGson().fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public static String toJsonDefault(Object object) {
        try {
            return getGson().toJson(object);
        } catch (Exception e) {
            Log.e("GsonUtil", "json", e);
            return "";
        }
    }

    public static <T> T fromJsonDefault(String json, Class<T> clazz) {
        try {
            return getGson().fromJson(json, clazz);
        } catch (Exception e) {
            Log.e("GsonUtil", "json", e);
            return null;
        }
    }

    public static <T> T fromJsonDefault(String json, Type type) {
        try {
            return getGson().fromJson(json, type);
        } catch (Exception e) {
            Log.e("GsonUtil", "json", e);
            return null;
        }
    }
}
