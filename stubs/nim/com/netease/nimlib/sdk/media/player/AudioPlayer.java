/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.media.player;

/** A plain player for audio messages: it holds the listener that the app's player drives. */
public class AudioPlayer {
    private OnPlayListener listener;

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }
}
