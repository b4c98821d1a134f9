/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served here):
 * TwitterAuthToken, the OAuth token of a Twitter session (b = token, a() = expired).
 */
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String b;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.b = token;
        this.secret = secret;
    }

    /** Twitter OAuth 1.0a tokens carry no expiry date, so a token never counts as expired. */
    public boolean a() {
        return false;
    }
}
