/*
 * Stand-in for the Zhuge analytics SDK (com.zhuge.analysis, not served here): ZhugeSDK, reached
 * through e() (getInstance). It accepts the app's calls (log switches l/m/n, upload limits p/o,
 * upload address r, init h, identify f, track s, super properties q) and keeps nothing: no event
 * is stored or sent.
 */
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private ZhugeSDK() {
    }

    public static ZhugeSDK e() {
        return INSTANCE;
    }

    public void l() {
    }

    public void m() {
    }

    public void n(int logLevel) {
    }

    public void p(int maxSendSize) {
    }

    public void o(int sendInterval) {
    }

    public void r(String uploadUrl, String backupUrl) {
    }

    public void h(Context context, a_2 config) {
    }

    public void f(Context context, String uid, JSONObject properties) {
    }

    public void s(Context context, String eventName, JSONObject properties) {
    }

    public void q(JSONObject superProperties) {
    }
}
