/*
 * Thin static wrapper: setLicence2 passes licence settings to TXLiveBase, and isLicensed returns
 * the result of a native check.
 */
package com.tencent.qcloud.tuiplayer.core.impl;

import android.content.Context;

import com.tencent.rtmp.TXLiveBase;

public class AuthImpl {
    public static void setLicence2(Context context, String url, String key) {
        TXLiveBase.getInstance().setLicence(context, url, key);
    }

    public static boolean isLicensed() {
        return checkP();
    }

    private static native boolean checkP();
}
