/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served here): TwitterSession,
 * as the app's build names it (r_2): a() = auth token, c() = user id.
 */
package com.twitter.sdk.android.core;

public class r_2 {
    private final TwitterAuthToken authToken;
    private final long userId;

    public r_2(TwitterAuthToken authToken, long userId) {
        this.authToken = authToken;
        this.userId = userId;
    }

    public TwitterAuthToken a() {
        return authToken;
    }

    public long c() {
        return userId;
    }
}
