/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onCompletion();

    void onInterrupt();

    void onError(String error);
}
