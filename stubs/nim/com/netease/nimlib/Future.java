/* Stands in for the IM SDK (NetEase NIM): written from the app's calls; works on the in-process store of com.netease.nimlib.ImStore. */
package com.netease.nimlib;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/** A request already answered by the store; the callback gets the answer on the main looper. */
final class Future<T> implements AbortableFuture<T> {
    private final int code;
    private final T result;
    private boolean aborted;

    Future(int code, T result) {
        this.code = code;
        this.result = result;
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (!aborted) {
            ImStore.get().answer(callback, code, result);
        }
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
