/*
 * Input-panel action that starts an audio or video call in a chat session once the needed runtime
 * permissions are granted. The constructor picks the icon and label from the call type, and
 * onClick asks for permissions through PermissionRequest. Its grant callback hands the same type
 * to the container's proxy via startAvChat. Its deny callback sends the user to the settings
 * dialog from AndPermission, or shows a toast if that dialog fails.
 */
package yx.glo.pala.component.msg.session.action;

import android.Manifest;

import androidx.annotation.NonNull;

import app.util.AppUtils;

import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import permissionrequest.PermissionRequest;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.business.session.actions.BaseAction;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

public class AVChatAction extends BaseAction {
    private AgoraAVChatType avChatType;

    /**
     * AUDIO gets the audio icon and label; every other type, VIDEO included, gets the video icon
     * and label.
     */
    public AVChatAction(AgoraAVChatType type) {
        super(type == AgoraAVChatType.AUDIO ? R.drawable.chat_audio : R.drawable.chat_video,
                type == AgoraAVChatType.AUDIO ? R.string.input_panel_audio_call : R.string.input_panel_video_call);
        this.avChatType = type;
    }

    @Override
    public void onClick() {
        // VIDEO asks for CAMERA and RECORD_AUDIO under request code 100; any other type falls to
        // the else branch and asks only for RECORD_AUDIO under code 200.
        if (avChatType == AgoraAVChatType.VIDEO) {
            new PermissionRequest(new PermissionRequest.Callback() {
                @Override
                public void onGranted(int requestCode, @NonNull List<String> grantPermissions) {
                    getContainer().proxy.startAvChat(avChatType);
                }

                @Override
                public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                    // If the settings dialog cannot be built or shown, the toast tells the user to
                    // enable the permission by hand instead.
                    try {
                        AndPermission.defaultSettingDialog(getActivity(), requestCode).show();
                    } catch (Exception e) {
                        AppUtils.showToast(R.string.permission_open_by_hand);
                    }
                }
            }).request(getActivity(), 100, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        } else {
            new PermissionRequest(new PermissionRequest.Callback() {
                @Override
                public void onGranted(int requestCode, @NonNull List<String> grantPermissions) {
                    getContainer().proxy.startAvChat(avChatType);
                }

                @Override
                public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                    try {
                        AndPermission.defaultSettingDialog(getActivity(), requestCode).show();
                    } catch (Exception e) {
                        AppUtils.showToast(R.string.permission_open_by_hand);
                    }
                }
            }).request(getActivity(), 200, Manifest.permission.RECORD_AUDIO);
        }
    }

    public AgoraAVChatType getAvChatType() {
        return avChatType;
    }
}
