/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): LineLoginApi, as the
 * app's build names it (a_2). b and c make the intent that starts a LINE sign-in (through the LINE
 * app, or through the browser only); d reads its result from the intent the sign-in returns.
 * Nothing here signs in: a returned intent without a token, or none at all, ends cancelled the
 * way the SDK reports a sign-in the user left.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.Scope;

import java.util.ArrayList;

public class a_2 {
    static final String AUTH_ACTIVITY = "com.linecorp.linesdk.auth.internal.LineAuthenticationActivity";
    static final String EXTRA_CHANNEL_ID = "channel_id";
    static final String EXTRA_SCOPES = "scopes";
    static final String EXTRA_ONLY_WEB_LOGIN = "only_web_login";
    static final String EXTRA_ACCESS_TOKEN = "access_token";

    private a_2() {
    }

    public static Intent b(Context context, String channelId, LineAuthenticationParams params) {
        return loginIntent(context, channelId, params, false);
    }

    public static Intent c(Context context, String channelId, LineAuthenticationParams params) {
        return loginIntent(context, channelId, params, true);
    }

    public static LineLoginResult d(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null,
                    new LineApiError(-1, "Callback intent is null"));
        }
        String token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (token == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, LineApiError.DEFAULT);
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineCredential(new LineAccessToken(token)), LineApiError.DEFAULT);
    }

    private static Intent loginIntent(Context context, String channelId, LineAuthenticationParams params,
                                      boolean onlyWebLogin) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.getScopes()) {
            scopes.add(scope.getCode());
        }
        return new Intent()
                .setClassName(context, AUTH_ACTIVITY)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putStringArrayListExtra(EXTRA_SCOPES, scopes)
                .putExtra(EXTRA_ONLY_WEB_LOGIN, onlyWebLogin);
    }
}
