// Stand-in for com.tencent.rtmp.TXLiveBase of Tencent's LiteAV SDK (LiteAVSDK_Player is not
// served): keeps the licence URL and key the app sets. No licence server is reached here, so no
// licence is ever granted by it.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    private String licenceUrl;
    private String licenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
    }
}
