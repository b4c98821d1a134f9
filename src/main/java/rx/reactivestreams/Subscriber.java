/*
 * Consumer side of a stream: onSubscribe hands over the Subscription used to request items or
 * cancel, and onNext delivers items. onComplete or onError ends the stream.
 */
package rx.reactivestreams;

public interface Subscriber<T> {

    void onSubscribe(Subscription s);

    void onNext(T t);

    void onComplete();

    void onError(Throwable t);
}
