/*
 * Holds the result callback and a weak reference to the starting activity for the login handlers,
 * and turns their outcome into a callback call: onResult with the key on success, onError with the
 * authorized_fail text on failure.
 */
package app.login2;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.util.AppUtils;

import ui.callback.ResultCallback;

import yx.glo.pala.R;

public class LoginHandler {
    protected ResultCallback listener;
    /**
     * Weak, so a pending handler does not keep the activity from being collected.
     */
    protected WeakReference<Activity> activityRef;

    public LoginHandler(ResultCallback listener, Activity activity){
        this.listener = listener;
        activityRef = new WeakReference<>(activity);
    }

    public void notifySuccess(String key) {
        if (listener != null) {
            listener.onResult(false, key);
        }
    }

    public void notifyFailure() {
        if (listener != null) {
            listener.onError(null, AppUtils.getString(R.string.authorized_fail));
        }
    }
}
