package item;

import android.text.style.DynamicDrawableSpan;
import android.widget.TextView;

/**
 * A picture loaded from a URL into a built text (a gift, a badge): shown at the given size in the
 * text view it belongs to, with padding and start and end margins, aligned to the line by its alignment
 * (DynamicDrawableSpan's ALIGN_*; gravity and align name the same value). The text view is kept
 * so the picture can redraw it once loaded and while it animates. It takes the place of one
 * character.
 */
public class TappableSpanItem extends SpanItem {

    private final TextView textView;
    private final String url;
    private final int width;
    private final int height;
    private int padding;
    private int marginStart;
    private int marginEnd;
    private int alignment = DynamicDrawableSpan.ALIGN_BOTTOM;

    public TappableSpanItem(TextView textView, String url, int width, int height) {
        super("\uFFFC");
        this.textView = textView;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public TappableSpanItem setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public TappableSpanItem setMarginStart(int marginStart) {
        this.marginStart = marginStart;
        return this;
    }

    public TappableSpanItem setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
        return this;
    }

    public TappableSpanItem setGravity(int gravity) {
        return setAlignment(gravity);
    }

    public TappableSpanItem setAlign(int align) {
        return setAlignment(align);
    }

    public TappableSpanItem setAlignment(int alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextView getTextView() {
        return textView;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPadding() {
        return padding;
    }

    public int getMarginStart() {
        return marginStart;
    }

    public int getMarginEnd() {
        return marginEnd;
    }

    public int getAlignment() {
        return alignment;
    }
}
