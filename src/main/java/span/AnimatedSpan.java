package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import handler.SpanClickHandler;
import item.TappableSpanItem;

/**
 * The picture of a TappableSpanItem inside a text: it takes the item's size plus its padding and
 * start margin, loads the item's URL into its text view, and draws the loaded picture aligned to
 * the line as the item says. An animated picture (gif, webp) plays while the span is attached
 * (NetTextView attaches it with its window) and redraws the text view frame by frame.
 */
public class AnimatedSpan extends ReplacementSpan {

    private final SpanClickHandler clickHandler;
    private final String displayText;
    private final TappableSpanItem item;
    private Drawable drawable;
    private Drawable.Callback drawableCallback;
    private boolean attached;
    private boolean requested;

    public AnimatedSpan(SpanClickHandler clickHandler, String displayText, TappableSpanItem item) {
        this.clickHandler = clickHandler;
        this.displayText = displayText;
        this.item = item;
    }

    private void load() {
        if (requested) {
            return;
        }
        requested = true;
        final TextView textView = item.getTextView();
        if (textView == null) {
            return;
        }
        Glide.with(textView).load(item.getUrl()).into(new CustomTarget<Drawable>(item.getWidth(), item.getHeight()) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, item.getWidth(), item.getHeight());
                drawableCallback = new Drawable.Callback() {
                    @Override
                    public void invalidateDrawable(@NonNull Drawable who) {
                        textView.invalidate();
                    }

                    @Override
                    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
                        textView.postDelayed(what, when - SystemClock.uptimeMillis());
                    }

                    @Override
                    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
                        textView.removeCallbacks(what);
                    }
                };
                resource.setCallback(drawableCallback);
                drawable = resource;
                if (attached && resource instanceof Animatable) {
                    ((Animatable) resource).start();
                }
                textView.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                drawable = null;
            }
        });
    }

    /** Starts an animated picture; NetTextView calls this when it is attached to its window. */
    public void attach() {
        attached = true;
        load();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    /** Stops an animated picture; NetTextView calls this when it leaves its window. */
    public void detach() {
        attached = false;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        load();
        int padding = item.getPadding();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int height = item.getHeight() + padding * 2;
            int textHeight = pfm.descent - pfm.ascent;
            if (height > textHeight) {
                int extra = height - textHeight;
                fm.ascent = pfm.ascent - extra / 2;
                fm.descent = pfm.descent + (extra - extra / 2);
            } else {
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
            }
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return item.getMarginStart() + item.getWidth() + padding * 2 + item.getMarginEnd();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        if (drawable == null) {
            return;
        }
        int height = item.getHeight();
        float left = x + item.getMarginStart() + item.getPadding();
        float drawTop;
        switch (item.getAlignment()) {
            case DynamicDrawableSpan.ALIGN_BASELINE:
                drawTop = y - height;
                break;
            case DynamicDrawableSpan.ALIGN_CENTER:
                drawTop = top + (bottom - top - height) / 2f;
                break;
            default:
                drawTop = bottom - height - item.getPadding();
                break;
        }
        canvas.save();
        canvas.translate(left, drawTop);
        drawable.draw(canvas);
        canvas.restore();
    }
}
