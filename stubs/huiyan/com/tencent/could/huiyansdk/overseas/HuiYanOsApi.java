// Stand-in for com.tencent.could.huiyansdk.overseas.HuiYanOsApi of Tencent's HuiYan face check SDK
// (vendor only). A check needs the SDK set up, a licence file in the app's assets, a token, a
// camera and a face; there is no camera here, so every check fails (reported on the main looper)
// and none passes.
package com.tencent.could.huiyansdk.overseas;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.InputStream;

public class HuiYanOsApi {
    public static final int ERROR_NOT_INIT = 1;
    public static final int ERROR_LICENSE = 2;
    public static final int ERROR_TOKEN = 3;
    public static final int ERROR_NO_CAMERA = 4;

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void startHuiYanAuth(String token, HuiYanOsConfig config, final HuiYanOsAuthCallBack callback) {
        final int code;
        final String message;
        if (context == null) {
            code = ERROR_NOT_INIT;
            message = "not initialised";
        } else if (!licenseExists(config.getAuthLicense())) {
            code = ERROR_LICENSE;
            message = "licence file missing";
        } else if (TextUtils.isEmpty(token)) {
            code = ERROR_TOKEN;
            message = "no token";
        } else {
            code = ERROR_NO_CAMERA;
            message = "no camera";
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail(code, message, message));
    }

    private static boolean licenseExists(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try (InputStream in = context.getAssets().open(name)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
