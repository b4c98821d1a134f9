/*
 * Hosts a payment or promo web page in a ProgressWebView, loading the start URL with GET or with a
 * POST whose body holds the login query parameters. The WebViewClient sends every http/https
 * navigation through handleUrlLoading, which keeps the GET/POST choice and records the target in
 * url. The activity registers itself as a JavaScript interface, so page scripts call pageJump and
 * pageTitle; pageJump works only when currentPageUrl is unset or shares an origin with
 * originalUrl. onCreate reads the intent extras before initView and initWebView run, since both
 * depend on them and initWebView needs the view that initView finds.
 */
package yx.glo.pala.component.web.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ConfirmDialog2;

import com.common.other.view.InvitationShareDialog;
import com.common.other.view.ProgressWebView;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;

import app.jump.JumpHelper;
import app.util.AppUtils;
import app.urlconfig.DomainConfig;
import app.login.LoginHelper;
import app.storage.SettingKeys;
import http.ApiClient;
import agora.GlobalHolder;
import svga.util.SvgaCrashTracker;
import app.util.WebViewUtils;
import com.mt.logan.LogUtils;
import app.util.Logger2;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.web.utils.WebOrigins;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.InvitationShareResponse;

public class PayWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Screen title from the intent; pageTitle overwrites it with non-empty page titles.
     */
    private String title;
    private ProgressWebView webView;
    private boolean showTopBar;
    private boolean whiteBackButton;
    /**
     * When true, the back controls in onClick close the screen even if the WebView has history.
     */
    private boolean backFinishOnClose = false;
    private TextView titleView;
    private boolean fullScreen;
    /**
     * Target of the most recent http/https load; handleUrlLoading updates it on every intercepted
     * navigation.
     */
    private String url;
    /**
     * Copied from url in onCreate and never reassigned, so the host, origin and page-match checks
     * always compare against the first URL.
     */
    private String originalUrl;//记录最初打开的url
    private SVGAImageView svgaImageView;
    private boolean useLoadUrl;//true为loading url,false=post url
    /**
     * Name under which page scripts reach pageJump and pageTitle, as window.clientToHtml.
     */
    private String jsInterfaceName = "clientToHtml";
    private List<String> allowedSchemes = Arrays.asList("http", "https");
    /**
     * Written by onPageStarted on the UI thread and read by pageJump on the JavaScript bridge
     * thread, hence volatile.
     */
    private volatile String currentPageUrl;

    /**
     * 统一处理：拦截 http/https URL，按 GET 加载或携带公共参数 POST 加载。
     *
     * @return true 表示 http/https 链接已由此处加载（或 WebView 已不存在而跳过加载），其余情况返回 false
     */
    private boolean handleUrlLoading(String url) {
        // Returning false for an empty URL lets the WebView handle the navigation itself.
        if (TextUtils.isEmpty(url)) return false;
        String queryParam = LoginHelper.getInstance().buildQueryParams();

        // Non-http schemes fall through to false, so the WebView applies its default handling
        // instead of this method.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            this.url = url;
            ProgressWebView wv = webView;
            if (wv == null) {
                LogUtils.e("WebView", "handleUrlLoading: mWebView is null, skip");
                // True is returned even without a WebView, so the navigation is treated as
                // consumed and nothing loads.
                return true;
            }
            try {
                // POST is used only when the intent asked for it and the target shares a host with
                // originalUrl; for example, a link to another host always goes through loadUrl, so
                // the login parameters are not posted to it.
                if (useLoadUrl || !WebOrigins.isSameHost(url, originalUrl)) {
                    wv.loadUrl(url);
                } else {
                    android.webkit.WebView w = wv.getWebView();
                    if (w != null) {
                        // The body is the query string from LoginHelper, encoded as UTF-8 bytes
                        // and sent as a form post.
                        w.postUrl(url, EncodingUtils.getBytes(queryParam, "UTF-8"));
                    }
                }
            } catch (Throwable e) {
                LogUtils.e("WebView", "loadUrl error: " + e.getMessage(), e);
            }
            // True tells the WebView the load was already started here, which keeps it from
            // loading the same URL a second time.
            return true;
        }
        return false;
    }

    /**
     * Returns true when any activity that resolves the intent with MATCH_DEFAULT_ONLY belongs to
     * the package name in activityName; an empty resolve list gives false.
     */
    public static boolean hasActivity(Context context, Intent intent, String activityName) {
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> list = manager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : list) {
            if (info.activityInfo.packageName.equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Google protocol
     */
    public static void startAppMarketWithUrl(Context context, String urlStr, boolean forceGoogle) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
            // The intent is pinned to the Play Store package when forced or when that app can
            // handle it; otherwise the system picks a handler.
            if (forceGoogle || hasActivity(context, intent, "com.android.vending")) {
                intent.setPackage("com.android.vending");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                // If starting the activity throws, for example because the forced store package is
                // missing, the URL is retried with an unpinned ACTION_VIEW in a new task, and any
                // error there is ignored.
                startUrl(context, urlStr, true);
            } catch (Exception ex) {
                // ignore
            }

        }
    }

    public static void startUrl(Context context, String url, boolean newTask) {
        // A null context or an empty URL does nothing; errors from startActivity are ignored, so
        // callers cannot tell whether anything opened.
        if (context == null || TextUtils.isEmpty(url)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Shows the progress dialog, then GETs the invite-share API with the common parameters plus
     * type; both callbacks dismiss the dialog before doing anything else.
     */
    private void requestShare(String type) {
        loading();
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("type", type);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.inviteShareApi),
                new RequestParams(params),
                new JSONHttpResponseHandler(InvitationShareResponse.class) {

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        dismissProgressDialog();
                        // The share dialog appears only when the result code is 1 and both the
                        // data and its share config are non-null; any other success response
                        // closes the loader and shows nothing.
                        if (baseResponse.getResult() == 1) {
                            InvitationShareResponse shareResponse = (InvitationShareResponse) baseResponse;
                            if (shareResponse.getData() != null && shareResponse.getData().getShareCfg() != null) {
                                // The dialog is built inside runOnUiThread, so it runs on the main
                                // thread whichever thread the HTTP handler calls back on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        InvitationShareDialog dialog = new InvitationShareDialog(PayWebViewActivity.this, shareResponse.getData());
                                        dialog.show();
                                    }
                                });
                            }
                        }
                    }
                });
    }


    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView() {
        // Built once here; intercepted navigations call buildQueryParams again, so later POSTs
        // carry the values current at that moment.
        String queryParam = LoginHelper.getInstance().buildQueryParams();
        if (webView != null && webView.getWebView() != null) {

            // 使用 WebViewUtils.settings 配置基础 WebSettings，并补充额外设置
            WebViewUtils.settings.configure(webView.getWebView());
            // A text zoom of 100 keeps the page at its designed size whatever the system font
            // scale.
            webView.getSettings().setTextZoom(100);
            webView.getSettings().setUseWideViewPort(true);

            // JS alert 回调
            webView.setWebChromeClientListener(new ProgressWebView.JsAlertListener() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // The alert text becomes a toast and the JsResult is confirmed at once, so the
                    // page script continues without waiting for a dialog.
                    AppUtils.showToast(message);
                    result.confirm();
                    return true;
                }
            });
            // JS 注入通道接口
            webView.getWebView().addJavascriptInterface(PayWebViewActivity.this, jsInterfaceName);
            // WebViewClient：页面开始 + 导航拦截
            webView.getWebView().setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                    // Recording the URL when each page starts lets pageJump check the origin of
                    // whatever document is currently calling it.
                    currentPageUrl = url;
                    super.onPageStarted(view, url, bitmap);
                }
                /* 
                 * 此处为 WebViewClient 的HTTPS资源访问错误时会回调的方法
                 * 可在此做错误处理 
                 */
                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    final ConfirmDialog2 dialog = new ConfirmDialog2(PayWebViewActivity.this);
                    dialog.setMessage(AppUtils.getString(R.string.ssl_fail));
                    View.OnClickListener proceedListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    };
                    dialog.setPositiveButton(AppUtils.getString(R.string.continue_str), proceedListener);
                    dialog.setNegativeButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    // 提示用户证书错误，两个按钮都取消加载
                    dialog.show();
                }
                // Android 7.0+ 导航拦截
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    return handleUrlLoading(url);
                }
                // 旧版 API 导航拦截
                @Override
                @SuppressWarnings("deprecation")
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return handleUrlLoading(url);
                }

            });

            // Gives the WebView focus so page inputs can take keyboard input without an extra tap.
            webView.getWebView().requestFocusFromTouch();

            // 下载监听器
            webView.getWebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Logger2.getInstance().info("url=" + url);

                    Logger2.getInstance().info("userAgent=" + userAgent);

                    Logger2.getInstance().info("contentDisposition=" + contentDisposition);

                    Logger2.getInstance().info("mimetype=" + mimetype);

                    Logger2.getInstance().info("contentLength=" + contentLength);

                    // The download is not started here; the URL is handed to JumpHelper under the
                    // "download_file" key, with a weak reference so the helper does not keep the
                    // activity alive.
                    JumpHelper.jumpByKey(new WeakReference<Context>(PayWebViewActivity.this), "download_file", url);
                }
            });

            // The first load follows the same GET/POST choice as handleUrlLoading, but without the
            // host check, because originalUrl equals url at this point.
            if (useLoadUrl) {
                webView.loadUrl(url);
            } else {
                webView.getWebView().postUrl(url, EncodingUtils.getBytes(queryParam, "UTF-8"));
            }
        }

        View customView = findViewById(R.id.custom_btn);
        String servicePageUrl = DomainConfig.prefixApiUrl(DomainConfig.servicePage);
        // The customer-service button is shown only when originalUrl matches the service page URL,
        // ignoring case, and the pay config exists with kefu_flg greater than zero; every other
        // case hides it.
        if (originalUrl != null && originalUrl.equalsIgnoreCase(servicePageUrl)) {
            // 指定页面：仅当配置允许时显示客服
            if (AppConfigManager.getInstance().getPayBean() != null) {
                if (AppConfigManager.getInstance().getPayBean().getKefu_flg() > 0) {
                    customView.setVisibility(View.VISIBLE);
                } else {
                    customView.setVisibility(View.GONE);
                }
            } else {
                customView.setVisibility(View.GONE);
            }
        } else {
            customView.setVisibility(View.GONE);
        }
        // The click listener is attached even while the button is hidden.
        findViewById(R.id.custom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.openCustomService(PayWebViewActivity.this);
            }
        });
    }


    /**
     * 安全地处理返回或结束当前页面：如果 WebView 可回退则后退，否则结束页面。
     */
    private void goBackOrFinish() {
        // Reads the field into a local so the null check and the calls use one reference even if
        // finish clears the field in between.
        ProgressWebView wv = webView;
        if (wv != null && wv.canGoBack()) {
            wv.goBack();
        } else {
            finish();
        }
    }

    /**
     * 确保在主线程上执行返回/结束操作。
     */
    private void goBackOnUiThread() {
        // pageJump runs on the JavaScript bridge thread, and WebView methods must be called on the
        // main thread, so the work is posted here.
        runOnUiThread(() -> goBackOrFinish());
    }

    @Override
    public void OnBackPressedDispatcher() {
        ProgressWebView wv = webView;
        if (wv != null && wv.canGoBack()) {
            wv.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // 安全销毁 WebView，避免内存泄漏。
        if (webView != null) {
            // The field is nulled right after the destroy, so goBackOrFinish, onClick and
            // handleUrlLoading see null and skip the dead WebView.
            webView.safeDestroy();
            webView = null;
        }
        super.finish();
    }

    @Override
    protected void initImmersionBar() {
    }

    /**
     * Must run before initWebView, since it looks up the WebView that initWebView configures and
     * loads.
     */
    public void initView() {
        titleView = (TextView) findViewById(R.id.top_title);
        svgaImageView = (SVGAImageView) findViewById(R.id.activity_mall_svga_image);
        svgaImageView.setClearsAfterStop(true);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onPause() {

            }
        });
        webView = findViewById(R.id.activity_webview);
        // In full-screen mode neither the top bar nor the floating arrow gets configured or a
        // click listener, so only the system back path can leave the screen.
        if (fullScreen) return;
        // Without a top bar, the bar is hidden and a floating back arrow appears instead, drawn
        // white or dark according to whiteBackButton.
        if (showTopBar == false) {
            findViewById(R.id.webview_top_layout).setVisibility(View.GONE);
            ImageView backImg = (ImageView) findViewById(R.id.activity_mall_back_view);
            if (whiteBackButton) {
                backImg.setImageResource(R.drawable.arrow_white_left);
            } else {
                backImg.setImageResource(R.drawable.arrow_left);
            }
            backImg.setVisibility(View.VISIBLE);
            backImg.setOnClickListener(this);
        } else {
            findViewById(R.id.webview_top_layout).setVisibility(View.VISIBLE);
            RelativeLayout backLay = findViewById(R.id.top_back);
            // An empty title falls back to the generic details string.
            if (TextUtils.isEmpty(title)) {
                titleView.setText(R.string.details);
            } else {
                titleView.setText(title);
            }
            backLay.setOnClickListener(this);
        }
    }

    @Override
    protected boolean isShowMissionView() {
        // The page URL saved under "make_url" takes priority, and the default make-page URL is
        // used only when nothing is saved.
        String maMkUrl = (String) UserLoginInfo.getInstance().getSpUtils().get("make_url", "");
        String tempUrl = maMkUrl;
        if (TextUtils.isEmpty(maMkUrl))
            tempUrl = DomainConfig.prefixApiUrl(DomainConfig.makePage);

        // The mission view is hidden only when the first URL matches that page, ignoring case; a
        // null originalUrl keeps it shown.
        if (originalUrl != null && originalUrl.equalsIgnoreCase(tempUrl)) return false;
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_mall_back_view:
            case R.id.top_back:
                // WebView 可回退且未要求直接关闭时回退，否则结束页面
                if (webView != null && webView.canGoBack() && !backFinishOnClose) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_webview_layout);
        // Extras default to showing the top bar, a dark back arrow, no full-screen mode and back
        // navigating through history.
        showTopBar = getIntent().getBooleanExtra("showTop", true);
        whiteBackButton = getIntent().getBooleanExtra("whiteBack", false);
        fullScreen = getIntent().getBooleanExtra("is_full", false);
        backFinishOnClose = getIntent().getBooleanExtra("is_back_finish", false);
        title = getIntent().getStringExtra(SettingKeys.KEY_TITLE);
        url = getIntent().getStringExtra(SettingKeys.KEY_URL);
        originalUrl = url;
        // The "get" extra defaults to true, so a POST load happens only when the caller passes
        // false.
        useLoadUrl = getIntent().getBooleanExtra("get", true);
        initView();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopSvgaAnimation();
    }

    private void stopSvgaAnimation() {
        if (svgaImageView != null && svgaImageView.isAnimating()) {
            // Stopping with true also clears the frame, and the isAnimating check skips views that
            // are already idle.
            svgaImageView.stopAnimation(true);
        }
    }

    /**
     * JS -> native bridge.
     */
    @JavascriptInterface
    public void pageJump(String type, String value) {
        Logger2.getInstance().info("type:" + type + ",value:" + value);
        // Calls are ignored once the current page's origin differs from originalUrl; before any
        // page has started, currentPageUrl is null and the check is skipped.
        if (currentPageUrl != null && !WebOrigins.isSameOrigin(currentPageUrl, originalUrl)) {
            return;
        }
        try {
            // A null type throws inside the try block and is only logged.
            switch (type) {
                case "call_back":
                    // 切到主线程执行返回，避免在 JS 线程直接操作 UI
                    goBackOnUiThread();
                    break;
                case "invite_share":
                    requestShare(value);
                    break;
                case "effect_svga":
                    SVGAParser parser = new SVGAParser(GlobalHolder.getContext());
                    // A malformed value makes new URL throw before decoding starts, which the
                    // catch below logs.
                    parser.decodeFromURL(new URL(value), SvgaCrashTracker.wrapDelegate(value, 0, value, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onError() {
                            // no-op
                        }

                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            // When decoding succeeds, the drawable replaces any current animation
                            // in the SVGA view and starts it.
                            svgaImageView.setImageDrawable(drawable);
                            svgaImageView.startAnimation();
                        }
                    }));
                    break;
                case "effect_svga_close":
                    stopSvgaAnimation();
                    break;
                default:
                    // Any other type is passed with its value to JumpHelper, which decides what
                    // the key means.
                    JumpHelper.jumpByKey(new WeakReference<Context>(PayWebViewActivity.this), type, value);
                    break;
            }
        } catch (Exception e) {
            Logger2.getInstance().error(e);
        }
    }

    @JavascriptInterface
    public void pageTitle(final String text) {
        // Called from the JavaScript bridge thread, so the title update is posted through the
        // WebView to the main thread.
        PayWebViewActivity.this.webView.post(new Runnable() {
            @Override
            public void run() {
                // An empty title shows the details string but leaves the title field unchanged,
                // while a non-empty one replaces both.
                if (TextUtils.isEmpty(text)) {
                    if (titleView != null) {
                        titleView.setText(AppUtils.getString(R.string.details));
                    }

                } else {
                    title = text;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
            }
        });
    }
}
