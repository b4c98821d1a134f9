package spans;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import click.SpanClickListener;
import item.IconTipDrawable;

/**
 * Draws an icon item's bitmap in place of its placeholder text, at the item's size, between its
 * margins, lined up with the line by its gravity (1 top, 2 middle, other: bottom).
 */
public class ImageSpanImpl extends ReplacementSpan implements SpanClickListener {

    private final IconTipDrawable item;

    /**
     * @param displayText the whole text shown
     * @param item        the icon drawn
     */
    public ImageSpanImpl(String displayText, IconTipDrawable item) {
        this.item = item;
    }

    private int iconWidth() {
        return item.getWidth() > 0 ? item.getWidth() : item.getBitmap().getWidth();
    }

    private int iconHeight() {
        return item.getHeight() > 0 ? item.getHeight() : item.getBitmap().getHeight();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int height = iconHeight();
        if (fm != null) {
            Paint.FontMetricsInt own = paint.getFontMetricsInt();
            int lineHeight = own.descent - own.ascent;
            if (height > lineHeight) {
                // A taller icon makes the line taller, evenly above and below.
                int extra = height - lineHeight;
                fm.ascent = own.ascent - extra / 2;
                fm.descent = own.descent + extra - extra / 2;
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            } else {
                fm.ascent = own.ascent;
                fm.descent = own.descent;
                fm.top = own.top;
                fm.bottom = own.bottom;
            }
        }
        return item.getMarginStart() + iconWidth() + item.getMarginEnd();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Bitmap bitmap = item.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int width = iconWidth();
        int height = iconHeight();
        int iconTop;
        if (item.getGravity() == 1) {
            iconTop = top;
        } else if (item.getGravity() == 2) {
            iconTop = top + (bottom - top - height) / 2;
        } else {
            iconTop = bottom - height;
        }
        int left = (int) x + item.getMarginStart();
        canvas.drawBitmap(bitmap, null, new Rect(left, iconTop, left + width, iconTop + height), paint);
    }
}
