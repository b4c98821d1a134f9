// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer.api, not served), which
// the served AppsFlyer SDK asks when it starts: told when the connection to the store is set up.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
