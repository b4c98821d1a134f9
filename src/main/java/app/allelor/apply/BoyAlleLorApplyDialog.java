/*
 * Shows a full-width dialog that offers an audio button and a video button for a mic link. The
 * video button is hidden in audio-style rooms. Each button hands off to a click listener that
 * requests permissions. The matching callback later reads applyType, videoEnabled, audioEnabled
 * and actionListener from this dialog, calls the listener by state and dismisses. While binding, a
 * mic-permission query runs for the current room, and a successful reply stores the video limit in
 * the shared ChatConfig.
 */
package app.allelor.apply;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import room.view.RequestCallback2;

import listener.LianMaiActionListener;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.ui.dialogs.allelor.AlleLorState;
import yx.glo.pala.data.bean.http.chatroom.ApplyPermission;
import yx.glo.pala.data.bean.http.chatroom.ApplyPermissionResponse;
import yx.glo.pala.data.bean.livebean.InviteMsg;
import yx.glo.pala.thirds.pay.ChatConfig;
import dialog.BaseDialog;

/*
 * 移动端发布直播间申请麦克风对话类
 */

public class BoyAlleLorApplyDialog extends BaseDialog implements ApplyDialog {
    /**
     * Assigned after setupWindow has bound the buttons. The permission callbacks read it through
     * the dialog only after a grant, by which time it holds the constructor value.
     */
    RoomConstants.ApplyType applyType;
    LianMaiActionListener actionListener;
    /**
     * No code here changes it, so both callbacks always send it as true.
     */
    boolean videoEnabled = true;
    /**
     * Starts false. The mic-permission reply and both permission callbacks overwrite it, and each
     * callback sets it right before sending, so the value sent always comes from the callback.
     */
    boolean audioEnabled = false;
    InviteMsg inviteMsg;

    public BoyAlleLorApplyDialog(Context context, AlleLorState alleLorState, RoomConstants.ApplyType applyType, InviteMsg inviteMsg, int mode) {
        super(context, false, R.style.msDialogTheme);
        setupWindow(alleLorState, mode);
        this.applyType = applyType;

        this.inviteMsg = inviteMsg;
    }

    /**
     * 设置窗口属性
     *
     * @param alleLorState           连麦状态
     */
    private void setupWindow(AlleLorState alleLorState, int mode) {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setContentView(R.layout.dialog_allelor_apply_boy);

            // 设置窗口布局参数
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);

            // 设置视图组件
            bindViews(alleLorState, mode);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 绑定视图组件
     *
     * @param alleLorState           连麦状态
     */
    private void bindViews(AlleLorState alleLorState, int mode) {
        View videoApplyButton = (LinearLayout) findViewById(R.id.dialog_allelor_apply_btn_video);
        // Checked once at bind time; if the room style changes later, the button does not come
        // back.
        if (LiveRoomManager.getInstance().isAudioStyle()) {
            videoApplyButton.setVisibility(View.GONE);
        }

        // Its result is applied whenever onSuccess is called. A failure leaves audioEnabled and
        // the stored limit as they were.
        LiveMicApi.checkMicPermission(LiveRoomManager.getInstance().getRoomId(), new RequestCallback2<ApplyPermissionResponse>() {
            @Override
            public void onSuccess(ApplyPermissionResponse response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                ApplyPermission mApplyPermission = response.getData();
                if (mApplyPermission != null) {
                    // The limit becomes video > 0, so 1 gives true and 0 gives false. This writes
                    // the shared ChatConfig, which the camera callback reads in mode 1.
                    LiveRoomManager.getInstance().getChatConfig().setVideo_limit(mApplyPermission.getVideo() > 0);
                    audioEnabled = LiveRoomManager.getInstance().getChatConfig().getVideo_limit();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
        // mode is passed through so that the camera callback can choose audioEnabled from it.
        videoApplyButton.setOnClickListener(new VideoApplyClickListener(BoyAlleLorApplyDialog.this, mode, alleLorState));

        View AudioApplyButton = findViewById(R.id.dialog_allelor_apply_btn_audio);
        AudioApplyButton.setOnClickListener(new AudioApplyClickListener(BoyAlleLorApplyDialog.this, alleLorState));

        View closeView = findViewById(R.id.dialog_allelor_apply_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null)
                    actionListener.cancelAlleLor(LiveRoomManager.getInstance().getOrCreateSelfUser().getUid());
                dismiss();
            }
        });
        TextView content = (TextView) findViewById(R.id.tv_content);
        ChatConfig config = LiveRoomManager.getInstance().getChatConfig();
        // The condition text replaces the layout text only in mode 1, in a room that is not audio
        // style, and with a non-empty condition.
        if (config != null && !TextUtils.isEmpty(config.getChat_apply_condition()) && mode == 1 && !LiveRoomManager.getInstance().isAudioStyle()) {
            content.setText(config.getChat_apply_condition());
        }

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Other states keep the title from the layout.
        if (alleLorState == AlleLorState.Apply) {
            tvTitle.setText(AppUtils.getString(R.string.dialog_request_apply_part));
        } else if (alleLorState == AlleLorState.Accept) {
            tvTitle.setText(AppUtils.getString(R.string.dialog_invite_party));
        }
    }

    // 设置连麦动作监听器
    @Override
    public void setListener(LianMaiActionListener listener) {
        // The callbacks read this at grant time, so the listener may be set after construction;
        // null makes them only dismiss.
        this.actionListener = listener;
    }
}
