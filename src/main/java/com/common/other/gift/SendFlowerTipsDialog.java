package com.common.other.gift;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import dialog.BaseDialog;

import yx.glo.pala.R;

/**
 * Asks before a gift goes out: shows the gift's name and number (and its price, when one is
 * given); confirming closes the dialog and tells the callback, cancelling only closes it.
 */
public class SendFlowerTipsDialog extends BaseDialog {

    public interface Callback {
        void onConfirm();
    }

    private final Callback callback;

    public SendFlowerTipsDialog(Context context, String giftName, int number, int price, int type, Callback callback) {
        super(context, false, R.style.msDialogTheme);
        this.callback = callback;
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_send_flower_tips);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));

        TextView text = findViewById(R.id.send_flower_tips_text);
        text.setText(giftName + " x" + number + (price > 0 ? " (" + price * number + ")" : ""));
        findViewById(R.id.send_flower_tips_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.send_flower_tips_confirm).setOnClickListener(v -> {
            dismiss();
            if (this.callback != null) {
                this.callback.onConfirm();
            }
        });
    }
}
