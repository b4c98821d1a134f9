/*
 * Builds a dialog whose title and tip texts depend on the user's sex value. Its close button
 * records a close in LoginDayTracker, and its OK button opens EditUserActivity; both then dismiss
 * the dialog. The constructor sets the content view and wrap-content size, and wires the views
 * only when a window exists.
 */
package yx.glo.pala.component.home.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dialog.BaseDialog;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.my.activity.EditUserActivity;
import yx.glo.pala.data.bean.UserLoginInfo;

public class PerfectUserInfoDialog extends BaseDialog {
    public PerfectUserInfoDialog(@NonNull Context context) {
        super(context, true, R.style.msDialogTheme);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_perfect_user_info);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Runs only after setContentView, because the findViewById calls in setupContent need
            // the layout in place.
            setupContent(context);
        }
    }

    private void setupContent(Context context) {
        TextView tvTitle = findViewById(R.id.dialog_perfect_user_info_tv_title);
        TextView tvTips1 = findViewById(R.id.dialog_perfect_user_info_tv_tips1);
        TextView tvTips2 = findViewById(R.id.dialog_perfect_user_info_tv_tips2);
        UserLoginInfo info = UserLoginInfo.getInstance();
        // For sex 2, both tips are shown and the second is prefixed "2 .". For any other value,
        // content_2 becomes the only tip and the second view is hidden.
        if (info.getSex() == 2) {
            tvTitle.setText(AppUtils.getString(R.string.perfect_user_info_title_girl));
            tvTips1.setText(AppUtils.getString(R.string.perfect_user_info_content_1));
            tvTips2.setText("2 ." + AppUtils.getString(R.string.perfect_user_info_content_2));
        } else {
            tvTitle.setText(AppUtils.getString(R.string.perfect_user_info_title_boy));
            tvTips1.setText(AppUtils.getString(R.string.perfect_user_info_content_2));
            tvTips2.setVisibility(View.GONE);
        }
        findViewById(R.id.dialog_perfect_user_info_btn_close).setOnClickListener(v -> {
            onCloseClick(v);
        });
        findViewById(R.id.dialog_perfect_user_info_btn_ok).setOnClickListener(v ->
                onOkClick(context, v));
    }

    private void onCloseClick(View view) {
        // Counting before dismiss feeds LoginDayTracker.shouldShowPerfectDialog, which stops
        // showing the dialog to users whose sex is not 2 after two closes.
        LoginDayTracker.getInstance().incrementShutCount();
        dismiss();
    }

    private void onOkClick(Context context, View view) {
        // The intent is built with the dialog's own context but started from the context passed to
        // the constructor.
        Intent intent = new Intent(getContext(), EditUserActivity.class);
        context.startActivity(intent);
        dismiss();
    }
}
