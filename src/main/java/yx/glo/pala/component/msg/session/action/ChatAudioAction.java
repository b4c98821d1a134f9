/*
 * Toolbar action that, when tapped, requests audio-recording permission and, once granted, starts
 * an audio call through the owning container's proxy; a denial does nothing.
 */
package yx.glo.pala.component.msg.session.action;

import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.business.session.actions.BaseAction;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

public class ChatAudioAction extends BaseAction {

    public ChatAudioAction() {
        super(2131233567, R.string.chat_audio_action);
    }

    @Override
    public void onClick() {
        PermissionUtils utils = new PermissionUtils();
        utils.requestPermission(getActivity(), PermissionStrategyConstants.Companion.getPER_RECORDAUDIO(), new PermissionResult() {
            @Override
            public void onDenied(@Nullable List<String> permissions) {

            }

            @Override
            public void onGranted(@Nullable List<String> permissions) {
                // The call starts only if the action still has a container whose proxy is set;
                // otherwise the grant is ignored without any feedback.
                if(getContainer() != null && getContainer().proxy != null) {
                    getContainer().proxy.startAvChat(AgoraAVChatType.AUDIO);
                }
            }
        });
    }
}
