package config;

import android.content.Context;

import agora.GlobalHolder;

/**
 * The application context for the animation, image and file helpers that need one (SVGA parser,
 * animation and sound paths, Glide, the image folder).
 */
public class AnimConfigProvider {

    public static Context getConfig() {
        return GlobalHolder.getContext();
    }

    public static Context current() {
        return GlobalHolder.getContext();
    }

    public static Context getContext() {
        return GlobalHolder.getContext();
    }

    public static Context getAppContext() {
        return GlobalHolder.getContext();
    }
}
