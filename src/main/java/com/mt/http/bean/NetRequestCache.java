/*
 * Holds what is needed to issue a request again later: the URL, its RequestParams and the
 * AsyncHttpResponseHandler that receives the result. It is a plain mutable holder with no checks,
 * so any field stays null until its setter is called.
 */
package com.mt.http.bean;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class NetRequestCache {

    //请求参数
    private RequestParams params;
    //响应处理
    private AsyncHttpResponseHandler responseHandler;
    //请求URL
    private String url;

    public RequestParams getParams() {
        return params;
    }

    public AsyncHttpResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public String getUrl() {
        return url;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setResponseHandler(AsyncHttpResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
