package item;

/**
 * A ready-made span (any android.text span) set over its text as it is, with its own span flags.
 */
public class DrawableSpanItem extends SpanItem {

    private final Object span;
    private final int flags;

    public DrawableSpanItem(String text, Object span, int flags) {
        super(text);
        this.span = span;
        this.flags = flags;
    }

    public Object getSpan() {
        return span;
    }

    public int getFlags() {
        return flags;
    }
}
