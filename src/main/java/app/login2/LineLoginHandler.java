/*
 * Starts a LINE login that asks only for the profile scope and reports the returned access token
 * string to the result callback. onFinish launches the login intent with request code 300, and
 * onActivityResult passes matching results to handleLoginResult, which maps the result status to
 * success or failure. A cancel is reported as an ordinary failure, not through a separate cancel
 * path.
 */
package app.login2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.linecorp.linesdk.auth.a_2;

import java.util.Arrays;

import com.linecorp.linesdk.Scope;

import app.util.AppUtils;

import ui.callback.ActivityResultListener;
import ui.callback.ResultCallback;

import yx.glo.pala.R;

public class LineLoginHandler extends LoginHandler implements ActivityResultListener {

    public LineLoginHandler(Activity activity, ResultCallback listener) {
        super(listener,activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 300 must match the request code used in onFinish.
        if (requestCode == 300) {
            FragmentActivity act=(FragmentActivity) activityRef.get();
            handleLoginResult(data, act);
        }

    }

    @Override
    public void onFinish() {
        Activity activity = activityRef.get();
        if (activity == null) {
            notifyFailure();
            return;
        }
        // If building or launching the intent from a_2.b throws, the catch builds one from a_2.c
        // with the same channel and scope and launches that instead; an exception there is not
        // caught.
        try {
            String channelId = "LINE_CHANNEL_ID";
            Intent loginIntent = a_2.b(
                    activity,
                    channelId,
                    new LineAuthenticationParams.b_2()
                            .f(Arrays.asList(Scope.PROFILE))
                            .e());
            activity.startActivityForResult(loginIntent, 300);
        } catch (Exception e) {
            String channelId = "LINE_CHANNEL_ID";
            Intent loginIntent = a_2.c(
                    activity,
                    channelId,
                    new LineAuthenticationParams.b_2()
                            .f(Arrays.asList(Scope.PROFILE))
                            .e());
            activity.startActivityForResult(loginIntent, 300);
        }
    }

    public void handleLoginResult(Intent data, FragmentActivity activity) {
        LineLoginResult result = a_2.d(data);
        // SUCCESS still needs a non-empty token string to be reported as success.
        switch (result.g()) {
            case SUCCESS:

                LineAccessToken accessToken = result.f().a();
                // With no token object, only a toast is shown and the listener is not called.
                if (accessToken == null) {
                    AppUtils.showToast(R.string.authorized_fail);
                } else {
                    String token = accessToken.a();
                    if (!TextUtils.isEmpty(token)) {
                        notifySuccess(token);
                    } else {
                        notifyFailure();
                    }

                }
                break;
            // Cancel goes through notifyFailure, so callers see the same message as for an error.
            case CANCEL:
                notifyFailure();
                break;
            // Any other status also fails and logs the value of result.e().
            default:
                notifyFailure();
                Log.e("ERROR", result.e().toString());
                break;
        }
    }
}
