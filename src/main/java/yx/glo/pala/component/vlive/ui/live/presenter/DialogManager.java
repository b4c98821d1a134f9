/*
 * Tracks the dialogs shown for one activity and closes them all when that activity is destroyed.
 * show() checks the activity and the dialog, then posts to the UI thread. There it binds dismiss
 * and cancel listeners, pushes the dialog onto a stack and shows it. A dismissed or cancelled
 * dialog is popped only if it is on top. On destroy, a registered lifecycle callback dismisses
 * everything still tracked and then unregisters itself.
 */
package yx.glo.pala.component.vlive.ui.live.presenter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.mt.logan.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

public class DialogManager {
    /**
     * Held weakly so that this manager does not keep a finished activity in memory; every use must
     * cope with get() returning null.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Used as a stack: push, peek and pop all work at the head, so the newest dialog is on top.
     */
    private final Deque<Dialog> dialogQueue = new ArrayDeque<>();

    public DialogManager(@NonNull Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        registerLifecycle(activity);
    }

    private void dismissDialog(Dialog dialog) {
        try {
            // The listeners are cleared first so that dismissing here does not call
            // removeFromQueue on a stack that dismissAllDialogs has already cleared.
            dialog.setOnDismissListener(null);
            dialog.setOnCancelListener(null);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.error("DialogManager", "Dialog dismiss failed", e);
        }
    }

    private void showDialog(Dialog dialog) {
        try {
            bindDialogListeners(dialog);
            // The dialog is pushed before show(), so a dismiss fired at any point after showing
            // finds it on top.
            dialogQueue.push(dialog);
            dialog.show();
        } catch (Exception e) {
            LogUtils.error("DialogManager", "Dialog show failed", e);
        }
    }

    private boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void bindDialogListeners(Dialog dialog) {
        dialog.setOnDismissListener(this::removeFromQueue);
        dialog.setOnCancelListener(this::removeFromQueue);
    }

    private void registerLifecycle(Activity activity) {
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity act) {
                // These callbacks fire for every activity in the application, so only the
                // destruction of the managed instance, matched by identity, triggers cleanup.
                if (activityRef.get() != null && act == activityRef.get()) {
                    dismissAllDialogs();
                    // Unregistering stops the Application from keeping this callback, and through
                    // it this manager, alive after the activity is gone.
                    act.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity act, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity act) {
            }

            @Override
            public void onActivityResumed(Activity act) {
            }

            @Override
            public void onActivityPaused(Activity act) {
            }

            @Override
            public void onActivityStopped(Activity act) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity act, Bundle bundle) {
            }
        });
    }

    private void removeFromQueue(DialogInterface dialog) {
        // A dialog that is not on top is left in place. For example, with A shown and then B,
        // dismissing A leaves both tracked, because B is on top; A then stays until
        // dismissAllDialogs.
        if (!dialogQueue.isEmpty() && dialogQueue.peek() == dialog) {
            dialogQueue.pop();
        }
    }

    public void dismissAllDialogs() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // The stack is copied and cleared on the calling thread, so the dismissals queued for the
        // UI thread run on a fixed snapshot.
        Deque<Dialog> dialogsToDismiss = new ArrayDeque<>(dialogQueue);
        dialogQueue.clear();

        activity.runOnUiThread(() -> dismissAll(dialogsToDismiss));
    }

    private void dismissAll(Deque<Dialog> dialogs) {
        for (Dialog dialog : dialogs) {
            dismissDialog(dialog);
        }
    }

    public void show(Dialog dialog) {
        Activity activity = activityRef.get();
        // A null dialog, one already showing, or a finishing or destroyed activity is logged and
        // ignored.
        if (isActivityInvalid(activity) || dialog == null || dialog.isShowing()) {
            LogUtils.warn("DialogManager", "Attempt to show invalid dialog");
            return;
        }
        activity.runOnUiThread(() -> showDialog(dialog));
    }
}
