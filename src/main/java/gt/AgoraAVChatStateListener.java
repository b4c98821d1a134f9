package gt;

import android.view.View;

/**
 * What a call view hears from the call: state changes, a request for a picture of the remote
 * video, a remote video texture or the local camera view to show, the call time and the end of
 * the call.
 */
public interface AgoraAVChatStateListener {

    void onStateChanged(int state);

    void onCaptureSnapshot();

    void onVideoTextureUpdate(int uid, int width, int height, int degree);

    void onLocalVideoView(View view);

    /** The call time in milliseconds. */
    void onTimeUpdated(long time);

    void onRelease();
}
