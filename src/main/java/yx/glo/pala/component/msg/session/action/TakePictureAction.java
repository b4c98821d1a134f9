/*
 * Camera-capture action for a chat. After an availability check and camera permission, it opens
 * the photo picker in camera mode, takes the first captured item and sends it to the current
 * session as an image message through PickImageAction's send path.
 */
package yx.glo.pala.component.msg.session.action;

import androidx.annotation.Nullable;

import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import java.io.File;
import java.util.List;

import app.jump.JumpHelper;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.business.session.actions.PickImageAction;

public class TakePictureAction extends PickImageAction {

    public TakePictureAction() {
        super(R.drawable.selector_take_photo, R.string.take_picture);
    }

    @Override
    public void onClick() {
        // Returns without asking for any permission when JumpHelper's availability check for this
        // argument fails.
        if (!JumpHelper.checkLiveAvailable(6)) return;

        PermissionUtils utils = new PermissionUtils();
        utils.requestPermission(getActivity(), PermissionStrategyConstants.Companion.getPER_CAMERA(), new PermissionResult() {
            @Override
            public void onDenied(@Nullable List<String> permissions) {
            }

            // Only the first picker result is used, cast to MediaData; an empty result sends
            // nothing.
            private void onFirstPicked(List list) {
                if (!list.isEmpty()) {
                    onPicked(new File(((MediaData) list.get(0)).getFilePath()));
                }
            }

            @Override
            public void onGranted(List<String> permissions) {
                PhotoPicker.getInstance().pick(getActivity(), MediaType.CAMERA, t -> {
                    onFirstPicked(t);
                });
            }
        });
    }

    @Override
    protected void onPicked(File file) {
        // No message is built when the action has no real session type.
        if(getSessionType() == SessionTypeEnum.None) {
            return;
        }
        // The file's own name is used as the image's display name, and the file is passed along
        // with the built message.
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()), file);
    }
}
