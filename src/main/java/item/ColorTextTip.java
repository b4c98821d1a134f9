package item;

import android.widget.TextView;

/**
 * A coloured part of a built text. Bound to a text view it takes the view's text size (times its
 * scale) and is lined up with the rest of the line by its align type (1 top, 2 middle, 3 or
 * other: plain). With a click item the part is clickable.
 */
public class ColorTextTip extends SpanItem {

    private final int textColor;
    private int bgColor;
    private boolean underline;
    private boolean strikethrough;
    private boolean bold;
    private boolean italic;
    private int typefaceStyle;
    private TextView textView;
    private int alignType;
    private float scale = 1.0f;
    private ClickableSpanItem clickItem;

    public ColorTextTip(String text, int textColor) {
        super(text);
        this.textColor = textColor;
    }

    public ColorTextTip bindTo(TextView textView, int alignType) {
        this.textView = textView;
        this.alignType = alignType;
        return this;
    }

    public ColorTextTip setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public ColorTextTip setClickSpan(ClickableSpanItem clickItem) {
        this.clickItem = clickItem;
        return this;
    }

    public ClickableSpanItem getClickItem() {
        return clickItem;
    }

    /**
     * The bound view's text size in dip times the scale; 0 when no view is bound (the text keeps
     * the view's own size).
     */
    public float getTextSize() {
        if (textView == null) {
            return 0f;
        }
        float density = textView.getResources().getDisplayMetrics().density;
        return textView.getTextSize() / density * scale;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public int getTypefaceStyle() {
        return typefaceStyle;
    }

    public TextView getTextView() {
        return textView;
    }

    public int getAlignType() {
        return alignType;
    }
}
