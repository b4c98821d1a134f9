package spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import item.ClickableSpanItem;

/**
 * The clickable part of a built text: drawn in its item's text and background colours (0: the
 * text view's own) without underline; a click goes to the item.
 */
public class ClickableSpanImpl extends ClickableSpan {

    private final ClickableSpanItem item;

    public ClickableSpanImpl(ClickableSpanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(@NonNull View widget) {
        item.onClick();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (item.getTextColor() != 0) {
            ds.setColor(item.getTextColor());
        }
        if (item.getBgColor() != 0) {
            ds.bgColor = item.getBgColor();
        }
        ds.setUnderlineText(false);
    }
}
