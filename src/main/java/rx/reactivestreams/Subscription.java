/*
 * Link from a Subscriber to its source: request(n) asks for n more items, and cancel stops
 * delivery.
 */
package rx.reactivestreams;

public interface Subscription {
    void cancel();

    void request(long n);
}
