package event;

/**
 * Whether the server took a reported event: onSuccess when it answered result 1, else onFailure.
 */
public interface ResultCallback {

    void onSuccess();

    void onFailure();
}
