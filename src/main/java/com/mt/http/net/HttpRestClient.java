/*
 * Sends signed HTTP GET and POST requests through a shared OkHttp client and hands each result to
 * a loopj AsyncHttpResponseHandler as a string encoded in UTF-8. setUp must run first, since
 * fillCommonParams throws while no callback is set. Each request runs in the same order: the
 * callback fills in common parameters, which may defer the request instead; then a timestamp and
 * signature are added; then the request is enqueued. A POST may AES-encrypt its whole parameter
 * string into a hex body. HttpConfig, built with its Builder, holds the identity values and keys
 * that the headers, signing and encryption read.
 */
package com.mt.http.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mt.http.NetMonitor;
import com.mt.http.bean.NetRequestCache;
import com.mt.http.iface.IHttpCallback;
import com.mt.http.iface.ILoading;
import com.mt.http.protocols.SetupConfig;
import com.mt.common.protocols.protoConstants;
import com.mt.http.util.AesUtil;
import com.mt.http.util.Hex;
import com.mt.http.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import anr.report.NetworkErrorReporter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * All state is static, so every caller in the process shares one configuration, one callback and
 * one list of deferred requests.
 */
public class HttpRestClient {
    private static final int TIMEOUT = 20000;
    /**
     * sKey and sIv are filled on the first getKey or getIV call and are kept after that, so
     * changing the key or IV in HttpConfig later has no effect once they are cached.
     */
    static String sKey;
    static String sIv;
    static Map<String, Long> timeMap = new HashMap<String, Long>();
    static final String TAG = "httpTest";
    /**
     * This is set once by setUp, and a non-null value marks the module as initialised.
     */
    static IHttpCallback mIHttpCallback;
    /**
     * Stays null until a request is first deferred; clearCacheRequest takes the whole list and
     * resets this field to null.
     */
    private static List<NetRequestCache> requestCaches;
    private static Context mContext;

    /**
     * Reads mhttpConfig, so setUp must have supplied a config. Encryption-Type is the decimal text
     * of the mode, for example 1 becomes "1". Only the POST paths call this; getNOtEncryption
     * builds its request without these headers.
     */
    static void addOkHttpHead(Request.Builder builder) {
        if (builder == null) {
            return;
        }
        builder.addHeader("User-Agent", "Android");
        builder.addHeader("appid", mhttpConfig.getApplicationId());
        builder.addHeader("channel", mhttpConfig.getChannel());
        builder.addHeader("Encryption-Type", "" + mhttpConfig.getmEncryption());
        builder.addHeader("X-Client-Version-Code", "" + mhttpConfig.getVersionCode());
        builder.addHeader("X-Client-Platform", "android");
        builder.addHeader("X-Client-Appname", mhttpConfig.getAppName());
    }

    /**
     * _timestamp is put first so that it is part of the signed string. The sign is computed over
     * the sorted parameters followed by the sign key, and it is added only afterwards, so it never
     * signs itself. The same params object is changed and returned.
     */
    private static RequestParams addSecret(RequestParams params) {
        params.put("_timestamp", String.valueOf(System.currentTimeMillis()));
        String sign = Utils.md5(Utils.encode(key_sort(Utils.getParams(params)) + mhttpConfig.getSignKey()));
        params.put("sign", sign);
        return params;
    }

    private static boolean checkNet(ILoading rocketLoading, AsyncHttpResponseHandler responseHandler) {
        return true;
    }

    /**
     * The field is detached before the replay, so a request that post defers again goes into a new
     * list rather than the one being iterated. netNormal is passed as haveError, so a value of
     * false keeps replayed requests from being deferred again. Replays always use the encrypting
     * post path, even for requests that came from get or postOld.
     */
    public static void clearCacheRequest(boolean netNormal) {
        List<NetRequestCache> pending = requestCaches;
        requestCaches = null;
        if (pending != null) {
            for (NetRequestCache requestCache : pending) {
                post(requestCache.getUrl(), requestCache.getParams(), requestCache.getResponseHandler(), netNormal);
            }
            pending.clear();
        }
    }

    /**
     * Returns null when the request has been stored for a later replay, and each caller must then
     * stop. When params is null an empty set is used. Only URLs accepted by the callback's filter
     * can be deferred or get the buvid parameter. Every request that is not deferred passes
     * through the callback's setParams, and its return value replaces params.
     */
    static RequestParams fillCommonParams(String url, boolean haveError, AsyncHttpResponseHandler responseHandler, RequestParams params) {
        if (mIHttpCallback == null) {
            throw new RuntimeException("init http module callback error");
        }
        if (params == null) {
            params = new RequestParams(new HashMap<String, String>());
        }

        if (filterUrl(url)) {
            if (haveError && mIHttpCallback.isCachedRequest(url)) {
                NetRequestCache requestCache = new NetRequestCache();
                requestCache.setUrl(url);
                requestCache.setParams(params);
                requestCache.setResponseHandler(responseHandler);
                if (requestCaches == null) {
                    requestCaches = new ArrayList<>();
                }
                requestCaches.add(requestCache);
                return null;
            }
            params.put(protoConstants.PARAM_BUVID, mIHttpCallback.getBuvid());
        }
        params = mIHttpCallback.setParams(params);
        return params;
    }

    /**
     * Before setUp there is no callback, so no URL is filtered.
     */
    private static boolean filterUrl(String url) {
        if (mIHttpCallback == null) {
            return false;
        }
        return mIHttpCallback.filterUrl(url);
    }

    /**
     * haveError is always true here, so a filtered URL that the callback reports as cached is
     * deferred, and clearCacheRequest later sends it as a POST.
     */
    public static void get(String url, RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        if (checkNet(null, responseHandler)) {
            boolean flag = true;
            params = fillCommonParams(url, flag, responseHandler,
                    params);
            if (params == null) {
                return;
            }
            params = addSecret(params);
            getNOtEncryption(url, params, responseHandler);
        }
    }

    /**
     * Each parameter becomes a query parameter on url. The url must parse as an http or https URL,
     * because HttpUrl.parse returns null otherwise.
     */
    private static void getNOtEncryption(String url, RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        Request.Builder builder = new Request.Builder();
        okhttp3.HttpUrl.Builder urlBuilder = okhttp3.HttpUrl.parse(url)
                .newBuilder();
        Set<Map.Entry<String, String>> set = Utils.getParams(params).entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            // A null value is sent as an empty parameter, such as "key=", so that the key is not
            // dropped.
            if(entry.getValue()==null)urlBuilder.addQueryParameter(entry.getKey(), "");
            else  urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        builder.url(urlBuilder.build());
        Request request = builder.build();
        // OkHttp runs these callbacks on its own background thread, not on the thread that called
        // get.
        Call call = OkHttpClientManager.Companion.getINSTANCE().getMClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (responseHandler != null) {
                    // A status of -1 marks a transport failure for which no HTTP response exists.
                    responseHandler.onFailure(-1, null, null, e);
                }
                try {
                    // Reporting is wrapped so that an exception from the reporter cannot escape
                    // the OkHttp callback.
                    NetworkErrorReporter.Companion.reportError(url, e);
                } catch (Throwable ex) {

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (responseHandler != null){
                        // Every status, including 4xx and 5xx, is passed to onSuccess. The handler
                        // checks the code itself.
                        responseHandler.onSuccess(response.code(), null, response.body().string().getBytes(protoConstants.utf_8));
                }
                response.close();
            }
        });
    }

    static HttpConfig mhttpConfig;
    static SetupConfig mSetupConfig;

    public static HttpConfig getHttpConfig() {
        return mhttpConfig;
    }

    /**
     * The IV is loaded once from the config and then served from sIv.
     */
    public synchronized static String getIV() {
        if (sIv == null) {
            sIv = getHttpConfig().getApiSecrityIV();
        }
        return sIv;
    }

    public static String getKey() {
        if (sKey == null) {
            sKey = getHttpConfig().getApiSecrityKey();
        }
        return sKey;
    }

    /**
     * A default SetupConfig is created on first use when none has been set.
     */
    public static SetupConfig getSetupConfig() {
        if (mSetupConfig == null) {
            mSetupConfig = new SetupConfig();
        }
        return mSetupConfig;
    }

    /**
     * Replaces null values with "" in the caller's map itself, then sorts by String.compareTo. For
     * example, {b=2, a=null} becomes a="" followed by b=2. The fixed order makes the signature
     * independent of the map's iteration order.
     */
    private static String key_sort(Map<String, String> hashMap) {
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        Map<String, String> treeMap = new TreeMap<>(String::compareTo);
        treeMap.putAll(hashMap);
        return Utils.buildOrderParam(treeMap);
    }


    /**
     * Shows no loading view, allows the request to be deferred, and leaves encryption to the
     * config.
     */
    public static void post(String url, RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        post(null, url, params, responseHandler, true);
    }

    /**
     * Always sends a plain form body with the standard headers. Unlike post, it does not call
     * NetMonitor.onInEvent.
     */
    private static void postNotEncryption(String url, RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        RequestBody body;
        FormBody.Builder builder = new FormBody.Builder();
        Set<Map.Entry<String, String>> set = Utils.getParams(params).entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            if(entry.getValue()==null)builder.add(entry.getKey(), "");
            else  builder.add(entry.getKey(), entry.getValue());
        }
        body = builder.build();
        Request.Builder headBuilder = new Request.Builder();
        addOkHttpHead(headBuilder);
        Request request = headBuilder.url(url).post(body).build();
        Call call = OkHttpClientManager.Companion.getINSTANCE().getMClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The handler receives an empty byte array as the body. If any step here throws,
                // the handler gets that throwable instead, and the return skips the second report.
                try {
                    NetMonitor.takeEvent(url, -1, "");
                    String result = "";
                    if (TextUtils.isEmpty(result)) {
                        if (responseHandler != null) {
                            responseHandler.onFailure(-1, null, result.getBytes(protoConstants.utf_8), e);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    if (responseHandler != null) {
                        responseHandler.onFailure(-1, null, null, throwable);
                    }
                    try {
                        NetworkErrorReporter.Companion.reportError(url, throwable);
                    } catch (Throwable ex) {

                    }
                    return;
                }
                try {
                    NetworkErrorReporter.Companion.reportError(url, e);
                } catch (Throwable ex) {
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the try, so only exceptions raised by NetMonitor or the
                // handler are caught and logged below.
                String result = response.body().string();
                try {
                    NetMonitor.takeEvent(url, response.code(), "");
                    if (responseHandler != null) {
                        responseHandler.onSuccess(response.code(), null, result.getBytes(protoConstants.utf_8));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.d("TestSplash", "sucess exception:" + url + "  " + e.getMessage());
                }
            }
        });
    }

    /**
     * Shows no loading view and allows the request to be deferred, but never encrypts.
     */
    public static void postOld(String url, RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        postOld(null, url, params, responseHandler, true);
    }

    /**
     * A null value is ignored and the current SetupConfig is kept.
     */
    public static void setSetupConfig(SetupConfig setupConfig) {
        if (setupConfig != null) {
            mSetupConfig = setupConfig;
        }
    }

    /**
     * Only the first call takes effect. Later calls are logged and ignored, even when they pass a
     * different config or callback.
     */
    public synchronized static void setUp(Context context, HttpConfig httpConfig, IHttpCallback iHttpCallback) {
        if (mIHttpCallback != null) {
            Log.e(TAG, "had init");
            return;
        }

        if (iHttpCallback == null) {
            throw new RuntimeException("init http module callback error");
        }
        mContext = context;
        mIHttpCallback = iHttpCallback;
        mhttpConfig = httpConfig;
    }

    public static void post(String url, RequestParams params, final AsyncHttpResponseHandler responseHandler, boolean haveError) {
        post(null, url, params, responseHandler, haveError);
    }

    /**
     * Follows the same steps as post up to signing, then always sends a form body, whatever
     * encryption the config selects.
     */
    public static void postOld(ILoading rocketLoading, String url, RequestParams params, final AsyncHttpResponseHandler responseHandler, boolean haveError) {
        if (checkNet(rocketLoading, responseHandler)) {
            if (rocketLoading != null) {
                rocketLoading.delayShow();
            }
            params = fillCommonParams(url, haveError, responseHandler,
                    params);
            if (params == null) {
                return;
            }
            params = addSecret(params);
            postNotEncryption(url, params, responseHandler);
        }
    }

    public static void post(ILoading rocketLoading, String url, RequestParams params, final AsyncHttpResponseHandler responseHandler, boolean haveError) {
        post(rocketLoading, url, params, responseHandler, haveError, true);
    }

    /**
     * Order matters here: the loading view is shown, then the common parameters are filled, which
     * may defer the request and return early, then the request is signed, and only then is the
     * body built from the signed parameters.
     */
    public static void post(ILoading rocketLoading, String url, RequestParams params, final AsyncHttpResponseHandler responseHandler, boolean haveError, boolean isEncryption) {
        if (checkNet(rocketLoading, responseHandler)) {
            if (rocketLoading != null) {
                rocketLoading.delayShow();
            }
            params = fillCommonParams(url, haveError, responseHandler,
                    params);
            if (params == null) {
                return;
            }
            params = addSecret(params);
            final RequestBody body;

            NetMonitor.onInEvent(url);
            // Any non-zero mode encrypts the request, but the response is decrypted only when the
            // mode is exactly 1. For example, with mode 2 the request body is encrypted and the
            // response is handed on unchanged.
            if (HttpConfig.getEncryption(mhttpConfig) != 0 && isEncryption) {
                String content = "";
                try {
                    Map<String, String> map = Utils.getParams(params);
                    Map<String, String> encodeMap = Utils.getParams(params);
                    for (String key : map.keySet()) {
                        String encodeKey = Utils.encode(key);
                        String encodeValue = Utils.encode(map.get(key));
                        encodeMap.put(encodeKey, encodeValue);
                    }
                    String plain = new RequestParams(encodeMap).toString();
                    // The text form of the parameters is encrypted with the cached key and IV,
                    // then hex-encoded. If any step throws, content stays empty and an empty body
                    // is still sent.
                    content = Hex.hex(AesUtil.doEncriptySameWithPhp(HttpRestClient.getKey(), HttpRestClient.getIV(), plain));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The body is hex text, so the platform charset used by getBytes does not change
                // its bytes.
                body = RequestBody.create(MediaType.parse("application/x-stream"), content.getBytes());
            } else {
                FormBody.Builder builder = new okhttp3.FormBody.Builder();
                Set<Map.Entry<String, String>> set = Utils.getParams(params).entrySet();
                Iterator<Map.Entry<String, String>> iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    if (entry.getValue() == null) builder.add(entry.getKey(), "");
                    else builder.add(entry.getKey(), entry.getValue());
                }
                body = builder.build();
            }
            Request.Builder builder = new Request.Builder();
            addOkHttpHead(builder);
            Request request = builder.url(url).post(body).build();
            Call call = OkHttpClientManager.Companion.getINSTANCE().getMClient().newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    try {
                        NetMonitor.takeEvent(url, -1, "");
                        String result = "";
                        if (TextUtils.isEmpty(result)) {
                            if (responseHandler != null) {
                                responseHandler.onFailure(-1, null, result.getBytes(protoConstants.utf_8), e);
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        if (responseHandler != null) {
                            responseHandler.onFailure(-1, null, null, throwable);
                        }
                        try {
                            NetworkErrorReporter.Companion.reportError(url, throwable);
                        } catch (Throwable ex) {
                        }
                        return;
                    }
                    try {
                        NetworkErrorReporter.Companion.reportError(url, e);
                    } catch (Throwable ex) {
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = "";
                    // This flag keeps an exception thrown inside onSuccess from causing a second
                    // onFailure callback for the same response.
                    boolean delivered = false;
                    try {
                        String raw = response.body().string();
                        try {
                            NetMonitor.takeEvent(url, response.code(), "");
                            // The mode is read again here rather than captured, so a
                            // setmEncryption call between sending and receiving changes how the
                            // response is treated.
                            if (HttpConfig.getEncryption(mhttpConfig) == 1 && isEncryption) {
                                // an empty decryption result is delivered as an empty body
                                String text = AesUtil.decryptStringSameWithPhp(HttpRestClient.getKey(), HttpRestClient.getIV(), Hex.fromHex(raw));
                                if (!TextUtils.isEmpty(text))
                                    result = text;
                            } else {
                                result = raw;
                            }
                            if (responseHandler != null) {
                                delivered = true;
                                responseHandler.onSuccess(response.code(), null, result.getBytes(protoConstants.utf_8));
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                            Log.d("TestSplash", "sucess exception:" + url + "  " + e.getMessage());
                            if (responseHandler != null && !delivered) {
                                // Unlike a transport failure, this failure carries the real HTTP
                                // status code, for example when Hex.fromHex cannot parse a body
                                // that is not hex.
                                responseHandler.onFailure(response.code(), null, null, e);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Holds the values that shape every request: header identity, sign key, AES key and IV, and
     * encryption mode. The instance passed to setUp stays live, so setters called later affect
     * requests sent afterwards.
     */
    public static class HttpConfig {
        private String mSecurityKey;
        private String mSignKey;
        private String applicationId;
        private String mApiSecrityIV;
        private String mApiSecrityKey;
        private int mVersionCode;
        private int mEncryption;
        private String channel;
        private String appName;

        public HttpConfig(Builder builder) {
            mSecurityKey = builder.mSecurityKey;
            mVersionCode = builder.mVersionCode;
            applicationId = builder.applicationId;
            channel = builder.channel;
            mApiSecrityIV = builder.mApiSecrityIV;
            mApiSecrityKey = builder.mApiSecrityKey;
            mSignKey = builder.mSignKey;
            mEncryption = builder.mEncryption;
            appName = builder.appName;
            // Security key, sign key, application id, IV and API key are required. Channel, app
            // name, version code and encryption mode may be left at null or 0.
            if (TextUtils.isEmpty(mSecurityKey)
                    || TextUtils.isEmpty(mSignKey)
                    || TextUtils.isEmpty(applicationId)
                    || TextUtils.isEmpty(mApiSecrityIV)
                    || TextUtils.isEmpty(mApiSecrityKey)) {
                throw new RuntimeException("init http module param error");
            }
        }

        /**
         * These static accessors let the outer class read fields directly; post uses
         * getEncryption.
         */
        static String getAppId(HttpConfig config) {
            return config.applicationId;
        }

        static int getEncryption(HttpConfig config) {
            return config.mEncryption;
        }

        public String getApiSecrityIV() {
            return mApiSecrityIV;
        }

        public String getApiSecrityKey() {
            return mApiSecrityKey;
        }

        public String getAppName() {
            return appName;
        }

        public String getApplicationId() {
            return applicationId;
        }

        public String getChannel() {
            return channel;
        }

        public void setApiSecrityIV(String apiSecrityIV) {
            mApiSecrityIV = apiSecrityIV;
        }

        /**
         * After getKey has run once, this setter no longer changes the key used for encryption,
         * because sKey keeps the first value. The same holds for the IV and sIv.
         */
        public void setApiSecrityKey(String apiSecrityKey) {
            mApiSecrityKey = apiSecrityKey;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * post reads this mode on each call, so the change applies to the next request.
         */
        public void setmEncryption(int encryption) {
            mEncryption = encryption;
        }

        public String getSecurityKey() {
            return mSecurityKey;
        }

        public void setSecurityKey(String mSecurityKey) {
            this.mSecurityKey = mSecurityKey;
        }

        public String getSignKey() {
            return mSignKey;
        }

        public void setSignKey(String signKey) {
            mSignKey = signKey;
        }

        public int getVersionCode() {
            return mVersionCode;
        }

        public void setVersionCode(int versionCode) {
            mVersionCode = versionCode;
        }

        public int getmEncryption() {
            return mEncryption;
        }

        /**
         * Unset fields stay null or 0, so a Builder without isEncryption yields mode 0 and plain
         * form bodies.
         */
        public static final class Builder {
            private String mSecurityKey;
            private String mSignKey;
            private String applicationId;
            private String mApiSecrityIV;
            private String mApiSecrityKey;
            private int mVersionCode;
            private int mEncryption;
            private String channel;
            private String appName;

            public Builder() {
            }

            /**
             * These static getters mirror the private fields.
             */
            static String getAppName2(Builder builder) {
                return builder.appName;
            }

            static String getApplicationId3(Builder builder) {
                return builder.applicationId;
            }

            static String getChannel2(Builder builder) {
                return builder.channel;
            }

            static String getApiSecrityIV2(Builder builder) {
                return builder.mApiSecrityIV;
            }

            static String getApiSecrityKey2(Builder builder) {
                return builder.mApiSecrityKey;
            }

            static int getEncryption(Builder builder) {
                return builder.mEncryption;
            }

            static String getSecurityKey2(Builder builder) {
                return builder.mSecurityKey;
            }

            static String getSignKey2(Builder builder) {
                return builder.mSignKey;
            }

            static int getVersionCode2(Builder builder) {
                return builder.mVersionCode;
            }

            public Builder setSecurityKey(String val) {
                mSecurityKey = val;
                return this;
            }

            public Builder setSignKey(String val) {
                mSignKey = val;
                return this;
            }

            public Builder setApplicationId(String val) {
                applicationId = val;
                return this;
            }

            public Builder setVersionCode(int val) {
                mVersionCode = val;
                return this;
            }

            public Builder setChannel(String val) {
                channel = val;
                return this;
            }

            public Builder setApiSecrityIV(String val) {
                mApiSecrityIV = val;
                return this;
            }

            public Builder setApiSecrityKey(String val) {
                mApiSecrityKey = val;
                return this;
            }

            public Builder setAppName(String val) {
                appName = val;
                return this;
            }

            /**
             * Sets the integer mode: 0 sends plain forms, any non-zero value encrypts request
             * bodies, and only 1 also decrypts responses.
             */
            public Builder isEncryption(int encryption) {
                mEncryption = encryption;
                return this;
            }

            /**
             * Throws the constructor's RuntimeException when a required string is empty or unset.
             */
            public HttpConfig build() {
                return new HttpConfig(this);
            }

            public String getAppName() {
                return appName;
            }
        }
    }
}
