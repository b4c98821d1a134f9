package go;

import android.content.Context;

import app.dialogs.ConfirmDialog2;
import loading.LoadingDialog;
import loading.LoadingDialogs;

/**
 * The two stock dialogs of the chat and comment screens: a confirm dialog (built, not shown) whose
 * buttons report to a callback, and a loading dialog shown at once.
 */
public class DialogHelper {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public static ConfirmDialog2 showConfirm(Context context, String title, String message, boolean cancelable, final Callback callback) {
        ConfirmDialog2 dialog = new ConfirmDialog2(context, title, message, new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    callback.onConfirm();
                } else {
                    callback.onCancel();
                }
            }
        });
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static LoadingDialog showLoading(Context context, String message, boolean cancelable) {
        return LoadingDialogs.showLoading(context, message, cancelable);
    }
}
