package item;

import android.widget.TextView;

import java.util.List;

import base.BaseFragment;
import click.SpanClickListener;

/**
 * Makes a part of a message text clickable: a click goes to the page that shows the list, which
 * reads what was clicked from the text view's tags. The uri type names the kind of part clicked.
 * Text and background colours of 0 are unset (the builder gives it those of its tip).
 */
public class ClickableSpanItem extends SpanItem {

    private final TextView textView;
    private final BaseFragment listener;
    private int textColor;
    private int bgColor;
    private String uriType;
    private List<SpanClickListener> clickListeners;

    public ClickableSpanItem(TextView textView, BaseFragment listener) {
        super(null);
        this.textView = textView;
        this.listener = listener;
    }

    public TextView getTextView() {
        return textView;
    }

    /** Tells the page that shows the text that this part of it was clicked. */
    public void onClick() {
        if (listener != null) {
            listener.onSpanClick(textView);
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getUriType() {
        return uriType;
    }

    public ClickableSpanItem setUriType(String uriType) {
        this.uriType = uriType;
        return this;
    }

    public List<SpanClickListener> getClickListeners() {
        return clickListeners;
    }

    public void setClickListeners(List<SpanClickListener> clickListeners) {
        this.clickListeners = clickListeners;
    }
}
