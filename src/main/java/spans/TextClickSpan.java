package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import click.SpanClickListener;
import item.SpanStyleItem;

/**
 * Draws a label item: its text in its colour and size over its background bitmap (when enabled),
 * in a box of the item's icon size (or the text's own size), between its margins, lined up with
 * the line by its gravity (1 top, 2 middle, other: bottom).
 */
public class TextClickSpan extends ReplacementSpan implements SpanClickListener {

    private final SpanStyleItem item;

    /**
     * @param displayText the whole text shown
     * @param item        the label drawn
     */
    public TextClickSpan(String displayText, SpanStyleItem item) {
        this.item = item;
    }

    private Paint labelPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setColor(item.getTextColor());
        if (item.getTextSize() > 0) {
            p.setTextSize(item.getTextSize());
        }
        return p;
    }

    private int boxWidth(Paint p) {
        return item.getIconWidth() > 0 ? item.getIconWidth() : (int) Math.ceil(p.measureText(item.getText()));
    }

    private int boxHeight(Paint p) {
        if (item.getIconHeight() > 0) {
            return item.getIconHeight();
        }
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = labelPaint(paint);
        if (fm != null) {
            Paint.FontMetricsInt own = paint.getFontMetricsInt();
            int height = boxHeight(p);
            int lineHeight = own.descent - own.ascent;
            int extra = Math.max(0, height - lineHeight);
            fm.ascent = own.ascent - extra / 2;
            fm.descent = own.descent + extra - extra / 2;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return item.getMarginStart() + boxWidth(p) + item.getMarginEnd();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = labelPaint(paint);
        int width = boxWidth(p);
        int height = boxHeight(p);
        int boxTop;
        if (item.getGravity() == 1) {
            boxTop = top;
        } else if (item.getGravity() == 2) {
            boxTop = top + (bottom - top - height) / 2;
        } else {
            boxTop = bottom - height;
        }
        int left = (int) x + item.getMarginStart();
        if (item.isBackgroundEnabled() && item.getBgBitmap() != null && !item.getBgBitmap().isRecycled()) {
            canvas.drawBitmap(item.getBgBitmap(), null, new Rect(left, boxTop, left + width, boxTop + height), paint);
        }
        // The text is centred in the box.
        Paint.FontMetrics fm = p.getFontMetrics();
        float textWidth = p.measureText(item.getText());
        float baseline = boxTop + height / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(item.getText(), left + (width - textWidth) / 2f, baseline, p);
    }
}
