package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable stretch of text drawn in its own colour (or the text view's link colour when none
 * is given) and without the underline; the subclass says what a tap does.
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    private final Integer color;

    public ColorClickableSpan() {
        this.color = null;
    }

    public ColorClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color != null ? color : ds.linkColor);
        ds.setUnderlineText(false);
    }
}
