// Stand-in for SimplifySpan (cn.iwgang.simplifyspan.customspan.CustomAbsoluteSizeSpan), which no
// served repository has: a text size (in dip) for a part of a text view's text that lines that
// part up with the rest of the line at the top (align 1) or the middle (align 2) rather than on
// the baseline.
package cn.iwgang.simplifyspan.customspan;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public class CustomAbsoluteSizeSpan extends AbsoluteSizeSpan {

    private static final int ALIGN_TOP = 1;
    private static final int ALIGN_CENTER = 2;

    private final String normalSizeText;
    private final String text;
    private final TextView textView;
    private final int align;

    /**
     * @param normalSizeText the whole text shown
     * @param text           the part this size is for
     * @param size           the part's size in dip
     * @param textView       the view that shows the text (its own size is the rest's)
     * @param align          1: top, 2: middle, other: baseline
     */
    public CustomAbsoluteSizeSpan(String normalSizeText, String text, int size, TextView textView, int align) {
        super(size, true);
        this.normalSizeText = normalSizeText;
        this.text = text;
        this.textView = textView;
        this.align = align;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // A part that is the whole text has nothing to line up with.
        if (textView == null || normalSizeText == null || normalSizeText.equals(text)) {
            return;
        }
        Paint.FontMetrics normal = textView.getPaint().getFontMetrics();
        Paint.FontMetrics own = ds.getFontMetrics();
        if (align == ALIGN_TOP) {
            ds.baselineShift += (int) (normal.ascent - own.ascent);
        } else if (align == ALIGN_CENTER) {
            ds.baselineShift += (int) ((normal.ascent + normal.descent - own.ascent - own.descent) / 2);
        }
    }
}
