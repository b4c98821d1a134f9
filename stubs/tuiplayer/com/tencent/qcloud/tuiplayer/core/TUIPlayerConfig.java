// Stand-in for com.tencent.qcloud.tuiplayer.core.TUIPlayerConfig of Tencent's TUIPlayer (its core
// is not served): what TUIPlayerCore.init takes, the player licence's URL and key and whether the
// player logs.
package com.tencent.qcloud.tuiplayer.core;

public class TUIPlayerConfig {
    public String licenseUrl;
    public String licenseKey;
    public boolean enableLog = true;
}
