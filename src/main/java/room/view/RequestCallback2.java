/*
 * Reports a request's outcome: the typed result on success, or a message string on failure.
 */
package room.view;

public interface RequestCallback2<T> {
    void onSuccess(T t);
    void onFailed(String message);
}
