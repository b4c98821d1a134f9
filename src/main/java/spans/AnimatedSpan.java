package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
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
 * Draws a picture from the network (a gift's icon) in place of its item's placeholder text: the
 * room is kept at the item's size from the start, the picture is loaded from the item's url and,
 * once in (and for each frame of an animated one), the text view is redrawn on the main thread.
 */
public class AnimatedSpan extends ReplacementSpan {

    private final SpanClickHandler handler;
    private final TappableSpanItem item;
    private Drawable drawable;

    private final Drawable.Callback redraw = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            invalidateView();
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            handler.postAtTime(what, who, when);
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            handler.removeCallbacks(what, who);
        }
    };

    /**
     * @param handler     the main-thread handler the redraws go through
     * @param displayText the whole text shown
     * @param item        the picture drawn
     */
    public AnimatedSpan(SpanClickHandler handler, String displayText, TappableSpanItem item) {
        this.handler = handler;
        this.item = item;
        load();
    }

    private void load() {
        TextView textView = item.getTextView();
        if (textView == null || item.getUrl() == null) {
            return;
        }
        Glide.with(textView.getContext().getApplicationContext())
                .load(item.getUrl())
                .into(new CustomTarget<Drawable>(item.getWidth(), item.getHeight()) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        resource.setBounds(0, 0, item.getWidth(), item.getHeight());
                        resource.setCallback(redraw);
                        drawable = resource;
                        if (resource instanceof Animatable) {
                            ((Animatable) resource).start();
                        }
                        invalidateView();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        drawable = null;
                    }
                });
    }

    private void invalidateView() {
        final TextView textView = item.getTextView();
        if (textView != null) {
            handler.post(textView::invalidate);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt own = paint.getFontMetricsInt();
            int extra = Math.max(0, item.getHeight() - (own.descent - own.ascent));
            fm.ascent = own.ascent - extra / 2;
            fm.descent = own.descent + extra - extra / 2;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return item.getMarginStart() + item.getWidth();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (drawable == null) {
            return;
        }
        int height = item.getHeight();
        int pictureTop;
        if (item.getGravity() == 1) {
            pictureTop = top;
        } else if (item.getGravity() == 2) {
            pictureTop = top + (bottom - top - height) / 2;
        } else {
            pictureTop = bottom - height;
        }
        canvas.save();
        canvas.translate(x + item.getMarginStart(), pictureTop);
        drawable.draw(canvas);
        canvas.restore();
    }
}
