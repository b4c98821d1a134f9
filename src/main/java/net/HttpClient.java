package net;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mt.http.iface.ILoading;
import com.mt.http.net.HttpRestClient;

/**
 * The app's calls of its API: a request is a POST of the signed common parameters plus the given
 * ones (HttpRestClient fills and sends them); the handler parses the answer.
 */
public final class HttpClient {

    private HttpClient() {
    }

    public static void request(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        HttpRestClient.post(url, params, handler);
    }

    public static void sendRequest(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        HttpRestClient.post(url, params, handler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        HttpRestClient.post(url, params, handler);
    }

    /** Shows the loading view while the request runs. */
    public static void postWithLoading(ILoading loading, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        HttpRestClient.post(loading, url, params, handler, true);
    }

    public static void put(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        HttpRestClient.post(url, params, handler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        HttpRestClient.get(url, params, handler);
    }

    public static void get2(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        HttpRestClient.get(url, params, handler);
    }

    /** Asks a (fallback) domain for its information, to see whether it answers. */
    public static void requestDomainInfo(String domain, AsyncHttpResponseHandler handler) {
        HttpRestClient.get(domain, new RequestParams(), handler);
    }
}
