/*
 * Shows a web page from the logged-in user's cancer_url with the login query string appended. When
 * launched with the account_logout extra, it also adds a logout button that becomes usable only
 * after a 15-second countdown. Link clicks go through HelpWebClient and ReloadUrlTask, which reach
 * back into this class through its two static helpers to get the WebView and to append the
 * parameters. Back, from the title bar or the system, first walks back through the WebView history
 * and closes only when there is none. Tapping the unlocked logout button calls the check-account
 * endpoint and opens the account logout screen on success.
 */
package yx.glo.pala.component.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.other.view.ProgressWebView;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import app.jump.JumpHelper;

import app.util.AppUtils;

import app.login.LoginHelper;

import app.urlconfig.DomainConfig;

import http.ApiClient;

import app.density.DensityUtils;

import app.util.WebViewUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.data.bean.UserLoginInfo;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    private ProgressWebView webView;
    private RelativeLayout backView;
    private TextView titleView;
    private TextView logoutButton;
    /**
     * Created only in logout mode; cancelled and cleared in onDestroy so that no further tick
     * reaches the views.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_webview_layout);
        initView();
        setupWebView();
    }

    /**
     * Left empty, so this screen skips whatever the base class does in this hook.
     */
    @Override
    protected void initImmersionBar() {
    }

    public void initView() {
        titleView = (TextView) findViewById(R.id.top_title);
        backView = (RelativeLayout) findViewById(R.id.top_back);
        webView = (ProgressWebView) findViewById(R.id.activity_webview);
        logoutButton = (TextView) findViewById(R.id.account_logout_btn);
        boolean isAccountLogout = getIntent().getBooleanExtra("account_logout", false);
        if (isAccountLogout) {
            titleView.setText(getString(R.string.user_logout));
            logoutButton.setVisibility(View.VISIBLE);
            // The button starts greyed out with no click listener; onFinish swaps in the active
            // style and attaches the listener.
            logoutButton.setBackgroundResource(R.drawable.shape_rect_corners_50_eeeeee);
            logoutButton.setTextColor(getResources().getColor(R.color.gray_99));

            countDownTimer = new CountDownTimer(15 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Adds half a second before dividing so the shown count rounds to the nearest
                    // second: a first tick at 14,990 ms becomes 15,490 and shows 15s rather than
                    // 14s.
                    millisUntilFinished = millisUntilFinished + 500;
                    int second = (int) (millisUntilFinished / 1000);
                    logoutButton.setText(String.valueOf(AppUtils.getString(R.string.user_logout) + "（" + second + "s）"));
                }

                @Override
                public void onFinish() {
                    logoutButton.setText(AppUtils.getString(R.string.user_logout));
                    logoutButton.setBackgroundResource(R.drawable.btn_circle_bg_selector);
                    logoutButton.setTextColor(getResources().getColor(R.color.main_primary_text_color));
                    logoutButton.setOnClickListener(HelpActivity.this);
                }
            }.start();
            // Raises the WebView's bottom margin by 60dp so the logout button below it stays
            // visible; the cast requires the WebView's layout params to be LinearLayout ones.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(60.0F);
        }
    }

    private void setupWebView() {
        backView.setOnClickListener(this);
        // The same query string is appended to the first URL here and to later help-host links by
        // ReloadUrlTask.
        String params = LoginHelper.getInstance().buildQueryParams();
        if (webView != null && webView.getWebView() != null) {
            WebViewUtils.settings.setup(webView.getWebView());
            webView.setWebChromeClientListener(new ProgressWebView.JsAlertListener() {
                @Override
                public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                    AppUtils.showToast(message);
                    result.confirm();
                    return true;
                }
            });
            webView.getWebView().setWebViewClient(new HelpWebClient(this, params));
            View customerButton = findViewById(R.id.custom_btn);
            // The customer-service button shows only when the pay configuration's kefu_flg is
            // positive.
            boolean up = AppConfigManager.getInstance().getPayBean().getKefu_flg() > 0;
            if (up) {
                customerButton.setVisibility(View.VISIBLE);
            } else {
                customerButton.setVisibility(View.GONE);
            }
            findViewById(R.id.custom_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.openCustomService(HelpActivity.this);
                }
            });
            webView.loadUrl(appendParam(UserLoginInfo.getInstance().getCancer_url(), params));
        }
    }

    private String appendParam(String path, String params) {
        if (path != null) {
            return path.contains("?")
                    ? path + "&" + params
                    : path + "?" + params;
        }
        return "";
    }

    // 供 HelpWebClient 使用
    static ProgressWebView getWebView(HelpActivity activity) {
        return activity.webView;
    }

    static String appendParamOf(HelpActivity activity, String path, String params) {
        return activity.appendParam(path, params);
    }

    /**
     * Behaves like the title-bar back button: steps back through page history first and closes
     * only when there is none.
     */
    @Override
    public void OnBackPressedDispatcher() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch ((v.getId())) {
            case R.id.top_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
                finish();
                break;
            case R.id.account_logout_btn:
                checkAccount();
                break;
        }
    }

    /**
     * Calls the check-account endpoint with the common parameters. A result code of 1 opens
     * AccountLogoutActivity, any other code shows the server message, and a network failure does
     * nothing.
     */
    public void checkAccount() {
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.CHECK_ACCOUNT),
                new RequestParams(commonParams), new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        if (baseResponse.getResult() ==1) {
                            Intent intent = new Intent(HelpActivity.this, AccountLogoutActivity.class);
                            startActivity(intent);
                        } else {
                            AppUtils.showToast(baseResponse.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (webView != null) {
            webView.safeDestroy();
        }
    }
}
