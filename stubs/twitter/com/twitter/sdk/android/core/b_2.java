/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served here): Callback, as
 * the app's build names it (b_2): d = success, c = failure.
 */
package com.twitter.sdk.android.core;

public abstract class b_2<T> {
    public abstract void d(l_2<T> result);

    public abstract void c(TwitterException exception);
}
