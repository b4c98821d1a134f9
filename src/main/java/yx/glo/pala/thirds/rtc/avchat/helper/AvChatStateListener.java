/*
 * Callbacks for call UI events: requests to open the gift, beauty or snapshot views, channel,
 * remote user, video and network updates, and passed content checks through onContentCheckPassed.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

import android.view.View;

public interface AvChatStateListener {

    void onGiftDialogRequested();

    void onSnapshotRequested();

    void onContentCheckPassed();

    void onRemoteJoined();

    void onRemoteLeft();

    void onBeautyPanelRequested();

    void onStateChanged(AgoraAVChatState state);


    void onDurationUpdate(long duration);

    void onChannelJoined(boolean success);


    void onLocalVideoReady(View videoView);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onUserMuteVideo(int uid, boolean muted);

}
