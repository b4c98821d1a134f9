package rx.fuseable;

import rx.reactivestreams.Subscription;

/**
 * Combines the QueueFuseable and Subscription interfaces.
 *
 * @param <T> the element type
 */
public interface QueueSubscription<T> extends QueueFuseable<T>, Subscription {

}
