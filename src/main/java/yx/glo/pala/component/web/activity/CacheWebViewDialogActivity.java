/*
 * Shows a URL in a bottom-anchored, dialog-style activity that hosts a ProgressWebView, sending
 * the login query parameters either appended to the URL (GET) or as a POST body. Both
 * shouldOverrideUrlLoading overloads send http/https navigations to handleUrlLoading, which
 * reloads them itself. Page JavaScript calls pageJump through the "clientToHtml" bridge, and
 * pageJump acts only while currentPageUrl, set in onPageStarted, is null or has the same origin as
 * originalUrl. While the activity is open it hides the wallet float and listens for incoming IM
 * messages to update coin counts. finish destroys the web view and may show the float again.
 */
package yx.glo.pala.component.web.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.dialogs.ConfirmDialog2;

import com.common.other.view.InvitationShareDialog;
import com.common.other.view.ProgressWebView;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;

import app.jump.ActivityTransitions2;
import app.jump.JumpHelper;

import app.util.AppUtils;
import app.util.Logger2;

import logging.LogUtil;

import http.ApiClient;

import app.urlconfig.DomainConfig;

import app.storage.SettingKeys;

import app.wallet.WalletFloatManager;

import agora.LanguageManager;

import app.login.LoginHelper;

import app.util.WebViewUtils;

import game.luck.GameHandlerProvider;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import yx.glo.pala.component.web.utils.WebOrigins;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.InvitationShareResponse;

public class CacheWebViewDialogActivity extends BaseActivity implements View.OnClickListener {
    private ProgressWebView webView;
    private String url;
    /**
     * The raw intent URL. It never changes, while url is rewritten with parameters and on each
     * navigation; origin checks and isShowMissionView compare against this value.
     */
    private String originalUrl;
    /**
     * Set from the "get" extra, which defaults to true. When true, parameters go on the URL and
     * every navigation uses loadUrl. When false, the first load and same-host navigations POST the
     * parameters instead.
     */
    private boolean loadByGet;
    /**
     * Name under which this activity is exposed to page JavaScript, so a page calls
     * clientToHtml.pageJump(type, value).
     */
    private String jsBridgeName = "clientToHtml";
    private boolean showTitle;
    private String isRound;
    private ImageView topImage;
    private int height;
    /**
     * Volatile because onPageStarted writes it on the UI thread while pageJump reads it on the
     * JavaScript bridge thread.
     */
    private volatile String currentPageUrl;

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected boolean isShowMissionView(){
        // Uses the stored "make_url" when one is set and otherwise the default API path built from
        // makeUrlPath. The mission view is hidden only when originalUrl equals this URL, ignoring
        // case.
        String make_url = (String)UserLoginInfo.getInstance().getSpUtils().get("make_url", "");
        if(TextUtils.isEmpty(make_url)){
            make_url = DomainConfig.prefixApiUrl(DomainConfig.makeUrlPath);
        }

        if(originalUrl.equalsIgnoreCase(make_url)){
            return false;
        }else{
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.DialogStyleBottomNoDim);
        super.onCreate(bundle);
        // Both fields start as the intent URL; setupWebView later appends the parameters to url
        // only.
        originalUrl = url = getIntent().getStringExtra(SettingKeys.KEY_URL);
        loadByGet = getIntent().getBooleanExtra("get", true);
        showTitle = getIntent().getBooleanExtra("h5_title", false);
        isRound=getIntent().getStringExtra("is_round");
        height=getIntent().getIntExtra("height", 440);
        Window window = getWindow();
        // Full width, content height and bottom gravity make the window a bottom sheet, and a
        // touch outside it finishes the activity.
        if (window != null) {
            window.setContentView(R.layout.activity_cache_webview_layout);
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(localLayoutParams);
            setFinishOnTouchOutside(true);
            initView();
            setupWebView();

            // The float stays hidden while this dialog is shown; finish restores it only for one
            // user sex value.
            WalletFloatManager.Companion.getInstance().setFloatVisible(false);
        }

        // Registered even when the window is null; onDestroy removes the same observer instance.
        registerMsgObserver(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerMsgObserver(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // The parameter string is built once and used either as the query suffix or as the POST
        // body.
        String encrypq = LoginHelper.getInstance().buildQueryParams();

        // Without a web view nothing is configured or loaded, and the JavaScript bridge is never
        // added.
        if (webView == null || webView.getWebView() == null) {
            return;
        }

        WebViewUtils.settings.configure(webView.getWebView());

        webView.setWebChromeClientListener(new ProgressWebView.JsAlertListener() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AppUtils.showToast(message);
                // Confirming lets the page's alert() call return once the message has been shown
                // as a toast.
                result.confirm();
                return true;
            }
        });

        // Exposes this activity's @JavascriptInterface methods, pageTitle and pageJump, to every
        // page the web view loads.
        webView.getWebView().addJavascriptInterface(this, jsBridgeName);
        webView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the URL before the page runs any script, so that pageJump checks against
                // the page that is loading now.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                final ConfirmDialog2 dialog = new ConfirmDialog2(CacheWebViewDialogActivity.this);
                dialog.setMessage(AppUtils.getString(R.string.ssl_fail));

                final View.OnClickListener videoClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        handler.cancel();
                    }
                };

                dialog.setPositiveButton(AppUtils.getString(R.string.continue_str), videoClick);
                dialog.setNegativeButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        handler.cancel();
                    }
                });
                // The dialog can't be dismissed by a back press or an outside touch, so the
                // handler is resolved only through a button.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                // Tell the user of the certificate error; either button cancels the load
                dialog.show();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returns the default response, so no request is intercepted.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based and string-based overloads both go to handleUrlLoading, so
                // navigation behaves the same on every API level.
                Uri requestUri = request.getUrl();
                String url = requestUri.toString();
                return handleUrlLoading(url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrlLoading(url);
            }
        });
        webView.requestFocusFromTouch();
        webView.getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Logger2.getInstance().info("url=" + url);
                Logger2.getInstance().info("userAgent=" + userAgent);
                Logger2.getInstance().info("contentDisposition=" + contentDisposition);
                Logger2.getInstance().info("mimetype=" + mimetype);
                Logger2.getInstance().info("contentLength=" + contentLength);
                // The web view downloads nothing itself; the URL is passed to JumpHelper under the
                // key "download_file".
                JumpHelper.jumpByKey(new WeakReference<Context>(CacheWebViewDialogActivity.this), "download_file", url);
            }
        });
        if (loadByGet) {
            //get请求
            this.url = appendQueryParam(this.url, encrypq);
            webView.loadUrl(this.url);
        } else {
            //post请求
            webView.getWebView().postUrl(url, EncodingUtils.getBytes(encrypq, "UTF-8"));
        }
    }

    /**
     * Returns true for http/https URLs, because this method issues the load itself, and false for
     * empty URLs or other schemes so the WebView handles them. GET navigations load the URL as
     * given, without appending the parameters again.
     */
    private boolean handleUrlLoading(String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String encrypq = LoginHelper.getInstance().buildQueryParams();
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // Tracks the most recent navigation target, even when the web view is missing.
            this.url = url;
            if (webView == null) {
                LogUtil.e("WebView", "handleUrlLoading: mWebView is null, skip");
                return true;
            }
            try {
                if (loadByGet || !WebOrigins.isSameHost(url, originalUrl)) {
                    webView.loadUrl(url);
                } else {
                    WebView innerWebView = webView.getWebView();
                    if (innerWebView != null) {
                        innerWebView.postUrl(url, EncodingUtils.getBytes(encrypq, "UTF-8"));
                    }
                }
            } catch (Throwable e) {
                LogUtil.e("WebView", "loadUrl error: " + e.getMessage(), e);
                // 不抛异常，不 crash
            }
            // Returns true even after a caught error, so the WebView never retries the load on its
            // own.
            return true;
        }
        return false;
    }

    /**
     * A null url gives "", and param is appended as given, with no encoding.
     */
    private String appendQueryParam(String url, String param) {
        if (url == null) {
            return "";
        }
        if (url.contains("?")) {
            return url + "&" + param;
        } else {
            return url + "?" + param;
        }
    }

    @Override
    public void OnBackPressedDispatcher() {
        // Back walks the web history first and finishes only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        if (webView != null) {
            // The web view is destroyed before super.finish, and the field is nulled so that later
            // null checks in handleUrlLoading and goBackOrFinish skip it.
            webView.safeDestroy();
            webView = null;
        }
        super.finish();


        // The float that onCreate hid is shown again only when getSex returns 2.
        if (UserLoginInfo.getInstance().getSex() == 2)
        {
            WalletFloatManager.Companion.getInstance().setFloatVisible(true);
        }

        ActivityTransitions2.slideOutDownTransition(this);
    }

    public void initView() {
        this.webView = findViewById(R.id.activity_webview);
        topImage = findViewById(R.id.top_img);
        // The top image appears only when the "h5_title" extra is true, and the drawable is chosen
        // by the app language.
        if (showTitle) {
            topImage.setVisibility(View.VISIBLE);
            if (LanguageManager.getInstance().isChinese()) {
                topImage.setImageResource(R.drawable.icon_cj_img_cn);
            } else {
                topImage.setImageResource(R.drawable.icon_cj_img_en);
            }
        }
    }

    /**
     * Accepts the page title from JavaScript and ignores it.
     */
    @JavascriptInterface
    public void pageTitle(String title) {
    }

    /**
     * Called on the WebView's JavaScript thread rather than the UI thread, so UI work is posted.
     * Calls are ignored when the current page's origin differs from originalUrl's; before any page
     * has started, currentPageUrl is null and calls go through.
     */
    @JavascriptInterface
    public void pageJump(String type, String value) {
        Logger2.getInstance().info("type:" + type + ",value:" + value);
        if (currentPageUrl != null && !WebOrigins.isSameOrigin(currentPageUrl, originalUrl)) {
            return;
        }
        try {
            // A null type makes the string switch throw a NullPointerException, which the catch
            // below only logs.
            switch (type) {
                case "call_back":
                    goBackOnUiThread();
                    break;
                case "invite_share":
                    requestInviteShare(value);
                    break;

                case "remove_this_webview":
                    ActivityStack.finishActivity(new WeakReference<Context>(this));
                    break;

                case "refresh_game_config":
                    // Replaces the game provider's callback with one that ignores its integer
                    // argument and returns null.
                    GameHandlerProvider.Companion.getInstance().getProvider().setCallback(integer -> null);
                    break;
                default:
                    // Any other type is forwarded to JumpHelper, with the type as the jump key.
                    JumpHelper.jumpByKey(new WeakReference<Context>(this), type, value);
                    break;
            }
        } catch (Exception e) {
            Logger2.getInstance().error(e);
        }
    }

    private void requestInviteShare(String shareChannel) {
        // The progress dialog is dismissed on both success and failure.
        loading();

        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("type", shareChannel);

        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.inviteSharePath), new RequestParams(params), new JSONHttpResponseHandler(InvitationShareResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                dismissProgressDialog();
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                dismissProgressDialog();
                InvitationShareResponse invitationResponse = null;
                // Returns unless the result is 1 and both the data and its share config are
                // non-null. The assignment inside the condition makes the cast happen only after
                // the result check passes.
                if (httpBaseResponse.getResult() != 1 || (invitationResponse = (InvitationShareResponse) httpBaseResponse).getData() == null || invitationResponse.getData().getShareCfg() == null) {
                    return;
                }

                final InvitationShareResponse fionInvitationResponse = invitationResponse;
                // The dialog is built through runOnUiThread, so it is created on the UI thread
                // whichever thread the response arrives on.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        InvitationShareDialog dialog = new InvitationShareDialog(CacheWebViewDialogActivity.this, fionInvitationResponse.getData());
                        dialog.show();
                    }
                });
            }
        });
    }

    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void goBackOnUiThread() {
        // pageJump runs off the UI thread, and WebView navigation has to happen on the UI thread.
        runOnUiThread(() -> goBackOrFinish());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Either back control steps back through the web history before finishing.
        if (viewId == R.id.activity_mall_back_view || viewId == R.id.top_back) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * true adds the observer and false removes it. Removal needs the same instance, which is why
     * the observer is a final field.
     */
    public void registerMsgObserver(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * 消息接收观察者
     */
    final Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    if (messages == null || messages.isEmpty()) {
                        return;
                    }
                    for (IMMessage msg : messages) {
                        // Only messages from session id "911" whose type is custom_system_tips are
                        // handled.
                        if (msg.getSessionId() != null && msg.getSessionId().equals("911")) {
                            if (ClubMsgTypeEnum.getClubMsgTypeEnum(msg) == ClubMsgTypeEnum.custom_system_tips) {
                                // The cast relies on the attachment of a custom_system_tips
                                // message being a SystemTipsAttachment.
                                SystemTipsAttachment attachment = (SystemTipsAttachment) msg.getAttachment();
                                // 系统消息
                                // 系统消息-更新金币数量
                                if (attachment.getTipsType() == 198) {
                                    int coin = attachment.getCoin();
                                    // A coin value of 0 skips the update, so the lucky coin count
                                    // is applied only together with a non-zero coin value.
                                    if (coin != 0) {
                                        long luckyCoin = attachment.getLuck_coin();
                                        AppConfigManager.getInstance().updateCoins(coin, luckyCoin);
                                    }
                                }
                            }
                        }
                    }
                }
            };
}
