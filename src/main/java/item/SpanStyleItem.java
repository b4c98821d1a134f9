package item;

import android.graphics.Bitmap;

/**
 * A label in a built text: its text drawn in its colour and size (px) over a background bitmap
 * (a level badge), sized to the icon size, with margins on both sides and lined up with the line
 * by its gravity (1 top, 2 middle, other: bottom).
 */
public class SpanStyleItem extends SpanItem {

    private final int textColor;
    private final int textSize;
    private final Bitmap bgBitmap;
    private boolean backgroundEnabled;
    private int gravity;
    private int iconWidth;
    private int iconHeight;
    private int marginStart;
    private int marginEnd;
    private boolean clickable;

    public SpanStyleItem(String text, int textColor, int textSize, Bitmap bgBitmap) {
        super(text);
        this.textColor = textColor;
        this.textSize = textSize;
        this.bgBitmap = bgBitmap;
    }

    /** The label is drawn over its background bitmap. */
    public SpanStyleItem setBackgroundEnabled() {
        this.backgroundEnabled = true;
        return this;
    }

    public SpanStyleItem setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SpanStyleItem setIconSize(int width, int height) {
        this.iconWidth = width;
        this.iconHeight = height;
        return this;
    }

    public SpanStyleItem setMarginStart(int marginStart) {
        this.marginStart = marginStart;
        return this;
    }

    public SpanStyleItem setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public int getGravity() {
        return gravity;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getMarginStart() {
        return marginStart;
    }

    public int getMarginEnd() {
        return marginEnd;
    }

    /** Whether a click on the clickable part around the label reaches it. */
    public boolean isClickable() {
        return clickable;
    }
}
