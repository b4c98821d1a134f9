package click;

/**
 * A span inside a clickable part of a built text (an image or a label) that the clickable part
 * reaches when it is clicked.
 */
public interface SpanClickListener {
}
