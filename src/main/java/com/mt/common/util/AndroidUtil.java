/*
 * Static helpers that forward referrer, Android ID and version-code lookups to other utility
 * classes, test whether the caller is on the main looper, and load an optional JSON debug file
 * from external storage that the referrer getters consult as an override.
 */
package com.mt.common.util;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

import org.json.JSONObject;

public class AndroidUtil {

    public static String getReferrer(Context context) {
        return ReferrerUtil.getAppflyerReferrer(context);
    }

    public static String getAndroidId(Context context) {
        return DeviceUtil.getAndroidId(context);
    }

    public static boolean isCurrentMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static int getVersionCode(Context context, String packageName) {
        return AppUtil.getVersionCode(context, packageName);
    }

    /**
     * 读取SD卡上的Debug参数
     */
    public static JSONObject loadSdkDebugParam() {
        try {
            // The file sits in the external storage root; any exception while reading or parsing
            // it returns null, so null means no override.
            File file = new File(Environment.getExternalStorageDirectory(), "sdk_debug_param");
            if (!file.exists()) {
                return null;
            }
            return new JSONObject(StringUtil.toString(file, "utf-8"));
        } catch (Exception ignore) {
        }
        return null;
    }

}
