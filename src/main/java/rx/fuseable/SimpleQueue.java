package rx.fuseable;

/**
 * Minimal queue used for fusion.
 *
 * @param <T> the element type
 */
public interface SimpleQueue<T> {
    /**
     * Offer a value.
     * @param value the value to offer
     * @return true on success
     */
    boolean offer(T value);

    /**
     * Poll a value.
     * @return the value polled
     * @throws Exception if polling fails
     */
    T poll() throws Exception;

    /**
     * @return true if this queue is empty
     */
    boolean isEmpty();

    /**
     * Clears the queue.
     */
    void clear();
}
