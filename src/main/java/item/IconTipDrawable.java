package item;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.DynamicDrawableSpan;

/**
 * An icon in a built text: a bitmap drawn at the given size (px) in place of its placeholder text,
 * with margins on both sides and lined up with the line by its gravity (1 top, 2 middle, other:
 * bottom). The builder shrinks a larger bitmap to that size before it is drawn.
 */
public class IconTipDrawable extends SpanItem {

    private final Context context;
    private Bitmap bitmap;
    private final int width;
    private final int height;
    private int marginStart;
    private int marginEnd;
    private int gravity;
    private boolean clickable;

    public IconTipDrawable(Context context, Bitmap bitmap, int width, int height) {
        super(" ");
        this.context = context;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    public IconTipDrawable setMarginStart(int marginStart) {
        this.marginStart = marginStart;
        return this;
    }

    public IconTipDrawable setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
        return this;
    }

    public IconTipDrawable setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Callers that lay out left to right give the start and end margins as left and right. */
    public IconTipDrawable setMarginLeft(int marginLeft) {
        return setMarginStart(marginLeft);
    }

    public IconTipDrawable setMarginRight(int marginRight) {
        return setMarginEnd(marginRight);
    }

    /** Alignment as DynamicDrawableSpan numbers it: 2 (ALIGN_CENTER) is the middle, as gravity 2. */
    public IconTipDrawable setAlignment(int alignment) {
        return setGravity(alignment == DynamicDrawableSpan.ALIGN_BASELINE ? DynamicDrawableSpan.ALIGN_BOTTOM : alignment);
    }

    public IconTipDrawable setAlign(int align) {
        return setGravity(align);
    }

    public Context getContext() {
        return context;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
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

    public int getMarginEnd() {
        return marginEnd;
    }

    public int getGravity() {
        return gravity;
    }

    /** Whether a click on the clickable part around the icon reaches it. */
    public boolean isClickable() {
        return clickable;
    }
}
