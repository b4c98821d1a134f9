/*
 * Maps a LiveStyle to a new RoomMenuSource: VIDEO, AUDIO and VIDEO_LIVE each get their own class,
 * and any other value returns null.
 */
package room.menu;

import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;

public class RoomMenuFactory {

    public static final RoomMenuSource create(LiveStyle liveStyle) {
        switch (liveStyle) {
            case VIDEO:
                return new VideoRoomMenus();
            case AUDIO:
                return new AudioRoomMenus();
            case VIDEO_LIVE:
                return new VideoLiveRoomMenus();
        }
        return null;
    }
}
