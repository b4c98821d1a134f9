package item;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.DynamicDrawableSpan;

/**
 * A small picture set into a built text (an icon before a title, a coin after a price): the
 * bitmap drawn at the given size, with margins on either side, aligned to the line by its
 * alignment (DynamicDrawableSpan's ALIGN_*; gravity and align name the same value). It takes the
 * place of one character.
 */
public class IconTipDrawable extends SpanItem {

    private final Context context;
    private Bitmap bitmap;
    private final int width;
    private final int height;
    private int marginLeft;
    private int marginRight;
    private int alignment = DynamicDrawableSpan.ALIGN_BOTTOM;
    private boolean clickable;

    public IconTipDrawable(Context context, Bitmap bitmap, int width, int height) {
        super("\uFFFC");
        this.context = context;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    public IconTipDrawable setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public IconTipDrawable setMarginRight(int marginRight) {
        this.marginRight = marginRight;
        return this;
    }

    public IconTipDrawable setMarginStart(int marginStart) {
        return setMarginLeft(marginStart);
    }

    public IconTipDrawable setMarginEnd(int marginEnd) {
        return setMarginRight(marginEnd);
    }

    public IconTipDrawable setGravity(int gravity) {
        return setAlignment(gravity);
    }

    public IconTipDrawable setAlign(int align) {
        return setAlignment(align);
    }

    public IconTipDrawable setAlignment(int alignment) {
        this.alignment = alignment;
        return this;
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

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getAlignment() {
        return alignment;
    }

    public boolean isClickable() {
        return clickable;
    }
}
