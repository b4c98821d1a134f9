// Stand-in for com.ap.zoloz.hummer.api.ZLZFacade of the ZOLOZ face check SDK (vendor repo only).
// Its meta info describes this device and app. A check needs a camera and a face, which there are
// none of here, so every check is interrupted (reported on the main looper) and none completes.
package com.ap.zoloz.hummer.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZLZFacade {
    /** retCode of a check that ended without a face captured. */
    public static final String RET_CODE_INTERRUPTED = "Z_INTERRUPTED";

    private static ZLZFacade instance;

    public static synchronized ZLZFacade getInstance() {
        if (instance == null) {
            instance = new ZLZFacade();
        }
        return instance;
    }

    public static String getMetaInfo(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                meta.put("appVersion", info.versionName);
            } catch (Exception e) {
                meta.put("appVersion", "");
            }
        } catch (JSONException ignored) {
        }
        return meta.toString();
    }

    public void start(ZLZRequest request, final IZLZCallback callback) {
        final ZLZResponse response = new ZLZResponse();
        response.retCode = RET_CODE_INTERRUPTED;
        response.extInfo.put("reason", "no camera");
        new Handler(Looper.getMainLooper()).post(() -> callback.onInterrupted(response));
    }
}
