/* Stands in for the IM SDK (NetEase NIM): written from the app's calls; works on the in-process store of com.netease.nimlib.ImStore. */
package com.netease.nimlib.sdk;

/** Folds the three outcomes into one: code 200 with the result, a failure code, or an exception. */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(ResponseCode.RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(ResponseCode.RES_EXCEPTION, null, exception);
    }
}
