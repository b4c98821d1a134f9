/*
 * Shows a centered, full-width prompt with the given user's round avatar and nickname, plus close,
 * cancel and OK controls. Cancel reports onCancel and OK reports onConfirm with the same
 * RoomUserInfo; every control then closes the dialog. The close control calls dismiss directly and
 * does not notify the listener.
 */
package app.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import dialog.BaseDialog;

import livelistener.LianMaiActionListener;

import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.RoomUserInfo;

public class FollowUserDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    LianMaiActionListener listener;
    private View cancelView;
    private View okView;
    RoomUserInfo userInfo;
    private ImageView avatarView;
    private TextView nameView;


    /**
     * userInfo is stored before initViews runs because initViews reads its avatar and nickname, so
     * it must not be null.
     */
    public FollowUserDialog(Context context,
                            LianMaiActionListener listener,
                            RoomUserInfo userInfo) {
        super(context, true, R.style.msDialogTheme);
        this.userInfo = userInfo;
        this.listener = listener;
        this.context = context;
        initViews();
    }

    private void initViews() {
        final Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_room_user_follow);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);

            avatarView = findViewById(R.id.dialog_room_pk_left_appface);
            nameView = findViewById(R.id.tv_user_name);
            ImageLoader.loadCircle(avatarView, userInfo.getAppface());
            nameView.setText(userInfo.getNickname());

            // Close uses its own handler, separate from onClick, so it skips both listener
            // callbacks.
            findViewById(R.id.dialog_allelor_apply_close).setOnClickListener(this::onCloseClick);

            cancelView = findViewById(R.id.cancel_action);
            okView = findViewById(R.id.ok_btn);
            cancelView.setOnClickListener(this);
            okView.setOnClickListener(this);

        }
    }


    private void onCloseClick(View v) {
        dismiss();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Each listener call happens before dismiss, so the listener sees the dialog still showing.
     * The dismiss after the switch also closes the dialog for any other view routed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_action:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.ok_btn:
                if (listener != null) {
                    listener.onConfirm(userInfo);
                }
                dismiss();
                break;
        }
        dismiss();

    }
}
