package callback;

/**
 * The answer of a gift list load: code 200 with the data, or another code (and the error, when
 * there was one) with no data.
 */
public interface ResultCallback<T> {

    void onResult(int code, T data, Throwable e);
}
