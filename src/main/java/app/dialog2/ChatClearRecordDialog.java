/*
 * Shows a bottom-styled confirmation sheet for clearing one chat's stored session. Cancel only
 * closes it, while confirm closes it, clears the session for the chat id given at construction and
 * shows a success toast.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ScreenUtils2;

import dialog.BaseDialog;

import yx.glo.pala.R;
import pala.component.msg.session.SessionUtils;

public class ChatClearRecordDialog extends BaseDialog implements View.OnClickListener {

    private Window window;
    private Button cancelButton;
    private TextView confirmButton;
    private Context context;
    /**
     * Id passed to SessionUtils.clearSession; it is fixed for the dialog's lifetime.
     */
    private String chatId;

    public ChatClearRecordDialog(Context context, String chatId) {
        super(context, false, R.style.DialogStyleBottom);
        this.context = context;
        this.chatId = chatId;
        initView();
    }

    /**
     * Shows the success toast right after clearSession returns; no result from that call is
     * checked.
     */
    private void clearRecord() {
        SessionUtils.clearSession(chatId);
        // Notify user of the result
        AppUtils.showToast(R.string.option_successful);
        dismiss();
    }

    private void initView() {

        // Views are found and listeners attached only when a window exists; otherwise both button
        // fields stay null.
        window = getWindow();

        if (window != null) {
            window.setContentView(R.layout.dialog_chat_clear_record);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) ScreenUtils2.screenWidth;
            // The sheet is as tall as its layout and as wide as the ScreenUtils2 screen width.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            cancelButton =  findViewById(R.id.dialog_chat_clear_record_cancel);
            confirmButton =  findViewById(R.id.dialog_chat_clear_record);

            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the click is dispatched by view id, and any other
        // id is ignored.
        if (view.getId() == R.id.dialog_chat_clear_record_cancel) {
            dismiss();
        } else if (view.getId() == R.id.dialog_chat_clear_record) {
            dismiss();
            clearRecord();
        }
    }
}
