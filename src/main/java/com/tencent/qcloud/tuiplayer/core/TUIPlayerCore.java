package com.tencent.qcloud.tuiplayer.core;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

/**
 * TUIPlayerCore 用于加载相关 so 库，提供 license 授权
 * TUIPlayerCore is used to load the relevant so library to provide license authorization
 */
public class TUIPlayerCore {
    public static final String TAG = "TUIPlayerCore";

    private static Context appContext;

    private TUIPlayerCore() {
    }

    /**
     * @return 获取 Context 对象
     * <p>
     * Get the Context object
     */
    public static Context getContext() {
        return appContext;
    }

    static {
        // Runs when the class is first used, so the native library is loaded before init or
        // getContext can run.
        System.loadLibrary("tctuiplcore");
    }

    /**
     * 播放器初始化
     * <p>
     * player initialization
     *
     * @param context 上下文对象
     *                <p>
     *                Contextual object
     */
    public static void init(Context context, TUIPlayerConfig config) {
        // Keeps the application context rather than the caller's. getContext returns null until
        // init has run.
        appContext = context.getApplicationContext();
        TUIPlayerAuth.setLicense(appContext, config.licenseUrl, config.licenseKey);
        TUIPlayerLog.sEnableLog = config.enableLog;
    }
}
