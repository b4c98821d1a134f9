package xk;

import listener.LianMaiActionListener;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.data.bean.RoomUserInfo;

/**
 * What the room does with a seat request (joining a host's seat): remove or kick a user, pick
 * one, submit a request, change the own seat's video/audio state, or cancel. It is handed to the
 * apply dialogs as their action listener: an apply goes to onApplySubmit, an accepted invitation
 * to onSeatStateChanged and taking the request back to onCancel, with the dialog's values as
 * they come.
 */
public interface AlleLorActionListener extends LianMaiActionListener {

    void onRemoveUser(RoomUserInfo userInfo);

    void onKickUser(String uid);

    void onUserSelected(RoomUserInfo userInfo);

    void onApplySubmit(RoomConstants.ApplyType applyType, int openSeatCount, boolean muteVideo, boolean muteAudio);

    void onSeatStateChanged(boolean muteVideo, boolean muteAudio);

    void onCancel();

    @Override
    default void applyAlleLor(RoomConstants.ApplyType applyType, int mode, boolean coverOn, boolean videoOn) {
        onApplySubmit(applyType, mode, coverOn, videoOn);
    }

    @Override
    default void acceptAlleLor(boolean coverOn, boolean videoOn) {
        onSeatStateChanged(coverOn, videoOn);
    }

    @Override
    default void cancelAlleLor(String uid) {
        onCancel();
    }
}
