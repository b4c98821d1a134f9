/*
 * Toolbar action that requests camera and audio-recording permission together and, when granted,
 * starts a video call through the container's proxy; a denial does nothing.
 */
package yx.glo.pala.component.msg.session.action;

import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.business.session.actions.BaseAction;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

public class ChatVideoAction extends BaseAction {

    public ChatVideoAction() {
        super(R.drawable.selector_video_action, R.string.chat_video_action);
    }


    @Override
    public void onClick() {

        PermissionUtils utils = new PermissionUtils();
        utils.requestPermission(getActivity(),
                PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO(),
                new PermissionResult() {
                    @Override
                    public void onDenied(@Nullable List<String> permissions) {

                    }

                    @Override
                    public void onGranted(@Nullable List<String> permissions) {
                        // Because the grant arrives in a callback, it first checks that a
                        // container exists and its activity is not destroyed before starting the
                        // call.
                        if(getContainer() != null && !ImageLoader.isActivityDestroyed(getContainer().activity)) {
                            getContainer().proxy.startAvChat(AgoraAVChatType.VIDEO);
                        }
                    }
                });
    }
}
