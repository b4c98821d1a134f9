package yx.glo.pala.thirds.rtc.avchat.helper;

import android.view.TextureView;

import io.agora.rtc2.video.VideoCanvas;

import agora.GlobalHolder;

import app.util.Logger2;

public class TextureViewFactory {
    public static TextureView createTextureView2() {
        Logger2.getInstance().debug("RTC", "createTextureView()");
        return new TextureView(GlobalHolder.getContext());
    }

    /**
     * The view is returned right away. Binding to uid goes through AgoraManager, and hidden mode
     * fills the view and crops overflow.
     */
    public static TextureView createRemoteTextureView2(int uid) {
        Logger2.getInstance().debug("RTC", "createRemoteTextureView()");
        TextureView tv = new TextureView(GlobalHolder.getContext());
        AgoraManager.getInstance().setupRemoteVideoAsync(new VideoCanvas(tv, VideoCanvas.RENDER_MODE_HIDDEN,  uid));
        return tv;
    }
}
