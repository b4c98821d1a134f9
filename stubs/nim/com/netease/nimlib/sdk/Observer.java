/* Stands in for the IM SDK (NetEase NIM): written from the app's calls; works on the in-process store of com.netease.nimlib.ImStore. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
