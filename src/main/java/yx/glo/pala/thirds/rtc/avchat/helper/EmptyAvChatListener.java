/*
 * Implements every AvChatStateListener callback as a no-op. It can stand in where a listener is
 * required but no reaction is wanted, or serve as a base class that overrides only selected
 * callbacks.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

import android.view.View;

public class EmptyAvChatListener implements AvChatStateListener {
    @Override
    public void onGiftDialogRequested() {
    }

    @Override
    public void onSnapshotRequested() {

    }

    /**
     * With this listener, passed content checks reported by the call control have no effect.
     */
    @Override
    public void onContentCheckPassed() {

    }

    @Override
    public void onRemoteJoined() {
    }

    @Override
    public void onRemoteLeft() {
    }

    @Override
    public void onBeautyPanelRequested() {
    }

    @Override
    public void onStateChanged(AgoraAVChatState state) {

    }

    @Override
    public void onDurationUpdate(long duration) {

    }

    @Override
    public void onChannelJoined(boolean success) {

    }


    @Override
    public void onLocalVideoReady(View videoView) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {

    }
}
