/*
 * Receives the record-audio permission result for the audio button. On a grant it sends the
 * request or acceptance with the last flag false and dismisses; on a denial it does nothing.
 */
package app.allelor.apply;

import com.mt.sdk.core.utils.permission.PermissionResult;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import yx.glo.pala.component.vlive.ui.dialogs.allelor.AlleLorState;

class RecordPermissionCallback implements PermissionResult {

    final AudioApplyClickListener clickListener;

    RecordPermissionCallback(AudioApplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted(@Nullable List<String> list) {
        // Set to match the false passed below, overwriting any value the mic-permission reply
        // stored.
        clickListener.dialog.audioEnabled = false;
        if (clickListener.dialog.actionListener != null) {
            if (clickListener.state == AlleLorState.Apply)
                clickListener.dialog.actionListener.applyAlleLor(clickListener.dialog.applyType, 0, clickListener.dialog.videoEnabled, false);
            else if (clickListener.state == AlleLorState.Accept)
                clickListener.dialog.actionListener.acceptAlleLor(clickListener.dialog.videoEnabled, false);
        }
        // Reached only on a grant, and runs even when no listener is set.
        clickListener.dialog.dismiss();
    }

    @Override
    public void onDenied(@Nullable List<String> list) {
    }

}
