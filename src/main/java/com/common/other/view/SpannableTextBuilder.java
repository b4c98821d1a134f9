/*
 * Accumulates text into one SpannableStringBuilder created at construction. appendText returns the
 * builder so calls can chain, and getSpannable returns that same live instance, not a copy.
 */
package com.common.other.view;

import android.content.Context;
import android.text.SpannableStringBuilder;

public class SpannableTextBuilder {

    private Context context;

    private SpannableStringBuilder spannable;

    public SpannableTextBuilder(Context context) {
        this.context = context;
        this.spannable = new SpannableStringBuilder();
    }

    public SpannableStringBuilder getSpannable() {
        return spannable;
    }

    public SpannableTextBuilder appendText(String text) {
        spannable.append(text);
        return this;
    }


}
