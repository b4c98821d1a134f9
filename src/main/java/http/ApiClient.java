/*
 * Static HTTP front end for the app. `init` must run first: it stores the context that `loadBuvid`
 * and `initDeviceInfo` read, and it sets up the shared HttpRestClient with decrypted keys, a Gson
 * error listener and a callback. That callback supplies the buvid, the common device parameters
 * and URL filtering. `checkDomain` loads cached domains, probes the check-domain endpoint and, on
 * failure, walks `DomainConfig.fallbackDomains` until one reply carries all four hosts. A one-shot
 * `done` runnable, guarded by the shared `released` flag, lets an 800 ms main-looper timeout
 * release startup early while probing goes on.
 */
package http;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mt.AppsflyerReportorImp;
import com.mt.ReportSdk;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.iface.IHttpCallback;
import com.mt.http.net.HttpRestClient;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import config.AnalyticsUtils;

import json.GsonUtils;
import json.GsonErrorListener;

import app.login.LoginHelper;

import net.HttpClient;

import agora.GlobalHolder;
import agora.LanguageManager;
import agora.PrefsHelper;

import app.events2.LiveDataStore;
import app.thrift.fieldnames.ThriftFieldNames;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.DesCipher;
import app.util.DeviceUtils;
import app.util.Logger2;
import app.util.NetworkStatus;
import app.util.SimInfo;

import startup.trace.StartupTracer;

import yx.glo.pala.R;
import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.data.bean.GetBuvidResponse;
import yx.glo.pala.data.bean.http.ApiResponse;

public class ApiClient {

    /**
     * Filled on first use by `getSecurityKey`; an empty value means it has not been assigned yet.
     */
    private static String securityKey  = "";
    /**
     * Set while a buvid request is in flight so `requestBuvid` starts only one at a time; both
     * response callbacks clear it.
     */
    private static boolean buvidRequested;
    /**
     * In-memory buvid; empty until `loadBuvidIfAbsent` or a successful buvid response fills it.
     */
    private static String buvid = "";
    private static Context appContext;
    /**
     * `released` becomes true once `done` has run for the current `checkDomain` round;
     * `timeoutHandler` holds the posted timeout so `done` can cancel it, and `domainTimedOut`
     * records which path released startup.
     */
    private static final AtomicBoolean released = new AtomicBoolean(false);private static Handler timeoutHandler;private static boolean domainTimedOut;
    /**
     * Null until the matching getter first runs; after that the cached value is returned even if
     * the domain selection later changes.
     */
    static String apiSecrityIV = null;
    static String apiSecrityKey = null;
    static String signKey = null;
    /**
     * Populated by `initDeviceInfo` and read by `addCommonParams` for every request.
     */
    static DeviceInfo deviceInfo = new DeviceInfo();

    /**
     * Reads domains saved in the "version_sp" preferences and returns false, leaving DomainConfig
     * untouched, unless the api, cdn and upload entries are all non-empty. The rd entry is
     * optional and is applied only when present.
     */
    private static boolean loadLocalDomains() {
        PrefsHelper create = PrefsHelper.create(GlobalHolder.getContext(), "version_sp");
        String domainApi = (String) create.get("domain_url_api", "");
        String cdn = (String) create.get("domain_url_cdn", "");
        String upload = (String) create.get("domain_url_upload", "");
        String rd = (String) create.get("domain_url_rd", "");
        if (TextUtils.isEmpty(domainApi) || TextUtils.isEmpty(cdn) || TextUtils.isEmpty(upload)) {
            return false;
        }
        DomainConfig.setDomains(domainApi, cdn, upload);
        if (!TextUtils.isEmpty(rd)) {
            DomainConfig.setRdDomain(rd);
        }
        Logger2.getInstance().debug("checkDomain", "tryLoadLocalDomainFirst: 已装载本地缓存域名 api=" + domainApi);
        return true;
    }

    /**
     * These verb methods pass straight through to `HttpClient` without adding the common
     * parameters themselves.
     */
    public static void get2(String url, com.loopj.android.http.RequestParams params, com.loopj.android.http.AsyncHttpResponseHandler callback) {
        HttpClient.get2(url, params, callback);
    }

    public static void request(String url, com.loopj.android.http.RequestParams params, com.loopj.android.http.AsyncHttpResponseHandler callback) {
        HttpClient.request(url, params, callback);
    }

    public static void post(String url, com.loopj.android.http.RequestParams params, com.loopj.android.http.AsyncHttpResponseHandler callback) {
        HttpClient.post(url, params, callback);
    }

    public static void put(String url, com.loopj.android.http.RequestParams params, com.loopj.android.http.AsyncHttpResponseHandler callback) {
        HttpClient.put(url, params, callback);
    }

    /**
     * Synchronized together with the flag, so a call made while a request is pending returns at
     * once. A reply is accepted only when result is 1 and data is non-null; it is then saved to
     * "buvid_file" and memory before the cache is cleared with true. Every other outcome clears it
     * with false.
     */
    private static synchronized void requestBuvid() {
        if (buvidRequested) {
            return;
        }
        buvidRequested = true;
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put(ThriftFieldNames.CHANNEL, LoginHelper.getInstance().getChannelId());
        HttpRestClient.post(DomainConfig.prefixApiUrl(DomainConfig.PATH_BUVID), params, new JSONHttpResponseHandler(GetBuvidResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse t) {
                ApiClient.buvidRequested = false;
                GetBuvidResponse getBuvidResponse = (GetBuvidResponse) t;
                if (t.getResult() != 1 || getBuvidResponse.getData() == null) {
                    HttpRestClient.clearCacheRequest(false);
                    return;
                }
                Logger2.getInstance().debug("data: " + getBuvidResponse.getData());
                Logger2.getInstance().debug("buvid: " + getBuvidResponse.getData().getBuvid());
                PrefsHelper.create(getContext(), "buvid_file").put("buvid_content", getBuvidResponse.getData().getBuvid());
                buvid = getBuvidResponse.getData().getBuvid();
                HttpRestClient.clearCacheRequest(true);
            }

            @Override
            public void onFailure(Throwable e) {
                ApiClient.buvidRequested = false;
                HttpRestClient.clearCacheRequest(false);
            }
        });
    }

    /**
     * A null argument is replaced by an empty RequestParams, so callers always get a non-null
     * object back. The common fields are written into the map that `Utils.getParams` returns for
     * it.
     */
    private static com.loopj.android.http.RequestParams withCommonParams(com.loopj.android.http.RequestParams requestParams) {
        if (requestParams == null) {
            requestParams = new com.loopj.android.http.RequestParams(new HashMap());
        }
        addCommonParams(com.mt.http.util.Utils.getParams(requestParams));
        return requestParams;
    }

    /**
     * `restoreDomainSelection` runs before the key getters because each getter picks its cipher
     * text by the current domain kind and keeps the first result. Application id, channel, version
     * code 485 and app name are fixed here.
     */
    public static void init(Context context) {
        appContext = context;
        DomainConfig.restoreDomainSelection();

        HttpRestClient.HttpConfig httpConfig = new HttpRestClient.HttpConfig.Builder().setApiSecrityKey(getApiSecrityKey())
                .setApiSecrityIV(getApiSecrityIV())
                .setSignKey(getSignKey()).setSecurityKey(getSecurityKey()).setApplicationId("yx.glo.pala")
                .setChannel("official").setVersionCode(485)
                .setAppName("nalachat").isEncryption(AnalyticsUtils.getEncryptMode()).build();

        // `logParseError` has an empty body, so every message built by these three callbacks is
        // dropped.
        GsonUtils.setErrorListener(new GsonErrorListener() {

            // Parse errors are ignored.
            private void logParseError(String message) {
            }

            @Override
            public void onListParseError(TypeToken<?> type, String typeToTbean, JsonToken realErrorType) {
                logParseError("解析 List 异常：" + type + "#" + typeToTbean + "，后台返回的条目类型为：" + realErrorType);
            }

            @Override
            public void onObjectParseError(TypeToken<?> type, String typeToTbean, JsonToken realErrorType) {
                logParseError("解析对象析异常：" + type + "#" + typeToTbean + "，后台返回的类型为：" + realErrorType);
            }

            @Override
            public void onMapParseError(TypeToken<?> type, String typeToTbean, String mapItemKey, JsonToken realErrorType) {
                logParseError("解析 Map 异常：" + type + "#" + typeToTbean + "，mapItemKey = " + mapItemKey + "，后台返回的条目类型为：" + realErrorType);
            }
        });

        HttpRestClient.setUp(appContext, httpConfig, new IHttpCallback() {
            @Override
            public String getBuvid() {
                return loadBuvid();
            }

            @Override
            public String getLoginChanel() {
                return LoginHelper.getInstance().getChannelId();
            }

            @Override
            public HttpEnv currentEnv() {
                // Reads `DomainConfig.domainIndex`, not this class's private fallback position: 0
                // maps to the production environment, any other value to dev.
                if (DomainConfig.domainIndex == 0) {
                    return IHttpCallback.HttpEnv.RPODUCT;
                }
                return IHttpCallback.HttpEnv.DEV;
            }


            @Override
            public RequestParams setParams(RequestParams params) {
                return ApiClient.withCommonParams(params);
            }

            // The URL is ignored. The result is true while no buvid is known, and the check itself
            // may start a buvid request through `loadBuvid`.
            @Override
            public boolean isCachedRequest(String url) {
                return !ApiClient.hasBuvid();
            }


            // A null URL counts as filterable, as does any URL other than the buvid, direct and
            // domain-check addresses.
            @Override
            public boolean filterUrl(String url) {
                return ApiClient.isNonStandardUrl(url);
            }
        });
    }

    /**
     * Position in `DomainConfig.fallbackDomains` of the next domain `tryDomains` will try;
     * `checkDomain` resets it to 0.
     */
    private static int domainIndex;

    /**
     * The package-private accessors below let the anonymous response handlers reach private state
     * and methods.
     */
    static int getDomainIndex() {
        return domainIndex;
    }

    static Context getContext() {
        return appContext;
    }

    static AtomicBoolean getReleased() {
        return released;
    }

    static void setBuvid(String value) {
        buvid = value;
    }

    static void setBuvidRequested(boolean value) {
        buvidRequested = value;
    }

    static boolean hasBuvid() {
        return loadBuvidIfAbsent();
    }

    static boolean shouldFilterUrl(String url) {
        return isNonStandardUrl(url);
    }

    static void tryNextDomain(Runnable completion) {
        tryDomains(completion);
    }

    static void proceedWithDomain(Runnable completion) {
        internalCheckDomain(completion);
    }

    static RequestParams filterParams(RequestParams params) {
        return withCommonParams(params);
    }

    /**
     * The static device facts are filled only while the stored android id is empty, so one
     * non-empty id freezes them. The advertising id is refreshed on every call.
     */
    static synchronized void initDeviceInfo() {
        if (TextUtils.isEmpty(deviceInfo.getAndroidId())) {
            deviceInfo.setOsVersion(Build.VERSION.RELEASE);
            deviceInfo.setSdkVersion(Build.VERSION.SDK_INT);
            deviceInfo.setPixelHeight(DeviceUtils.getScreenHeight(appContext));
            deviceInfo.setPixelWidth(DeviceUtils.getScreenWidth(appContext));
            deviceInfo.setAndroidId(DeviceUtils.getAndroidId(appContext));
            deviceInfo.setTimezone(DeviceUtils.getGmtOffset());
        }
        deviceInfo.setGaid(DeviceUtils.getGoogleAdId(appContext));
    }

    /**
     * Example: with the field empty and nothing stored, `loadBuvid` starts a request and returns
     * "", so this returns false; a later call can succeed once the response has stored a value.
     */
    private static boolean loadBuvidIfAbsent() {
        if (!TextUtils.isEmpty(buvid)) {
            return true;
        }
        buvid = loadBuvid();
        return !TextUtils.isEmpty(buvid);
    }

    /**
     * When `DomainConfig.domainIndex` is non-zero, `completion` runs immediately and no probe is
     * made. Otherwise the fallback position restarts at 0 and cached domains are applied before
     * probing.
     */
    public static void checkDomain(final Runnable completion) {
        if (DomainConfig.domainIndex != 0) {
            completion.run();
            return;
        }
        domainIndex = 0;
        boolean hasLocal = loadLocalDomains();

        // done() 确保只执行一次：超时触发 或 正常回调，谁先到就用谁，debug 会标记是否超时
        released.set(false);
        domainTimedOut = false;
        // `compareAndSet` lets only the first caller, timeout or probe result, run the body; a
        // later call does nothing. The first caller also removes any pending timeout.
        final Runnable done = () -> {
            if (released.compareAndSet(false, true)) {
                if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
                StartupTracer.markDomainDone(domainTimedOut);
                if (completion != null) completion.run();
            }
        };

        // Without cached domains no timeout is posted, so `completion` waits for the probe to
        // succeed or for every fallback to fail.
        if (hasLocal) {
            // 本地有缓存：启动 800ms 超时，超时放行，同时接口继续跑
            timeoutHandler = new Handler(Looper.getMainLooper());
            timeoutHandler.postDelayed(() -> {
                domainTimedOut = true;
                Logger2.getInstance().debug("checkDomain", "探测超过 800ms，先放行进首页，探测继续");
                done.run();
            }, 800);
        }

        StartupTracer.markDomainStart();
        // `done` is handed down the whole probe and fallback chain, so every exit path of
        // `tryDomains` ends in the same guarded runnable.
        proceedWithDomain(done);
    }


    /**
     * A null argument is swapped for a fresh local map, so the values added are not visible to the
     * caller. `initDeviceInfo` runs first so the device fields are current.
     */
    public static void addCommonParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap();
        }
        initDeviceInfo();
        if (deviceInfo != null) {
            params.put("tzone", deviceInfo.getTimezone());
            params.put("gaid", deviceInfo.getGaid());
            params.put("os_ver", deviceInfo.getOsVersion());
            params.put("os_sdk", deviceInfo.getSdkVersion() + "");
            params.put("android_id", deviceInfo.getAndroidId());
            params.put("pixel_w", deviceInfo.getPixelWidth() + "");
            params.put("pixel_h", deviceInfo.getPixelHeight() + "");
        }
        params.put("is_sim_cn", SimInfo.isSimCn() ? "1" : "0");
        params.put("sim_network_operator", SimInfo.getNetworkOperator());
        if (AnalyticsUtils.shouldReportNetworkStatus()) {
            params.put("params_is_vpn", NetworkStatus.Companion.getInstance().isVpnNetwork(GlobalHolder.getContext()) ? "1" : "0");
            params.put("params_is_wifi_proxy", NetworkStatus.Companion.getInstance().isProxyEnabled(GlobalHolder.getContext()) ? "1" : "0");
        }
        params.put(ThriftFieldNames.PLATFORM, "android");
        params.put(ThriftFieldNames.APP_NAME, "nalachat");
        params.put(ThriftFieldNames.VERSION_CODE, LoginHelper.getInstance().getVersionCode() + "");
        params.put(ThriftFieldNames.DEVICE_ID, LoginHelper.getInstance().getDeviceId() + "");
        // The user-agent value joins device serial, model and advertising id with single spaces.
        String userId = LoginHelper.getInstance().getDeviceSerial() + " " + LoginHelper.getInstance().getDeviceModel() + " " + LoginHelper.getInstance().getAdvertisingId();
        params.put(ThriftFieldNames.USER_AGENT, userId);
        String country = LanguageManager.getInstance().getCountry();
        String language = LanguageManager.getInstance().getSystemLanguage();
        // Language falls back to "en" when empty, while country is sent as returned, even if
        // empty.
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        params.put(ThriftFieldNames.PREFER_LANG, language);
        params.put(ThriftFieldNames.PREFER_COUNTRY, country);
        String imei = LoginHelper.getInstance().getImei();
        String deviceId = LoginHelper.getInstance().getMacAddress2();
        // imei and macaddress are sent only as a pair, when both are non-empty.
        if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(deviceId)) {
            params.put("imei", imei);
            params.put("macaddress", deviceId);
        }
        params.put("lang", LanguageManager.getInstance().getLanguageTag());

        String sid = LoveClubApplication.getApplication().getShuMeiDeviceId();

        params.put(ThriftFieldNames.SHUMEI_DEVICE_ID, sid);

        // 处理 AppsFlyer ID
        if (ReportSdk.Companion.getShared().get(AppsflyerReportorImp.class) != null) {
            params.put("flyer_device_id", ReportSdk.Companion.getShared().get(AppsflyerReportorImp.class).getAppsFlyerId());
        }
        params.put("time_zone_id", DeviceUtils.getTimeZoneId());
    }


    // True for every URL except the buvid, direct and domain-check requests.
    private static boolean isNonStandardUrl(String url) {
        return url == null || (!url.equals(DomainConfig.prefixApiUrl(DomainConfig.PATH_BUVID)) && !url.equals(DomainConfig.DIRECT_URL) && !url.equals(DomainConfig.prefixApiUrl(DomainConfig.PATH_CHECK_DOMAIN)));
    }

    /**
     * Picks one of two cipher texts by whether the current domain is the default or a custom one.
     * Whichever is decrypted first is kept for the life of the process.
     */
    public static String getSignKey() {
        if (DomainConfig.isDefaultDomain() || DomainConfig.isCustomDomain()) {
            if (signKey == null) {
                signKey = DesCipher.decrypt("5A614F1566B8BAEF5D755A9CD5F59F12FAE73B0470128443");
            }
        } else if (signKey == null) {
            signKey = DesCipher.decrypt("11C10890FE95809AC3F21F1C179D6F4F28D62FB4BD6E4207");
        }
        return signKey;
    }

    /**
     * Returns the stored value, possibly empty. An empty value starts an asynchronous request,
     * whose result is not part of this call's return value.
     */
    public static String loadBuvid() {
        String data = (String) PrefsHelper.create(appContext, "buvid_file").get("buvid_content", "");
        if (TextUtils.isEmpty(data)) {
            requestBuvid();
        }
        return data;
    }

    // Tries the fallback domains one after another.
    private static void tryDomains(final Runnable completion) {
        // Example with three fallback domains: calls try indexes 0, 1 and 2, then the fourth call
        // shows the network-failure toast and runs `completion`.
        if (domainIndex >= DomainConfig.fallbackDomains.length) {
            Logger2.getInstance().error("checkDomain", "getDomain: 所有备用域名均不可达，执行兜底回调");
            AppUtils.showToast(R.string.fail_to_net);
            if (completion != null) {
                completion.run();
                return;
            }
            return;
        }
        // The position is advanced before the request, so each callback path that calls
        // `tryNextDomain` moves on to the next domain; the logged index equals `index`.
        int index = domainIndex;
        domainIndex = index + 1;
        String domain = DomainConfig.fallbackDomains[index];
        Logger2.getInstance().debug("checkDomain", "getDomain: 尝试备用域名[" + (domainIndex - 1) + "] " + domain);
        requestDomainInfo(domain, new JSONHttpResponseHandler(ApiResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                Logger2.getInstance().error("checkDomain", "getDomain onFailure index=" + ApiClient.getDomainIndex() + " " + error);
                ApiClient.tryNextDomain(completion);
            }

            @Override
            public void onSuccess(HttpBaseResponse t) {
                ApiResponse data = (ApiResponse) t;
                // A reply is usable only with code 1 and non-empty api, cdn, upload and rd hosts;
                // anything else falls through to the next fallback domain.
                if (data.getCode() != 1 || data.getData() == null || TextUtils.isEmpty(data.getData().getApi()) || TextUtils.isEmpty(data.getData().getCdn()) || TextUtils.isEmpty(data.getData().getUpload()) || TextUtils.isEmpty(data.getData().getRd())) {
                    ApiClient.tryNextDomain(completion);
                    return;
                }
                DomainConfig.setDomains(data.getData().getApi(), data.getData().getCdn(), data.getData().getUpload());
                DomainConfig.setRdDomain(data.getData().getRd());
                DomainConfig.saveDomainSettings();
                // If the timeout already let startup continue, the new api host is posted as a
                // "domain_switched_after_release" event.
                if (ApiClient.getReleased().get()) {
                    Logger2.getInstance().debug("checkDomain", "放行后才切到可用域名，通知首页重拉数据");
                    LiveDataStore.getInstance().getSingleEvent("domain_switched_after_release", String.class).post(data.getData().getApi());
                }
                // The chosen domains are probed again, and a failure there re-enters `tryDomains`
                // at the current position.
                ApiClient.proceedWithDomain(completion);
            }
        });
    }

    /**
     * Same per-domain choice and first-result caching as `getSignKey`.
     */
    public static synchronized String getApiSecrityIV() {
        if (DomainConfig.isDefaultDomain() || DomainConfig.isCustomDomain()) {
            if (apiSecrityIV == null) {
                apiSecrityIV = DesCipher.decrypt("4CDA6DB66348AF210DDEBC35B32D26E33E3576463D874644");
            }
        } else if (apiSecrityIV == null) {
            apiSecrityIV = DesCipher.decrypt("3303DBC369284D0124464A2354674F723E3576463D874644");
        }
        return apiSecrityIV;
    }

    public static String getApiSecrityKey() {
        if (DomainConfig.isDefaultDomain() || DomainConfig.isCustomDomain()) {
            if (apiSecrityKey == null) {
                apiSecrityKey = DesCipher.decrypt("010BF03B80751195E6AADA526E7FDD7AFAC13DC6310D3C349FE4FC63722744DD");
            }
        } else if (apiSecrityKey == null) {
            apiSecrityKey = DesCipher.decrypt("4EBB428D24633AD89C399FBE296BC81523E3DC04146EB077AEA4B1521B2985B4");
        }
        return apiSecrityKey;
    }

    public static void requestDomainInfo(String select, com.loopj.android.http.AsyncHttpResponseHandler handler) {
        HttpClient.requestDomainInfo(select, handler);
    }

    /**
     * Assigns a fixed constant the first time the field is found empty.
     */
    public static synchronized String getSecurityKey() {
        if (TextUtils.isEmpty(securityKey)) {
            securityKey = "<SECURITY_KEY>";
        }
        return securityKey;
    }

    /**
     * `loadBuvidIfAbsent` may already have started a request; the direct `requestBuvid` call then
     * returns at once because of the in-flight flag.
     */
    public static void ensureBuvid() {
        if (!loadBuvidIfAbsent()) {
            requestBuvid();
        }
    }

    /**
     * Any success reply completes the check without inspecting its content. A failure moves on to
     * the next fallback domain.
     */
    private static void internalCheckDomain(final Runnable completion) {
        post(DomainConfig.prefixApiUrl(DomainConfig.PATH_CHECK_DOMAIN), new RequestParams(AppUtils.getCommonParams()), new JSONHttpResponseHandler(GetBuvidResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse t) {
                if (completion != null) {
                    completion.run();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.getInstance().error("checkDomain", "internalCheckDomain onFailure: " + e);
                ApiClient.tryNextDomain(completion);
            }
        });
    }

    public static void get(String url, com.loopj.android.http.RequestParams params, com.loopj.android.http.AsyncHttpResponseHandler callback) {
        HttpClient.get(url, params, callback);
    }
}
