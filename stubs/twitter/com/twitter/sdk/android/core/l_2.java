/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served here): Result, as the
 * app's build names it (l_2): the data (a) a successful call hands to its callback.
 */
package com.twitter.sdk.android.core;

public class l_2<T> {
    public final T a;

    public l_2(T data) {
        this.a = data;
    }
}
