package rx.fuseable;

/**
 * A {@link SimpleQueue} that can negotiate a fusion mode with its consumer.
 *
 * @param <T> the element type
 */
public interface QueueFuseable<T> extends SimpleQueue<T> {

    /**
     * Request a fuseable mode.
     * @param requestedMode the fusion mode requested by the caller
     * @return the accepted mode
     */
    int requestFusion(int requestedMode);
}
