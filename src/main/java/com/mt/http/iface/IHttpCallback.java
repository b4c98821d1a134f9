/*
 * Hooks the HTTP layer asks of its host: per-path caching, parameter decoration, current HttpEnv,
 * login channel, URL filtering and getBuvid.
 */
package com.mt.http.iface;

import com.loopj.android.http.RequestParams;

public interface IHttpCallback {

    boolean isCachedRequest(String path);

    RequestParams setParams(RequestParams params);

    HttpEnv currentEnv();

    String getLoginChanel();

    boolean filterUrl(String url);

    String getBuvid();

    public enum HttpEnv {
        DEV,
        TEST,
        PRE,
        RPODUCT
    }
}
