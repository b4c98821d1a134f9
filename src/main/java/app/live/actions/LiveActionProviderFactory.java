/*
 * Maps a live style to a new action provider on each call. Any other style returns null, so
 * callers must check the result; a null style throws NullPointerException from the switch.
 */
package app.live.actions;

import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;

public class LiveActionProviderFactory {
    public static final LiveActionProvider createProvider(LiveStyle style) {
        switch (style) {
            case VIDEO:
                return new VideoLiveActionProvider();
            case VIDEO_LIVE:
                return new EmptyLiveActionProvider();
            case AUDIO:
                return new AudioLiveActionProvider();
        }
        return null;
    }
}
