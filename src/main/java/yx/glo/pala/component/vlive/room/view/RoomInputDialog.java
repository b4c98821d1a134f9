/*
 * A bottom popup for typing room chat messages. showInput places the window, prefills an @mention
 * and any stored draft, refreshes the coin balance, then after 225 ms opens the keyboard and sets
 * isKeyboardPending. From then on, once the keyboard and the input pane are both closed, the popup
 * dismisses itself. Sending by the Enter key's release or by the send button trims the text,
 * rejects empty input with a toast, and passes the message to the RoomMenuView callback with 1 for
 * private chat or 0 otherwise. It then clears the field and dismisses.
 */
package yx.glo.pala.component.vlive.room.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.other.view.SmoothInputLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import app.util.AppUtils;
import app.urlconfig.DomainConfig;
import textfilter.TextFilter;
import http.ApiClient;
import room.view.RoomMenuView;

import yx.glo.pala.R;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.vlive.helper.RoomTextStore;
import yx.glo.pala.data.bean.http.CoinResponse;

public class RoomInputDialog extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private SmoothInputLayout keyboardLayout;
    /**
     * Set to true only when the delayed keyboard open runs, and reset in dismiss. Until then,
     * keyboard-hidden events cannot dismiss the popup before the keyboard has first appeared.
     */
    private boolean isKeyboardPending = false;
    private EditText inputEdit;
    private TextView sendButton;
    private View sendLayout;
    private RoomMenuView callback;
    private boolean isPrivateChat;
    /**
     * Kept so the over-limit toast text can be read from resources.
     */
    private Context context;

    public RoomInputDialog(Context context, RoomMenuView callback) {
        super(context);


        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_room_input, null);
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets the popup window resize above the soft keyboard instead of being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup must be focusable for the EditText to take focus and receive keyboard input.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.FlowerAnimBottom);
        this.callback = callback;

        this.context = context;

        initViews();
    }

    /**
     * Checks the filtered text, not the raw text. If TextFilter.filter reduces the input to an
     * empty string, the button turns gray and unclickable even though the field still shows
     * characters. The field must also have focus.
     */
    private void updateSendButton(EditText inputEdit) {
        String result = TextFilter.filter(inputEdit.getText().toString());
        if (!TextUtils.isEmpty(result) && inputEdit.hasFocus()) {
            sendButton.setBackgroundResource(R.drawable.common_bt_gra_rad20);
            sendButton.setTextColor(AppUtils.getAppColor(R.color.main_primary_text_color));
            sendButton.setClickable(true);
        } else {
            sendButton.setBackgroundResource(R.drawable.common_bt_gray_rad20);
            sendButton.setTextColor(AppUtils.getAppColor(R.color.white));
            sendButton.setClickable(false);
        }
    }

    /**
     * Fetches the user's coin balance with the common request params. Only a result of 1 with
     * non-null data updates AppConfigManager; any other response leaves the stored balance as it
     * was.
     */
    private void loadCoinInfo() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        RequestParams rp = new RequestParams(params);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.USER_COIN), rp, new JSONHttpResponseHandler(CoinResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                if (httpBaseResponse.getResult() == 1) {
                    CoinResponse coinResponse = (CoinResponse) httpBaseResponse;
                    if (coinResponse.getData() != null) {
                        AppConfigManager.getInstance().setCoinBalance(coinResponse.getData().getCoin());

                    }
                }
            }
        });
    }


    private void resetState() {

    }

    /**
     * Guards dismiss so that listeners firing after the popup has closed do not repeat the
     * keyboard and focus teardown.
     */
    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void initViews() {
        keyboardLayout = rootView.findViewById(R.id.smooth_input_layout);
        keyboardLayout.setOnKeyboardChangeListener(new SmoothInputLayout.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean isShow) {
                // Dismisses only after the first keyboard open, and only when both the keyboard
                // and the input pane are closed, so switching from the keyboard to the emoji pane
                // keeps the popup open.
                if (isKeyboardPending && !isShow && !keyboardLayout.isInputPaneOpen()) {
                    //键盘/表情 隐藏 不可见
                    dismissIfShowing();
                }
            }
        });

        keyboardLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the layout's own listener closes the popup. Returning
                // false leaves the event unconsumed.
                dismissIfShowing();
                return false;
            }
        });

        sendLayout = rootView.findViewById(R.id.live_conversation_send_layout);
        inputEdit = rootView.findViewById(R.id.live_conversation_send_input);
        // ORs the flag into the layout's existing input type, so the declared type is kept and
        // only suggestions are turned off.
        inputEdit.setInputType(inputEdit.getInputType() | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        inputEdit.setOnClickListener(this);
        inputEdit.addTextChangedListener(new TextWatcher() {
            private int selectionEnd;
            private int selectionStart;
            private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Holds the full text after each edit, for the length check in afterTextChanged.
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = inputEdit.getSelectionStart();
                selectionEnd = inputEdit.getSelectionEnd();
                updateSendButton(inputEdit);
                // input is limited to 80 characters
                if (lastText.toString().length() > 80) {
                    // A cursor at 0 would give a negative delete start, so nothing is trimmed in
                    // that case.
                    if (selectionStart > 0) {
                        AppUtils.showToast(context.getResources().getString(R.string.live_input_tips));
                        // Deletes the character just before the cursor. For example, typing an
                        // 81st character at the end puts the cursor at 81, so the range 80 to 81
                        // is removed, leaving 80. setText then triggers this watcher again with 80
                        // characters, which passes the check.
                        s.delete(selectionStart - 1, selectionEnd);
                        inputEdit.setText(s);
                        // Replacing the text resets the cursor, so it is moved back to the end.
                        inputEdit.setSelection(s.length());
                    }
                }
            }
        });

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME action buttons can arrive without a key event; returning false leaves them
                // to default handling.
                if (event == null) {
                    return false;
                }
                // Enter is consumed on both key down and key up, but the message is sent only on
                // ACTION_UP, so one press sends once.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        sendInput();
                    }
                    return true;
                } else {
                    return false;
                }

            }
        });
        sendButton = rootView.findViewById(R.id.live_conversation_send_btn);
        sendButton.setOnClickListener(this);

    }

    /**
     * Trims before sending. For example, "  hi " becomes "hi", and whitespace-only input becomes
     * empty and is rejected with a toast.
     */
    private void sendInput() {
        String input = inputEdit.getText().toString();
        sendMessage(input.trim());
    }

    private void sendMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            AppUtils.showToast("消息内容不能为空");
            return;
        }
        if (isPrivateChat) {
            // The first argument marks the chat kind: 1 when isPrivateChat is set, 0 for the
            // public room.
            callback.showUserRank(1, msg);
        } else {
            callback.showUserRank(0, msg);
        }
        // The field is cleared before dismiss, so the next showInput starts without the sent text.
        clearInput();
        dismissIfShowing();
    }

    private void prepareAtMention(String toUserName) {
        loadCoinInfo();
        resetState();
        if (!TextUtils.isEmpty(toUserName)) {
            String input = String.valueOf("@" + toUserName + " ");
            inputEdit.setText(input);
            inputEdit.setSelection(input.length());
        }
        sendLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        try {
            // Reset before closeKeyboard so the keyboard-hidden event it triggers does not call
            // back into dismissIfShowing. Exceptions are printed, not thrown to the caller.
            isKeyboardPending = false;
            keyboardLayout.closeKeyboard(true);
            if (inputEdit != null) {
                inputEdit.clearFocus();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearInput() {
        inputEdit.setText("");
    }

    public boolean isKeyboardOpen() {
        return keyboardLayout.isKeyBoardOpen();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the field reopens the keyboard, for example after the emoji pane was shown.
            case R.id.live_conversation_send_input:
                keyboardLayout.showKeyboard();
                break;
            case R.id.live_conversation_send_btn:
                sendInput();
                break;
        }
    }

    public void showInput(View parent, int gravity, int x, int y, String msg) {
        showAtLocation(parent, gravity, x, y);
        prepareAtMention(msg);
        String text = RoomTextStore.getInstance().getText();
        if (!TextUtils.isEmpty(text)) {
            inputEdit.append(text);
        }

        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The popup may have been dismissed during the 225 ms delay. In that case the
                // keyboard is not opened and the pending flag stays false.
                if (!isShowing()) {
                    return;
                }
                isKeyboardPending = true;
                keyboardLayout.showKeyboard();
            }
        }, 225);
    }
}
