/*
 * Shows a web page in a dialog-style activity anchored to the bottom of the screen, with its
 * height taken from intent extras. The start URL is loaded either by GET, with the login query
 * appended, or by POST, with the same string as the body. Pages call back through the
 * "clientToHtml" bridge (pageJump), which is honoured only while the current page shares its
 * origin with the entry URL. Bridge calls lead to history navigation, a share dialog, joining a
 * chat room, a game-config refresh or a generic jump. Lucky-push room messages reach the page
 * through pushMsg, which runs appPushMsg on the main thread. Coin balances are refreshed on each
 * resume and from system-tip messages.
 */
package yx.glo.pala.component.web.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import androidx.annotation.NonNull;

import app.dialogs.ConfirmDialog2;

import com.common.other.view.ProgressWebView;
import com.common.other.view.InvitationShareDialog;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import app.jump.JumpHelper;
import app.jump.ActivityTransitions2;
import app.storage.SettingKeys;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.GsonUtil;
import app.log.Logger2;
import app.login.LoginHelper;
import app.urlconfig.DomainConfig;
import app.wallet.WalletFloatManager;
import app.gamecenter.GameCenterMessageHandler;
import app.util.WebViewUtils;
import agora.LanguageManager;
import game.luck.GameHandlerProvider;
import http.ApiClient;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import yx.glo.pala.component.vlive.helper.RoomMsgListener;
import yx.glo.pala.component.vlive.helper.RoomMsgMonitor;
import yx.glo.pala.component.web.utils.WebOrigins;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.CoinResponse;
import yx.glo.pala.data.bean.http.InvitationShareResponse;

/**
 * 底部弹出的网页页面
 */
public class CacheRoundWebViewDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to null in finish, which is why most methods check it for null before use.
     */
    private ProgressWebView webView;
    private static final String jsBridgeName = "clientToHtml";
    /**
     * Holds the last URL passed to handleUrlLoading. In GET mode setupWebView also rewrites it to
     * the start URL with the login params appended.
     */
    private String targetUrl;
    /**
     * The start URL from the intent, never reassigned. It is the origin reference for POSTs and
     * bridge calls, and it is matched in isShowMissionView.
     */
    private String enterUrl;
    /**
     * From the "get" extra, which defaults to true. True loads by GET with the params in the
     * query; false sends them as a POST body.
     */
    private boolean loadDirectly;
    private boolean showTopImage;
    private ImageView topImage;
    /**
     * The raw extra is scaled by ScreenAdapter.widthPx. A value of zero or less becomes
     * WRAP_CONTENT.
     */
    private int activityHeight;
    /**
     * True only until the first onResume, so the initial resume skips the pageResume call into the
     * page.
     */
    private boolean resumed = true;
    /**
     * An empty string means no room is joined. onDestroy passes it to leaveRoom either way.
     */
    private String chatRoomId = "";
    /**
     * Written in onPageStarted and read in pageJump. Bridge methods run on a WebView background
     * thread, not the UI thread.
     */
    private volatile String currentPageUrl;
    /**
     * Used by pushMsg to move JavaScript calls from other threads onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Added in onCreate and removed in onDestroy through registerMsgObserver, which must be given
     * this same instance.
     */
    final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> chatRoomMessages) {
            // Null or empty batches are ignored.
            if (chatRoomMessages != null && !chatRoomMessages.isEmpty()) {
                Iterator iterator = chatRoomMessages.iterator();
                while (iterator.hasNext()) {
                    IMMessage chatRoomMessage = (IMMessage) iterator.next();
                    // Only messages whose session id is exactly "911" are checked; a null session
                    // id is skipped before equals is called.
                    if (chatRoomMessage.getSessionId() != null && chatRoomMessage.getSessionId().equals("911")) {
                        ClubMsgTypeEnum clubMsgTypeEnum = ClubMsgTypeEnum.getClubMsgTypeEnum(chatRoomMessage);
                        if (clubMsgTypeEnum == ClubMsgTypeEnum.custom_system_tips) {
                            // The cast relies on custom_system_tips messages carrying a
                            // SystemTipsAttachment.
                            SystemTipsAttachment attachment = (SystemTipsAttachment) chatRoomMessage.getAttachment();
                            // Only tips of type 198 with a non-zero coin count update the balance;
                            // a coin value of 0 leaves the stored coins unchanged.
                            if (attachment.getTipsType() == 198 && attachment.getCoin() != 0) {
                                AppConfigManager.getInstance().updateCoins(attachment.getCoin(), attachment.getLuck_coin());
                            }
                        }
                    }
                }
            }

        }
    };

    /**
     * 获取当前金币数量
     */
    private void getCoinNum() {
        // Queries the coin endpoint with the common params. The balance changes only when result
        // is 1 and data is present, and failures are not handled here.
        HashMap<String, String> params = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.COIN_PATH), new RequestParams(params), new JSONHttpResponseHandler(CoinResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    if (((CoinResponse) response).getData() != null) {
                        AppConfigManager.getInstance().updateCoins(((CoinResponse) response).getData().getCoin(), ((CoinResponse) response).getData().getLuck_coin());
                    }
                }
            }
        });
    }


    /**
     * 是否拦截跳转
     *
     * @return true 拦截 false 不拦截
     */
    private boolean handleUrlLoading(String url) {
        // A null or empty URL returns false, leaving the navigation to the WebView.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String params = LoginHelper.getInstance().buildQueryParams();
        // Only http and https links are taken over. Other schemes return false, so the WebView
        // handles them itself.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            targetUrl = url;
            // Returns true even with no WebView left after finish, so the navigation is swallowed
            // rather than loaded.
            if (webView == null) {
                Logger2.error("WebView", "handleUrlLoading: mWebView is null, skip");
                return true;
            }
            try {
                // GET mode loads the link as is; unlike the start URL, no params are appended
                // here.
                if (loadDirectly) {
                    webView.loadUrl(url);
                } else {
                    if (webView.getWebView() != null) {
                        // The login params are POSTed only to links on the same origin as
                        // enterUrl. A link to another host is loaded by plain GET, without the
                        // params.
                        if (WebOrigins.isSameOrigin(url, enterUrl)) {
                            webView.getWebView().postUrl(url, EncodingUtils.getBytes(params, "UTF-8"));
                        } else {
                            webView.loadUrl(url);
                        }
                    }
                }
            } catch (Throwable e) {
                // A load failure is logged, and true is still returned below.
                Logger2.error("WebView", "loadUrl error: " + e.getMessage(), e);
            }
            // True tells the WebView that this class has dealt with the navigation.
            return true;
        }
        return false;
    }

    /**
     * A package-level static entry point that lets the WebViewClient callbacks reach the private
     * handler.
     */
    static boolean shouldLoadUrl(CacheRoundWebViewDialogActivity activity, String url) {
        return activity.handleUrlLoading(url);
    }

    /**
     * 将消息推送给网页
     */
    private void pushToJs(String jsonStr) {
        try {
            // URL-encoding keeps quotes and line breaks in the JSON from breaking the
            // single-quoted script literal. For example {"a":1} becomes %7B%22a%22%3A1%7D, and
            // spaces become '+', so the page receives the encoded form.
            String encodeStr = URLEncoder.encode(jsonStr, "UTF-8");
            // The null callback means the script's return value is ignored.
            webView.evaluateJavascript("javascript:appPushMsg('" + encodeStr + "')", null);
            Logger2.debug("测试透传", encodeStr);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Chooses the separator from whether a query exists: "x?a=1" plus "b=2" gives "x?a=1&b=2", "x"
     * gives "x?b=2", and a null URL gives "" rather than null.
     */
    private String appendParam(String url, String param) {
        if (url != null) {
            if (url.contains("?")) {
                return (url + "&") + param;
            }
            return (url + "?") + param;
        }
        return "";
    }

    private void requestShareConfig(String packageName) {
        // The progress dialog opened here is dismissed in both callbacks. The value from the page
        // is sent as the "type" parameter.
        this.loading();
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("type", packageName);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.INVITATION_SHARE_PATH), new RequestParams(params), new JSONHttpResponseHandler(InvitationShareResponse.class) {
            @Override
            public void onFailure(Throwable e) {
                CacheRoundWebViewDialogActivity.this.dismissProgressDialog();
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                CacheRoundWebViewDialogActivity.this.dismissProgressDialog();
                // The share dialog appears only when result is 1 and both data and its share
                // config are present; otherwise the request ends silently after the dismiss.
                if (response.getResult() == 1 && ((InvitationShareResponse) response).getData() != null && ((InvitationShareResponse) response).getData().getShareCfg() != null) {
                    // Posted to the UI thread so the dialog is built there whatever thread the
                    // response arrives on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new InvitationShareDialog(CacheRoundWebViewDialogActivity.this, ((InvitationShareResponse) response).getData()).show();
                        }
                    });
                }
            }
        });
    }

    private void joinChatRoom(String value) {
        try {
            // The value is JSON with chat_room_id and pass_msg_enable. getString throws if either
            // key is missing, and the catch below then leaves chatRoomId as it was.
            JSONObject jsonObject = new JSONObject(value);
            String roomId = jsonObject.getString("chat_room_id");
            String enable = jsonObject.getString("pass_msg_enable");
            // An empty room id is ignored entirely.
            if (!TextUtils.isEmpty(roomId)) {
                chatRoomId = roomId;
                // Only the exact string "1" joins and listens; any other value leaves the room and
                // clears chatRoomId.
                if (!TextUtils.isEmpty(enable) && enable.equals("1")) {
                    GameCenterMessageHandler.Companion.getInstance().init(CacheRoundWebViewDialogActivity.this);
                    GameCenterMessageHandler.Companion.getInstance().enterRoom(roomId);
                    // The listener reports this single room, both as a one-item list and on its
                    // own.
                    RoomMsgMonitor.getInstance().registerRoom(new RoomMsgListener() {
                        @Override
                        public List<String> getRoomIds() {
                            List<String> list = new ArrayList<>();
                            list.add(roomId);
                            return list;
                        }

                        @Override
                        public String getRoomId() {
                            return roomId;
                        }

                        @Override
                        public void onTextMessage(ChatRoomMessage message) {
                            Map senderExtension = message.getRemoteExtension();
                            Logger2.debug("测试直播间消息", "senderExtension:" + GsonUtil.toJsonDefault(senderExtension));
                            if (senderExtension != null && senderExtension.size() > 0) {
                                try {
                                    // If "type" is missing or not boxed as an Integer, the cast
                                    // throws, and the message is logged and dropped.
                                    int type = (int) senderExtension.get("type");
                                    if (type == RoomMsgMonitor.RoomMsgEnumType.luck_push_msg.getId()) {
                                        // The whole extension map is sent to the page as JSON
                                        // through pushMsg, which moves the call to the main
                                        // thread.
                                        pushMsg(GsonUtil.toJsonDefault(senderExtension));
                                    }
                                } catch (Exception e) {
                                    Logger2.logException(e);
                                }
                            }
                        }
                    }, roomId, true);
                } else {
                    RoomMsgMonitor.getInstance().leaveRoom(roomId);
                    chatRoomId = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        String params = LoginHelper.getInstance().buildQueryParams();
        // If either wrapper or inner WebView is missing, nothing is configured or loaded.
        if (webView != null && webView.getWebView() != null) {
            WebViewUtils.settings.configure(webView.getWebView());
            webView.setWebChromeClientListener(new ProgressWebView.JsAlertListener() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    AppUtils.showToast(message);
                    result.confirm();
                    return true;
                }
            });
            // Exposes this activity's bridge methods to every page loaded here; pageJump applies
            // its own origin check.
            webView.getWebView().addJavascriptInterface(this, jsBridgeName);
            webView.getWebView().setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                    // Records each page's URL as it starts loading, for the origin check in
                    // pageJump.
                    currentPageUrl = url;
                    super.onPageStarted(view, url, facIcon);
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    final ConfirmDialog2 dialog = new ConfirmDialog2(CacheRoundWebViewDialogActivity.this);
                    dialog.setMessage(AppUtils.getString(R.string.ssl_fail));
                    final View.OnClickListener continueClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    };
                    dialog.setPositiveButton(AppUtils.getString(R.string.continue_str), continueClickListener);
                    dialog.setNegativeButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    });
                    // With both flags off, back and outside taps cannot close the dialog, so one
                    // of its buttons must.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }

                // Both shouldOverrideUrlLoading overloads go to the same handler; the String one
                // is the form used on older API levels.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                    String url = webResourceRequest.getUrl().toString();
                    return shouldLoadUrl(CacheRoundWebViewDialogActivity.this, url);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                    return super.shouldInterceptRequest(webView, s);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    return shouldLoadUrl(CacheRoundWebViewDialogActivity.this, s);
                }
            });
            // Gives the WebView focus so page inputs can take keyboard input.
            webView.getWebView().requestFocusFromTouch();
            webView.getWebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    AppLogger.getInstance().info("url=" + url);
                    AppLogger.getInstance().info("userAgent=" + userAgent);
                    AppLogger.getInstance().info("contentDisposition=" + contentDisposition);
                    AppLogger.getInstance().info("mimetype=" + mimetype);
                    AppLogger.getInstance().info("contentLength=" + contentLength);
                    // The download details are only logged; the URL itself goes to the
                    // "download_file" jump.
                    JumpHelper.jumpByKey(new WeakReference(CacheRoundWebViewDialogActivity.this), "download_file", url);
                }
            });
            // GET appends the login params and stores the result in targetUrl, for example
            // "p?id=3" becomes "p?id=3&" plus the params. POST sends the params as the UTF-8 body
            // to the unchanged URL.
            if (loadDirectly) {
                targetUrl = appendParam(targetUrl, params);
                webView.loadUrl(targetUrl);
            } else {
                webView.getWebView().postUrl(targetUrl, EncodingUtils.getBytes(params, "UTF-8"));
            }
        }
    }

    private void pushMsgToWeb(String msgString) {
        pushToJs(msgString);
    }

    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Bridge calls arrive off the UI thread, so history navigation and finish are posted to it.
     */
    private void goBackOnUiThread() {
        runOnUiThread(() -> goBackOrFinish());
    }

    /**
     * Left empty, so no immersion bar setup is applied to this dialog window.
     */
    @Override
    protected void initImmersionBar() {

    }

    /**
     * Runs from onCreate after setContentView. showTopImage comes from the "h5_title" extra.
     */
    public void initView() {
        webView = (ProgressWebView) findViewById(R.id.activity_webview);
        topImage = findViewById(R.id.top_img);

        if (showTopImage) {
            topImage.setVisibility(View.VISIBLE);
            // The banner image is chosen by language: the Chinese asset for Chinese, the English
            // asset for everything else.
            if (LanguageManager.getInstance().isChinese()) {
                topImage.setImageResource(R.drawable.icon_cj_img_cn);
            } else {
                topImage.setImageResource(R.drawable.icon_cj_img_en);
            }
        } else {
            topImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isShowMissionView() {
        String mMakeUrl = (String) UserLoginInfo.getInstance().getSpUtils().get("make_url", "");
        // Compares enterUrl, ignoring case, with the stored "make_url", or with the default make
        // path when none is stored. The view is hidden only on a match.
        boolean isMain = TextUtils.isEmpty(mMakeUrl) ? enterUrl.equalsIgnoreCase(DomainConfig.prefixApiUrl(DomainConfig.DEFAULT_MAKE_PATH)) : enterUrl.equalsIgnoreCase(mMakeUrl);
        if (isMain) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both back views act like the back press: they step back through page history first, then
        // close.
        switch (v.getId()) {
            case R.id.activity_mall_back_view:
            case R.id.top_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    public String getEnterUrl() {
        return enterUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before setupWebView, which needs targetUrl and loadDirectly.
        targetUrl = getIntent().getStringExtra(SettingKeys.KEY_URL);
        enterUrl = targetUrl;
        loadDirectly = getIntent().getBooleanExtra("get", true);
        showTopImage = getIntent().getBooleanExtra("h5_title", false);
        activityHeight = getIntent().getIntExtra("activity_height", 0);
        setContentView(R.layout.activity_cache_round_webview_layout);
        Window window = getWindow();
        // For example an extra of 600 becomes ScreenAdapter.widthPx(600) pixels, while a missing
        // extra (0) leaves the window wrapping its content.
        if (activityHeight > 0) {
            activityHeight = ScreenAdapter.widthPx(activityHeight);
        } else {
            activityHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // The views are set up and the page is loaded only when a window exists.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = activityHeight;
            // Full width with bottom gravity makes a bottom sheet, and a tap outside closes it.
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            setFinishOnTouchOutside(true);
            initView();
            setupWebView();
            //隐藏浮层
            WalletFloatManager.Companion.getInstance().setFloatVisible(false);
        }
        // Registered whether or not the window branch ran; it is paired with the removal in
        // onDestroy.
        registerMsgObserver(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        registerMsgObserver(false);
        // Passes "" when no room was joined.
        RoomMsgMonitor.getInstance().leaveRoom(chatRoomId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first tells the page it is visible again through pageResume.
        if (!resumed) {
            webView.evaluateJavascript("javascript:pageResume()", null);
        }
        resumed = false;
        // Coins are refetched on each resume.
        getCoinNum();
    }

    @JavascriptInterface
    public void pageJump(String type, String value) {
        AppLogger.getInstance().info("type:" + type + ",value:" + value);
        // Calls are dropped while the current page is on a different origin from enterUrl. A null
        // currentPageUrl, before any page has started, lets calls through.
        if (currentPageUrl != null && !WebOrigins.isSameOrigin(currentPageUrl, enterUrl)) {
            return;
        }
        try {
            // A null type makes the String switch throw, and the catch below logs it.
            switch (type) {
                case "call_back":
                    goBackOnUiThread();
                    break;
                case "invite_share":
                    requestShareConfig(value);
                    break;
                case "join_room_receive_msg":
                    joinChatRoom(value);
                    break;
                case "refresh_game_config":
                    //刷新小游戏配置
                    GameHandlerProvider.Companion.getInstance().getProvider().refreshConfig(integer -> null);
                    break;
                case "remove_this_webview":
                    ActivityStack.finishActivity(new WeakReference(this));
                    break;
                default:
                    // Any other type is passed to JumpHelper together with the raw value.
                    JumpHelper.jumpByKey(new WeakReference(this), type, value);
                    break;
            }
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
    }

    /**
     * webview push消息
     */
    public void pushMsg(@NonNull String msgString) {
        // Empty messages, and any message after finish has cleared the WebView, are dropped.
        if (!TextUtils.isEmpty(msgString)) {
            if (webView != null) {
                // On the main thread the call is made directly; from another thread, such as a
                // chat room listener, it is posted through mainHandler.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    pushToJs(msgString);
                } else {
                    mainHandler.post(() -> pushMsgToWeb(msgString));
                }
            }
        }
    }


    public void registerMsgObserver(boolean register) {
        // true adds the observer and false removes the same instance, so calls must be paired.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this.incomingMessageObserver, register);
    }

    @Override
    public void finish() {
        // The WebView is destroyed and cleared before super.finish, so later pushes, loads and
        // back presses see null and skip it.
        if (webView != null) {
            webView.safeDestroy();
            webView = null;
        }
        super.finish();
        // The wallet float, hidden unconditionally in onCreate, is shown again only when getSex()
        // returns 2.
        if (UserLoginInfo.getInstance().getSex() == 2) {
            WalletFloatManager.Companion.getInstance().setFloatVisible(true);
        }
        // Applies the slide-down exit transition after finishing.
        ActivityTransitions2.slideOutDownTransition(this);
    }

    /**
     * Same logic as goBackOrFinish: step back through page history while possible, otherwise
     * close.
     */
    @Override
    public void OnBackPressedDispatcher() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
