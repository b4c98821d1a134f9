/*
 * Hosts a web page in a ProgressWebView, opened from an intent that supplies the URL, title,
 * top-bar and back-arrow options, and whether to load by GET. onCreate reads those extras,
 * initView sets up the header, back button and SVGA overlay, and setupWebView configures the
 * WebView, registers this activity as the JavaScript bridge and makes the first load. That load
 * appends the login query parameters to the URL in GET mode, or posts them as the body otherwise.
 * Later http(s) navigations go through handleUrlLoading, and pages call pageJump and pageTitle to
 * go back, close, share, play or stop SVGA effects, jump elsewhere or set the title. The WebView
 * is destroyed and nulled in finish or onDestroy, whichever runs first, so other paths check it
 * for null.
 */
package yx.glo.pala.component.web.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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
import app.jump.JumpHelper;
import app.login.LoginHelper;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;

import agora.GlobalHolder;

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

import http.ApiClient;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;

import com.mt.logan.LogUtils;

import org.apache.http.util.EncodingUtils;

import app.util.WebViewUtils;

import svga.util.SvgaCrashTracker;

import app.util.AppUtils;
import app.util.Logger2;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.web.utils.WebOrigins;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.InvitationShareResponse;

/**
 * Implements OnClickListener so that whichever back view initView shows can route its clicks to
 * onClick.
 */
public class CacheWebViewActivity extends BaseActivity implements View.OnClickListener {
    private boolean showTopBar;// 是否展示标题
    private boolean whiteBack;// 是否使用白色的返回箭头
    private String title;
    /**
     * Current target URL. handleUrlLoading overwrites it with each intercepted http(s) URL, and in
     * GET mode setupWebView replaces it with the query-appended form.
     */
    private String url;
    /**
     * The intent URL as first received, never reassigned later; it is the origin reference for
     * posting parameters and for the pageJump gate, and isShowMissionView compares against it.
     */
    private String initialUrl;
    /**
     * Read from the "get" extra, which defaults to true.
     */
    private boolean useGet;// 是否使用get方式访问url
    private ProgressWebView webView;
    private TextView titleView;

    /**
     * setupWebView registers this activity under this name, so page scripts call pageJump and
     * pageTitle as methods of this object.
     */
    private String jsInterfaceName = "clientToHtml";//和H5协商的jsInterface的名字
    private SVGAImageView svgaImageView;
    /**
     * Written by onPageStarted on the UI thread and read by pageJump on the JavaScript bridge
     * thread, so volatile makes the latest page URL visible there.
     */
    private volatile String currentPageUrl;

    /**
     * 处理 URL 跳转逻辑
     * @param url 目标 URL
     * @return true 表示终止 WebView 默认加载流程，false 继续默认流程
     */
    private boolean handleUrlLoading(String url) {
        // An empty URL returns false, leaving the navigation to the WebView's own handling.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Built on every call; it is only used as the POST body in the same-origin branch.
        String nParams = LoginHelper.getInstance().buildQueryParams();

        // 检查是否是 http 或 https 请求
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // 拦截 http: 和 https: 请求，手动加载
            this.url = url;
            // Returning true here still suppresses the default load, so the navigation is dropped
            // without loading anything.
            if (webView == null) {
                LogUtils.e("WebView", "handleUrlLoading: mWebView is null, skip");
                return true;
            }

            // 使用 try-catch 捕获系统异常
            try {
                // In GET mode a followed link loads as-is, without the login parameters that the
                // first load appended.
                if (useGet) {
                    webView.loadUrl(url);
                } else {
                    WebView innerWebView = webView.getWebView();
                    if (innerWebView != null) {
                        // In POST mode, a target that WebOrigins judges to share the initial URL's
                        // origin receives the login parameters as a UTF-8 body; any other origin
                        // gets a plain load without them.
                        if (WebOrigins.isSameOrigin(url, initialUrl)) {
                            innerWebView.postUrl(url, EncodingUtils.getBytes(nParams, "UTF-8"));
                        } else {
                            innerWebView.loadUrl(url);
                        }
                    }
                }
            } catch (Throwable t) {
                // 捕获 NullPointerException 等异常
                LogUtils.e("WebView", "loadUrl error: " + t.getMessage(), t);
            }
            // True is returned even when the load threw, so the WebView never falls back to
            // loading the URL itself.
            return true;
        }

        // 其它类型交给系统默认处理
        return false;
    }

    private void stopSvgaAnimation(){
        // Only acts while an animation is playing, so calling it with nothing running does
        // nothing.
        if (svgaImageView != null && svgaImageView.isAnimating()) {
            //页面销毁时  svga要停止播放
            svgaImageView.stopAnimation(true);
        }
    }

    private String nAppendQuery(String base, String qs) {
        if (base == null) { return ""; }
        // For example, base "page?x=1" with qs "a=b" gives "page?x=1&a=b", and base "page" gives
        // "page?a=b"; a null base yields an empty string.
        return base.contains("?") ? (base + "&" + qs) : (base + "?" + qs);
    }

    private void loadShareInfo(String type){
        // The progress shown here is dismissed in both callbacks below, whether the request fails
        // or succeeds.
        loading();
        HashMap<String, String> paramsMap = AppUtils.getCommonParams();
        // The share type from the page is sent as the "type" parameter alongside the common
        // parameters.
        paramsMap.put("type", type);
        RequestParams params = new RequestParams(paramsMap);

        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.INVITATION_SHARE_PATH), params, new JSONHttpResponseHandler(InvitationShareResponse.class) {
            @Override
            public void onFailure(Throwable e) {
                dismissProgressDialog();
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse res) {
                dismissProgressDialog();
                // Only result 1 opens a dialog; any other result, or a response without data or
                // share config, just closes the progress without a toast.
                if (res.getResult() == 1) {
                    final InvitationShareResponse shareResponse = (InvitationShareResponse)res;
                    if (shareResponse.getData() != null && shareResponse.getData().getShareCfg() != null){
                        // The dialog is built and shown through runOnUiThread rather than directly
                        // on the thread that delivers the response.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                InvitationShareDialog dialog = new InvitationShareDialog(CacheWebViewActivity.this, shareResponse.getData());
                                dialog.show();
                            }
                        });
                    }
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        // Captured once here for the initial load only.
        String n_cParams = LoginHelper.getInstance().buildQueryParams();

        // If the view or its inner WebView is missing, nothing is configured or loaded.
        if(null == webView || null == webView.getWebView()) {
            return;
        }

        // WebView settings
        WebViewUtils.settings.configure(webView.getWebView());

        // JS alert listener
        webView.setWebChromeClientListener(new ProgressWebView.JsAlertListener() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert becomes a toast, and confirm() is called at once so the page script
                // resumes; returning true suppresses the default alert dialog.
                AppUtils.showToast(message);
                result.confirm();
                return true;
            }
        });

        // JS interface
        webView.getWebView().addJavascriptInterface(this, jsInterfaceName);

        // WebViewClient handling certs etc.
        webView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded so that pageJump can check which origin is currently making bridge
                // calls.
                currentPageUrl = url;
            }

            // Both overloads delegate to handleUrlLoading, so newer and older WebView versions
            // intercept links the same way.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return handleUrlLoading(url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrlLoading(url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                final ConfirmDialog2 dialog = new ConfirmDialog2(CacheWebViewActivity.this);
                dialog.setMessage(AppUtils.getString(R.string.ssl_fail));
                final View.OnClickListener proceedListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        handler.cancel();
                    }
                };
                dialog.setConfirmButton(AppUtils.getString(R.string.continue_str), proceedListener);
                dialog.setCancelButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        handler.cancel();
                    }
                });
                // The dialog cannot be dismissed by a back press or an outside touch, so the
                // SslErrorHandler is only resolved through one of its two buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                // 证书错误时提示用户，两个按钮都取消加载
                dialog.show();
            }
        });

        webView.getWebView().requestFocusFromTouch();

        // Download handling
        webView.getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Every download detail is logged before handing off.
                Logger2.getInstance().info("url=" + downloadUrl);
                Logger2.getInstance().info("userAgent=" + userAgent);
                Logger2.getInstance().info("contentDisposition=" + contentDisposition);
                Logger2.getInstance().info("mimetype=" + mimetype);
                Logger2.getInstance().info("contentLength=" + contentLength);
                // The WebView downloads nothing itself; the URL is passed to JumpHelper under the
                // "download_file" key.
                JumpHelper.jumpByKey(new WeakReference<>(CacheWebViewActivity.this),"download_file", downloadUrl);

            }
        });

        // Load URL
        if (useGet) {
            // The url field now holds the query-appended form that is actually loaded.
            url = nAppendQuery(url, n_cParams);
            webView.loadUrl(url);
        } else {
            // In POST mode the login parameters go in the body, and url keeps its original value.
            webView.getWebView().postUrl(url, EncodingUtils.getBytes(n_cParams, "UTF-8"));
        }

        // The custom button in this layout is always hidden on this screen.
        findViewById(R.id.custom_btn).setVisibility(View.GONE);
    }

    /** 统一安全返回/关闭逻辑 */
    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /** 从任意线程切到主线程执行返回/关闭 */
    private void postGoBackOrFinish() {
        // pageJump runs on the JavaScript bridge thread, and WebView navigation and finish must
        // happen on the UI thread.
        runOnUiThread(this::goBackOrFinish);
    }

    @Override
    public void OnBackPressedDispatcher() {
        // Goes back through the WebView history when possible and closes the screen only when
        // there is no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {

        // 销毁 WebView（必须）
        if (null != webView) {
            // The WebView is destroyed before super.finish, and nulling the field makes onDestroy
            // and the back handlers skip it afterwards.
            webView.safeDestroy();
            webView = null;
        }
        super.finish();
    }

    @Override
    protected void initImmersionBar() {
    }

    public void initView() {
        titleView = findViewById(R.id.top_title);
        // Without the top bar, the header is hidden and a floating back arrow is shown instead,
        // white or dark according to whiteBack.
        if (!showTopBar) {
            findViewById(R.id.webview_top_layout).setVisibility(View.GONE);
            ImageView backView = findViewById(R.id.activity_mall_back_view);
            if (whiteBack) {
                backView.setImageResource(R.drawable.arrow_white_left);
            } else {
                backView.setImageResource(R.drawable.arrow_left);
            }
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(this);
        } else {
            RelativeLayout backView = findViewById(R.id.top_back);
            // The intent title is used when present; otherwise the generic details string is shown
            // until pageTitle changes it.
            if (TextUtils.isEmpty(title)) {
                titleView.setText(R.string.details);
            } else {
                titleView.setText(title);
            }
            backView.setOnClickListener(this);
        }

        svgaImageView = findViewById(R.id.activity_mall_svga_image);
        // The view clears after stopping, so a finished or stopped effect leaves no frame over the
        // page.
        svgaImageView.setClearsAfterStop(true);

        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {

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

        // webView is assigned last, so setupWebView must run after initView or it returns without
        // loading.
        webView = findViewById(R.id.activity_webview);
    }

    @Override
    protected boolean isShowMissionView() {
        // The stored "make_url" setting takes precedence, and the default path under the API
        // prefix is used when it is empty.
        String dest = (String) UserLoginInfo.getInstance().getSpUtils().get("make_url", "");
        if (TextUtils.isEmpty(dest)) {
            dest = DomainConfig.prefixApiUrl(DomainConfig.MAKE_URL_PATH);
        }

        // The mission view is shown unless the opening URL equals that destination, ignoring case.
        return !initialUrl.equalsIgnoreCase(dest);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the floating arrow and the top-bar back view are handled here.
        if (id == R.id.activity_mall_back_view || id == R.id.top_back) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_webview_layout);

        // Defaults are a visible top bar, a dark back arrow and GET loading.
        showTopBar = getIntent().getBooleanExtra("showTop", true);
        whiteBack = getIntent().getBooleanExtra("whiteBack", false);
        title = getIntent().getStringExtra(SettingKeys.KEY_TITLE);
        url = getIntent().getStringExtra(SettingKeys.KEY_URL);
        // Snapshotted before setupWebView can rewrite url with the query string.
        initialUrl = url;
        useGet = getIntent().getBooleanExtra("get", true);

        // initView must come first because it assigns webView and titleView, which setupWebView
        // uses.
        initView();
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running SVGA effect, then destroys the WebView if finish has not already done
        // so.
        stopSvgaAnimation();
        if (null != webView) {
            webView.safeDestroy();
            webView = null;
        }
    }

    @JavascriptInterface
    public void pageJump(String type , String data){
        Logger2.getInstance().info("type:"+type+",value:"+data);
        // Calls are ignored while the current page comes from a different origin than the initial
        // URL; before the first onPageStarted, currentPageUrl is null and calls are accepted.
        if (currentPageUrl != null && !WebOrigins.isSameOrigin(currentPageUrl, initialUrl)) {
            return;
        }
        try{
//            call_back	页面返回
//            remove_this_webview	直接关闭当前页
//            invite_share	邀请分享
//            effect_svga	添加礼物特效
//            effect_svga_close	关闭svga特效
//            其它类型交给跳转处理

            int ui_i = -1;
            // Maps each known type string to an action index; any unknown type keeps -1 and falls
            // through to the generic jump below.
            switch (type){
                case "invite_share":
                    ui_i = 0;
                    break;
                case "call_back":
                    ui_i = 1;
                    break;
                case "effect_svga":
                    ui_i = 2;
                    break;
                case "effect_svga_close":
                    ui_i = 3;
                    break;
                case "remove_this_webview":
                    ui_i = 4;
                    break;
                default:
                    break;
            }
            switch (ui_i){
                case 0:
                    // For this action, data is the share type sent to the invitation-share
                    // request.
                    loadShareInfo(data);
                    break;
                case 1:
                    postGoBackOrFinish();
                    break;
                case 2:
                    final SVGAParser parser = new SVGAParser(GlobalHolder.getContext());
                    // For this action, data is the SVGA file URL; a malformed URL throws and is
                    // logged by the catch below, and parse errors are ignored silently.
                    parser.decodeFromURL(new URL(data), SvgaCrashTracker.wrapDelegate(data, 0, data, new SVGAParser.ParseCompletion() {

                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaImageView.setImageDrawable(drawable);
                            svgaImageView.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }

                    }));
                    break;
                case 3:
                    stopSvgaAnimation();
                    break;
                case 4:
                    // Closes this page through ActivityStack rather than by calling finish
                    // directly.
                    ActivityStack.finishActivity(new WeakReference<>(this));
                    break;
                default:
                    // The type string itself is used as the jump key, with data as its argument.
                    JumpHelper.jumpByKey(new WeakReference<>(this),type, data);
                    break;
            }
        }catch(Exception e){
            // Exceptions are logged and not passed back to the calling script.
            Logger2.getInstance().error(e);
        }
    }

    @JavascriptInterface
    public void pageTitle(final String popupTimes) {

        // Bridge calls arrive off the UI thread, so the title update is posted to the WebView.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // 在这里可以安全地更新 UI
                if (!TextUtils.isEmpty(popupTimes)) {
                    // A non-empty value is kept in the title field as well as shown; an empty
                    // value restores the details string on screen without changing the field.
                    title = popupTimes;
                    if (titleView != null)
                    {
                        titleView.setText(title);
                    }
                } else {
                    if (titleView != null)
                    {
                        titleView.setText(AppUtils.getString(R.string.details));
                    }
                }
            }
        });
    }

}
