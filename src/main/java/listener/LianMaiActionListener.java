package listener;

import yx.glo.pala.component.vlive.room.constants.RoomConstants;

/**
 * What the co-host (lian mai) apply dialogs ask of the room: apply for a seat, accept an
 * invitation, or take the user's own request back.
 */
public interface LianMaiActionListener {

    /** mode is the room's co-host mode (the video dialog always sends 0); videoOn false asks for sound only. */
    void applyAlleLor(RoomConstants.ApplyType applyType, int mode, boolean coverOn, boolean videoOn);

    void acceptAlleLor(boolean coverOn, boolean videoOn);

    void cancelAlleLor(String uid);
}
