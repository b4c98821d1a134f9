package rx.fuseable;

/**
 * Union interface for {@link io.reactivex.disposables.Disposable} and {@link QueueFuseable}.
 * @param <T> the value type
 */
public interface QueueDisposable<T> extends QueueFuseable<T>, io.reactivex.disposables.Disposable {
}
