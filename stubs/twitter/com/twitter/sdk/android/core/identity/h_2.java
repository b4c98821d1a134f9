/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served here):
 * TwitterAuthClient, as the app's build names it (h_2). a starts the OAuth sign-in (through the
 * Twitter app when installed, else the web flow) under request code d(); f takes the activity
 * result. A result that is not RESULT_OK with a token, as when the user backs out, fails with
 * "Authorize failed.", which is how Twitter Kit reports a cancelled sign-in.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.b_2;
import com.twitter.sdk.android.core.l_2;
import com.twitter.sdk.android.core.r_2;

public class h_2 {
    static final int REQUEST_CODE = 140;
    static final String TWITTER_PACKAGE = "com.twitter.android";
    static final String SSO_ACTIVITY = "com.twitter.android.SingleSignOnActivity";
    static final String WEB_ACTIVITY = "com.twitter.sdk.android.core.identity.OAuthActivity";
    static final String EXTRA_TOKEN = "tk";
    static final String EXTRA_TOKEN_SECRET = "ts";
    static final String EXTRA_USER_ID = "user_id";

    private b_2<r_2> pending;

    public int d() {
        return REQUEST_CODE;
    }

    public void a(Activity activity, b_2<r_2> callback) {
        if (activity.isFinishing()) {
            callback.c(new TwitterException("Cannot authorize, activity is finishing."));
            return;
        }
        if (pending != null) {
            callback.c(new TwitterException("Authorize already in progress"));
            return;
        }
        pending = callback;
        Intent intent = new Intent();
        if (twitterInstalled(activity)) {
            intent.setClassName(TWITTER_PACKAGE, SSO_ACTIVITY);
        } else {
            intent.setClassName(activity, WEB_ACTIVITY);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void f(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        b_2<r_2> callback = pending;
        pending = null;
        String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null) {
            TwitterAuthToken authToken = new TwitterAuthToken(token, data.getStringExtra(EXTRA_TOKEN_SECRET));
            callback.d(new l_2<>(new r_2(authToken, data.getLongExtra(EXTRA_USER_ID, 0L))));
        } else {
            callback.c(new TwitterException("Authorize failed."));
        }
    }

    private static boolean twitterInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(TWITTER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
