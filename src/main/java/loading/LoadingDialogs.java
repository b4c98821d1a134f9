package loading;

import android.content.Context;

/**
 * Makes, shows and closes the loading dialogs of requests.
 */
public final class LoadingDialogs {

    private LoadingDialogs() {
    }

    /** A loading dialog with this message, not shown yet. */
    public static LoadingDialog create(Context context, String message, boolean cancelable) {
        return new LoadingDialog(context, message, cancelable);
    }

    /** A loading dialog with this message, shown at once. */
    public static LoadingDialog show(Context context, String message, boolean cancelable) {
        LoadingDialog dialog = create(context, message, cancelable);
        dialog.show();
        return dialog;
    }

    public static LoadingDialog showLoading(Context context, String message, boolean cancelable) {
        return show(context, message, cancelable);
    }

    public static void dismiss(DelayedLoadingDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
