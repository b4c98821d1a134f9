/*
 * Keeps the application context for the SDK and passes it to the install referrer check. init must
 * run before getPackageName, which otherwise throws NullPointerException on the null context.
 */
package com.mt.common;

import android.content.Context;

import com.mt.common.util.ReferrerUtil;

import java.util.Map;

public class CommonSdk {
    public interface AnalyticsProvider {
        void onEvent(String name, Map<String, Object> values);
    }

    private static Context sContext;

    public static String getPackageName() {
        return sContext.getPackageName();
    }

    public static void init(Context context) {
        // Keeping the application context rather than the caller's avoids holding an Activity past
        // its life.
        sContext = context.getApplicationContext();
        ReferrerUtil.checkInstallReferrer(sContext);
    }
}
