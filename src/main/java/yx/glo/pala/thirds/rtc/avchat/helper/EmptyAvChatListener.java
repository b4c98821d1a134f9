package yx.glo.pala.thirds.rtc.avchat.helper;

import android.view.View;

/**
 * Implements every AvChatStateListener callback as a no-op. Subclasses override only the events
 * they care about.
 */
public class EmptyAvChatListener implements AvChatStateListener {
    @Override
    public void onCallConnected() {
    }

    @Override
    public void onCallTimeout() {

    }

    @Override
    public void onCallEnded() {

    }

    @Override
    public void onRemoteJoined() {
    }

    @Override
    public void onRemoteLeft() {
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onStateChanged(AgoraAVChatState state) {

    }

    @Override
    public void onDurationUpdate(long duration) {

    }

    @Override
    public void onMicMuted(boolean mute) {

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
