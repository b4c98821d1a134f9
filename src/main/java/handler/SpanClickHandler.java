package handler;

/**
 * Marks the span built for a tappable picture of a built text as one that takes taps; the
 * built text hands a new one to each such span.
 */
public class SpanClickHandler {
}
