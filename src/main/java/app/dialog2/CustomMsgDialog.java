/*
 * Collects a custom greeting text of up to 80 characters in a bottom sheet and sends it to the
 * server. A text watcher keeps a length counter current and enables the add button only for 1 to
 * 80 characters. Tapping add closes the sheet and sends the text with the common request
 * parameters. On a result of 1 it either opens the greeting settings screen or calls the
 * ConfirmCallback, depending on source; other results show the server's message.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import dialog.BaseDialog;

import http.ApiClient;

import java.util.HashMap;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.my.activity.MyGreetingSetActivity;

public class CustomMsgDialog extends BaseDialog {

    TextView addButton;
    TextView countText;
    EditText inputEdit;
    /**
     * Upper bound used both for the counter text and for the enable check; a length equal to it is
     * still accepted.
     */
    final int maxLength = 80;

    private int source; // 0: open the greeting settings after sending, otherwise notify the callback
    private ConfirmCallback callback;

    public CustomMsgDialog(Context context, int source, ConfirmCallback callback) {
        super(context, false, R.style.DefaultLoadingDialogStyle);
        this.source = source;
        this.callback = callback;
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_msg_custom);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(layoutParams);
            // A back press or an outside touch dismisses the sheet without sending.
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            addButton = findViewById(R.id.tv_add);
            countText = findViewById(R.id.tv_calculate);
            inputEdit = findViewById(R.id.input_edit_text);
            View.OnClickListener onClickListener = this::onAddClick;
            addButton.setOnClickListener(onClickListener);
            // The button stays disabled until the watcher sees non-empty text, so an empty message
            // cannot be sent from a fresh sheet.
            addButton.setEnabled(false);
            inputEdit.setFocusable(true);
            inputEdit.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Recomputes the counter and button state on every edit. Example: 81 characters
                // shows "81/80", disables and deselects add, and toasts the limit; 80 shows
                // "80/80" and enables add; deleting everything disables it again.
                public void afterTextChanged(Editable s) {
                    int length = inputEdit.getText().length();
                    countText.setText(length + "/" + maxLength);
                    if (length > maxLength) {
                        addButton.setEnabled(false);
                        addButton.setSelected(false);
                        AppUtils.showToast(String.format(CustomMsgDialog.this.getContext().getString(R.string.text_length_limit), maxLength));
                    } else if (length > 0) {
                        addButton.setEnabled(true);
                        addButton.setSelected(true);
                    } else {
                        addButton.setEnabled(false);
                        addButton.setSelected(false);
                    }
                }
            });
        }
    }

    /**
     * Dismisses first, then sends only if the click came from the add button.
     */
    private void onAddClick(View view) {
        this.dismiss();
        if (view.getId() == R.id.tv_add) {
            this.sendMessage();
        }
    }

    /**
     * Sends the current text as msg with type "1", added to AppUtils.getCommonParams(). The text
     * is read at call time, after dismissal.
     */
    void sendMessage() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("msg", this.inputEdit.getText().toString());
        params.put("type", "1");
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.customMsgPath), new RequestParams(params), new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            public void onSuccess(HttpBaseResponse response) {
                // A null response does nothing. A non-null one with any result other than 1 shows
                // its message, and the string concatenation gives showToast text even when the
                // message is null.
                if (response != null && response.getResult() == 1) {
                    if (source == 0) {
                        // Opens the greeting settings from whichever activity ActivityStack
                        // reports as current.
                        ActivityStack.getCurrentActivity().startActivity(new Intent(ActivityStack.getCurrentActivity(), MyGreetingSetActivity.class));
                    } else if (callback != null) {
                        callback.onConfirm();
                    }

                } else if (response != null) {
                    AppUtils.showToast(response.getMsg() + "");
                }
            }
        });
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
