/*
 * Warns about sensitive words in a modal that the user closes with its two buttons. Both buttons
 * save the last check time when the do-not-remind box is ticked, then dismiss. Only the OK button
 * goes on to run the action set through setConfirmAction.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import dialog.BaseDialog;

import yx.glo.pala.R;
import yx.glo.pala.component.common.AppConfigManager;

public class SensitiveWordTipsDialog extends BaseDialog {
    CheckBox checkBox;
    private Runnable confirmAction;

    public SensitiveWordTipsDialog(Context context) {
        super(context, true, R.style.msDialogTheme);
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_sensitive_worrd_tips);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            TextView content = findViewById(R.id.dialog_content);
            this.checkBox = findViewById(R.id.dialog_checkbox);
            // The box starts unticked, so a reminder time is saved only when the user ticks it
            // before closing.
            this.checkBox.setChecked(false);
            this.findViewById(R.id.dialog_btn_ok).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    recordNoRemind();
                    dismiss();
                    if (confirmAction != null) {
                        confirmAction.run();
                    }
                }
            });
            this.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    recordNoRemind();
                    dismiss();
                }
            });
            // Back presses and outside touches are blocked, so a user close goes through a button
            // and recordNoRemind.
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }
    }

    void recordNoRemind() {
        if (this.checkBox.isChecked()) {
            AppConfigManager.saveLastCheckTime();
        }

    }

    /**
     * The action may be null or left unset, in which case OK only records and closes.
     */
    public void setConfirmAction(Runnable runnable) {
        confirmAction = runnable;
    }
}
