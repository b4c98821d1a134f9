/*
 * Reports a result with a success flag, an error along with the name of the method it came from,
 * or a cancellation.
 */
package ui.callback;

public interface ResultCallback<T> {
    void onResult(boolean success,T result);

    void onError(Throwable throwable, String method);

    void onCancel();
}
