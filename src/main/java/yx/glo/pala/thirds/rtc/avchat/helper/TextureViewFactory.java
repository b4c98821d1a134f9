/*
 * Makes TextureViews on the global context for video rendering. Local views come from
 * createTextureView2, which createTextureView and create simply call. Remote views are first bound
 * to a uid through AgoraManager with RENDER_MODE_HIDDEN, then stored in a map that getTextureView
 * reads.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

import android.view.TextureView;

import io.agora.rtc2.video.VideoCanvas;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import agora.GlobalHolder;

import app.util.Logger2;

public class TextureViewFactory {
    /** The last remote view made for each uid. */
    private static final Map<Integer, TextureView> remoteViews = new ConcurrentHashMap<>();

    public static TextureView createTextureView2() {
        Logger2.getInstance().debug("RTC", "createTextureView()");
        return new TextureView(GlobalHolder.getContext());
    }

    public static TextureView createRemoteTextureView(int uid) {
        Logger2.getInstance().debug("RTC", "createRemoteTextureView()");
        TextureView tv = new TextureView(GlobalHolder.getContext());
        AgoraManager.getInstance().setupRemoteVideoAsync(new VideoCanvas(tv, VideoCanvas.RENDER_MODE_HIDDEN,  uid));
        // A later view for the same uid replaces the earlier one in the map.
        remoteViews.put(uid, tv);
        return tv;
    }

    public static TextureView createTextureView() {
        return createTextureView2();
    }

    public static TextureView create() {
        return createTextureView2();
    }

    /** The remote view last made for uid, or null when none was made. */
    public static TextureView getTextureView(int uid) {
        return remoteViews.get(uid);
    }
}
