/*
 * Stand-in for Logan (com.dianping.android.sdk:logan, not served here): SendLogCallback, told the
 * status code and answer of a log upload.
 */
package com.dianping.logan;

public interface SendLogCallback {
    void onLogUpload(int statusCode, byte[] data);
}
