// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer.api, not served): the
// referrer the store gives once connected.
package com.miui.referrer.api;

public class GetAppsReferrerDetails {
    private final String installReferrer;
    private final String installVersion;
    private final long referrerClickSeconds;
    private final long referrerClickServerSeconds;
    private final long installBeginSeconds;
    private final long installBeginServerSeconds;

    public GetAppsReferrerDetails(String installReferrer, String installVersion, long referrerClickSeconds,
            long referrerClickServerSeconds, long installBeginSeconds, long installBeginServerSeconds) {
        this.installReferrer = installReferrer;
        this.installVersion = installVersion;
        this.referrerClickSeconds = referrerClickSeconds;
        this.referrerClickServerSeconds = referrerClickServerSeconds;
        this.installBeginSeconds = installBeginSeconds;
        this.installBeginServerSeconds = installBeginServerSeconds;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public String getInstallVersion() {
        return installVersion;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClickSeconds;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return referrerClickServerSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginSeconds;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return installBeginServerSeconds;
    }
}
