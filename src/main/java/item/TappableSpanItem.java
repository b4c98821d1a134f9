package item;

import android.widget.TextView;

/**
 * A picture from the network in a built text (a gift's icon): loaded from its url and drawn at the
 * given size (px) in place of its placeholder text in the text view, with a start margin and lined
 * up with the line by its gravity (1 top, 2 middle, other: bottom).
 */
public class TappableSpanItem extends SpanItem {

    private final TextView textView;
    private final String url;
    private final int width;
    private final int height;
    private int marginStart;
    private int gravity;

    public TappableSpanItem(TextView textView, String url, int width, int height) {
        super(" ");
        this.textView = textView;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public TappableSpanItem setMarginStart(int marginStart) {
        this.marginStart = marginStart;
        return this;
    }

    public TappableSpanItem setGravity(int gravity) {
        this.gravity = gravity;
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

    public int getMarginStart() {
        return marginStart;
    }

    public int getGravity() {
        return gravity;
    }
}
