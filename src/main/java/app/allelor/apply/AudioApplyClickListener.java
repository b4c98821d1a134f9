/*
 * Handles the audio button of BoyAlleLorApplyDialog. It asks for the record-audio permission and
 * passes itself to RecordPermissionCallback, which reads the dialog and state held here.
 */
package app.allelor.apply;

import android.view.View;

import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;

import yx.glo.pala.component.vlive.ui.dialogs.allelor.AlleLorState;

class AudioApplyClickListener implements View.OnClickListener {

    final BoyAlleLorApplyDialog dialog;
    final AlleLorState state;

    AudioApplyClickListener(
        BoyAlleLorApplyDialog dialog,
        AlleLorState state
    ) {
        this.dialog = dialog;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent here; sending happens only on a grant.
        new PermissionUtils().requestPermission(dialog.getContext(), PermissionStrategyConstants.Companion.getPER_RECORDAUDIO(), new RecordPermissionCallback(this));
    }

}
