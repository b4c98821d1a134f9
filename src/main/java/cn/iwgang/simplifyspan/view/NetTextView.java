/*
 * A TextView that manages the AnimatedSpan objects in its text. setText collects those spans, and
 * they are attached while the view is in a window. They are detached when the view leaves the
 * window or when the text is replaced.
 */
package cn.iwgang.simplifyspan.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import span.AnimatedSpan;

public class NetTextView extends androidx.appcompat.widget.AppCompatTextView {

    private boolean hasSpans;

    private AnimatedSpan[] spans;

    public NetTextView(Context context) {
        this(context, null);
    }

    public NetTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(true);
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // While animated spans are present, any drawable invalidation redraws the whole view
        // instead of going through the superclass handling.
        if (hasSpans) {
            invalidate();
        } else {
            super.invalidateDrawable(who);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (spans != null) {
            for (AnimatedSpan span : spans) {
                span.attach();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spans != null) {
            for (AnimatedSpan span : spans) {
                span.detach();
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        hasSpans = false;
        // A non-null window token means the view is attached, so only spans that were attached get
        // detached. This keeps attach and detach paired with the window callbacks.
        if (spans != null && getWindowToken() != null) {
            for (AnimatedSpan span : spans) {
                span.detach();
            }
        }
        spans = null;
        if (text instanceof Spannable) {
            // Spans are collected over the whole text. Plain non-Spannable text leaves spans null
            // and hasSpans false.
            spans = ((Spanned) text).getSpans(0, text.length(), AnimatedSpan.class);
            hasSpans = spans.length > 0;
        }
        super.setText(text, type);
        // Spans are attached only after super.setText has installed the new text.
        if (spans != null && getWindowToken() != null) {
            for (AnimatedSpan span : spans) {
                span.attach();
            }
        }
    }
}
