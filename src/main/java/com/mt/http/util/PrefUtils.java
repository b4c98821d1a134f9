package com.mt.http.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings the HTTP module keeps between starts, in its own preferences file.
 */
public class PrefUtils {
    private static final String PREF_NAME = "mt_http_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
