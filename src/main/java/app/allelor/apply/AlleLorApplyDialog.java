/*
 * Shows a full-width dialog for one stage of a mic-link request: Apply, Wait, Refuse or Accept.
 * The back key and outside taps cannot close it. The constructor inflates the layout and binds the
 * views at once, so the state stays fixed for the dialog's life. Two checkboxes copy their state
 * into fields, and the action button reads those fields only when it is tapped. The button then
 * calls the listener given through setListener according to the state, and dismisses. The listener
 * can be set after construction because it is read at click time.
 */
package app.allelor.apply;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import listener.LianMaiActionListener;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.ui.dialogs.allelor.AlleLorState;
import dialog.BaseDialog;

/*
 * 移动端发布直播间申请麦克风对话类
 */

public class AlleLorApplyDialog extends BaseDialog implements ApplyDialog {
    /**
     * Passed unchanged as the first argument of applyAlleLor when the dialog is in the Apply
     * state.
     */
    RoomConstants.ApplyType applyType;
    LianMaiActionListener actionListener;
    /**
     * Both flags start true, and the checkboxes are set from them at bind time. Each checkbox
     * listener overwrites its flag on every toggle, so the values sent are the ones showing when
     * the button is tapped.
     */
    boolean videoChecked = true;
    boolean coverChecked = true;
    private TextView applyButton;

    public AlleLorApplyDialog(Context context, AlleLorState alleLorState, RoomConstants.ApplyType applyType, int mode) {
        super(context, false, R.style.msDialogTheme);
        this.applyType = applyType;
        setupWindow(alleLorState);
    }

    /**
     * 设置窗口属性
     *
     * @param alleLorState 连麦状态
     */
    private void setupWindow(AlleLorState alleLorState) {
        Window dialogWindow = getWindow();
        // When the window is null, nothing is inflated or bound and the cancel flags are left
        // unchanged.
        if (dialogWindow != null) {
            dialogWindow.setContentView(R.layout.dialog_allelor_apply);

            // 设置窗口布局参数
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);

            // 设置视图组件
            bindViews(alleLorState);
            // The back key and outside taps cannot close the dialog, so only the action button or
            // the close view can dismiss it.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 绑定视图组件
     *
     * @param alleLorState 连麦状态
     */
    private void bindViews(AlleLorState alleLorState) {
        ImageView img = (ImageView) findViewById(R.id.dialog_allelor_apply_img);
        CheckBox checkBoxV = (CheckBox) findViewById(R.id.check_video);
        // This runs before the listener is attached, so the initial setChecked does not fire
        // onCheckedChanged.
        checkBoxV.setChecked(videoChecked);
        checkBoxV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                videoChecked = isChecked;
            }
        });
        CheckBox checkBox = (CheckBox) findViewById(R.id.dialog_cover_checkbox);

        checkBox.setChecked(coverChecked);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                coverChecked = isChecked;
            }
        });

        applyButton = (TextView) findViewById(R.id.dialog_allelor_apply_btn);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply sends a request, Accept takes up the invitation, Wait takes the user's own
                // request back and Refuse only closes. The cover flag goes before the video flag.
                // The dialog closes even when no listener is set.
                if (actionListener != null) {
                    // The state is captured from the bindViews argument, so the branch taken is
                    // always the one the dialog was built with.
                    if (alleLorState == AlleLorState.Apply)
                        actionListener.applyAlleLor(applyType, 0, coverChecked, videoChecked);
                    else if (alleLorState == AlleLorState.Accept)
                        actionListener.acceptAlleLor(coverChecked, videoChecked);
                    else if (alleLorState == AlleLorState.Wait)
                        actionListener.cancelAlleLor(LiveRoomManager.getInstance().getOrCreateSelfUser().getUid());
                }

                // This runs only after the listener call returns, so an exception thrown by the
                // listener leaves the dialog open.
                dismiss();
            }
        });
        View closeView = findViewById(R.id.dialog_allelor_apply_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 申请连麦
        if (alleLorState == AlleLorState.Apply) {
            img.setImageResource(R.drawable.dialog_allelor_apply_icon);

            applyButton.setText(AppUtils.getString(R.string.live_invitation_request_invitation));

            // Only the Apply state shows the close view. The other three set it to GONE, so the
            // action button is their only way out.
            closeView.setVisibility(View.VISIBLE);

        }
        // 申请中，主播端接收到申请等待主播接收
        else if (alleLorState == AlleLorState.Wait) {
            img.setImageResource(R.drawable.dialog_allelor_apply_icon);
            applyButton.setText("取消连麦");
            closeView.setVisibility(View.GONE);
        }
        // 申请被拒绝
        else if (alleLorState == AlleLorState.Refuse) {
            // Refuse and Accept share the OK label, but they differ in the image and in what the
            // click sends.
            img.setImageResource(R.drawable.dialog_she_huang);
            applyButton.setText(AppUtils.getString(R.string.ok));
            closeView.setVisibility(View.GONE);

        }
        // 接受邀请
        else if (alleLorState == AlleLorState.Accept) {
            img.setImageResource(R.drawable.dialog_allelor_apply_icon);
            applyButton.setText(AppUtils.getString(R.string.ok));
            closeView.setVisibility(View.GONE);
        }
    }

    // 设置连麦动作监听器
    @Override
    public void setListener(LianMaiActionListener listener) {
        // Replaces any earlier listener. With null, the action button only dismisses.
        this.actionListener = listener;
    }
}
