/*
 * Audio-only variant: a full-width dialog with an audio button, a close view and a title chosen
 * for Apply or Accept. The audio button sends applyAlleLor or acceptAlleLor with the last flag
 * fixed to false. The close view always asks the listener to cancel the self user's link by uid
 * before dismissing. mode and inviteMsg are assigned after the views are bound. This works because
 * the click handler reads mode only when tapped.
 */
package app.allelor.apply;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.AppUtils;

import listener.LianMaiActionListener;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.ui.dialogs.allelor.AlleLorState;
import yx.glo.pala.data.bean.livebean.InviteMsg;
import dialog.BaseDialog;

/*
 * 移动端发布直播间申请麦克风对话类
 */

public class AudioAlleLorApplyDialog extends BaseDialog implements ApplyDialog {
    /**
     * Passed as-is to applyAlleLor in the Apply state.
     */
    RoomConstants.ApplyType applyType;
    LianMaiActionListener actionListener;
    /**
     * Nothing in this class changes it, so the flag passed next to mode, and the first flag of
     * acceptAlleLor, is always true.
     */
    boolean videoEnabled = true;
    /**
     * Assigned after setupWindow returns. The audio click reads it at tap time, when it already
     * holds the constructor value, and forwards it to applyAlleLor.
     */
    int mode;
    InviteMsg inviteMsg;
    boolean videoRequested = false;

    public AudioAlleLorApplyDialog(Context context, AlleLorState alleLorState, RoomConstants.ApplyType applyType, int mode, InviteMsg inviteMsg, int roomId) {
        super(context, false, R.style.msDialogTheme);
        this.applyType = applyType;
        setupWindow(alleLorState, roomId);
        this.mode = mode;
        this.inviteMsg = inviteMsg;
    }

    /**
     * 设置窗口属性
     *
     * @param alleLorState           连麦状态
     */
    private void setupWindow(AlleLorState alleLorState, int actionOwnerRoomOwnerID) {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setContentView(R.layout.dialog_audio_allelor_apply);

            // 设置窗口布局参数
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);

            // 设置视图组件
            bindViews(alleLorState, actionOwnerRoomOwnerID);
            // The back key and outside taps cannot close it; only the two bound views dismiss it.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }


    /**
     * 绑定视图组件
     *
     * @param alleLorState           连麦状态
     */
    private void bindViews(AlleLorState alleLorState, int actionOwnerRoomOwnerID) {
        findViewById(R.id.dialog_allelor_apply_btn_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoRequested = false;
                if (actionListener != null) {
                    // Any state other than Apply or Accept sends nothing and only dismisses.
                    if (alleLorState == AlleLorState.Apply)
                        actionListener.applyAlleLor(applyType, mode, videoEnabled, false);
                    else if (alleLorState == AlleLorState.Accept)
                        actionListener.acceptAlleLor(videoEnabled, false);
                }
                dismiss();
            }
        });

        findViewById(R.id.dialog_allelor_apply_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs in every state, using the uid of the self user that LiveRoomManager returns
                // or creates; with no listener it only dismisses.
                if (actionListener != null)
                    actionListener.cancelAlleLor(LiveRoomManager.getInstance().getOrCreateSelfUser().getUid());
                dismiss();
            }
        });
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
        // Replaces any earlier listener. With null, both views only dismiss.
        this.actionListener = listener;
    }
}
