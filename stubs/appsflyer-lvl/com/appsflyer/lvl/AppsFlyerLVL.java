// Stand-in for AppsFlyer's optional licence-check module (com.appsflyer.lvl, not served): the
// served AppsFlyer SDK calls it when it starts. A licence check reaches no licence server here,
// so it always refuses: the listener is told of a failure.
package com.appsflyer.lvl;

import android.content.Context;

public class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence server"));
    }
}
