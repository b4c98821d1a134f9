/*
 * Handles the video button of BoyAlleLorApplyDialog. It requests the camera and record-audio
 * permissions together and passes itself to CameraRecordPermissionCallback, which reads the
 * dialog, mode and state held here.
 */
package app.allelor.apply;

import android.view.View;

import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;

import yx.glo.pala.component.vlive.ui.dialogs.allelor.AlleLorState;

class VideoApplyClickListener implements View.OnClickListener {

    final BoyAlleLorApplyDialog dialog;
    /**
     * In mode 1, the camera callback takes audioEnabled from the stored video limit.
     */
    final int mode;
    final AlleLorState state;

    VideoApplyClickListener(
        BoyAlleLorApplyDialog dialog,
        int mode,
        AlleLorState state
    ) {
        this.dialog = dialog;
        this.mode = mode;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        new PermissionUtils().requestPermission(dialog.getContext(), PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO(), new CameraRecordPermissionCallback(this));
    }

}
