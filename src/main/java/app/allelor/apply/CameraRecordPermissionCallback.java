/*
 * Receives the camera-and-record-audio permission result for the video button. On a grant it sets
 * the dialog's audioEnabled, calls applyAlleLor or acceptAlleLor by state using the dialog's
 * flags, and dismisses. On a denial nothing happens and the dialog stays open.
 */
package app.allelor.apply;

import com.mt.sdk.core.utils.permission.PermissionResult;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.ui.dialogs.allelor.AlleLorState;

class CameraRecordPermissionCallback implements PermissionResult {

    final VideoApplyClickListener clickListener;

    CameraRecordPermissionCallback(VideoApplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted(@Nullable List<String> list) {
        // For mode 1 with a chat config, the flag follows the stored video limit; otherwise it is
        // true. applyAlleLor still receives mode 0 either way.
        if (LiveRoomManager.getInstance().getChatConfig() != null && clickListener.mode == 1) {
            // Example: mode 1 with a stored limit of false sends (applyType, 0, true, false),
            // while mode 0 sends (applyType, 0, true, true).
            clickListener.dialog.audioEnabled = LiveRoomManager.getInstance().getChatConfig().getVideo_limit();
        } else {
            clickListener.dialog.audioEnabled = true;
        }
        if (clickListener.dialog.actionListener != null) {
            if (clickListener.state == AlleLorState.Apply)
                clickListener.dialog.actionListener.applyAlleLor(clickListener.dialog.applyType, 0, clickListener.dialog.videoEnabled, clickListener.dialog.audioEnabled);
            else if (clickListener.state == AlleLorState.Accept)
                clickListener.dialog.actionListener.acceptAlleLor(clickListener.dialog.videoEnabled, clickListener.dialog.audioEnabled);
        }
        // Dismisses even with no listener, or with a state other than Apply or Accept.
        clickListener.dialog.dismiss();
    }

    /**
     * A denial neither sends nor dismisses, so the user can tap again.
     */
    @Override
    public void onDenied(@Nullable List<String> list) {
    }

}
