/*
 * Login screen offering Google, Facebook, LINE, WeChat and phone sign-in. Each third-party button
 * shows a progress dialog and registers the chosen platform and this activity with the LoginHelper
 * singleton. It then obtains a platform object from PlatformFactory, whose callback hands the
 * received token to LoginHelper.loginWithToken, and activity results are forwarded to that object.
 * On creation it also shows the agreement dialog until it is accepted, marks the previously used
 * platform, and may show a blocked-account dialog built from intent extras. After loginSuccess the
 * activities above this one are finished, and this one finishes itself at its next onStop.
 */
package yx.glo.pala.component.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.events.RegisterEvents;
import app.dialogs.PrivacyPolicyDialog;
import app.jump.ActivityTransitions2;
import app.jump.JumpHelper;
import app.login.LoginHelper;
import app.thrift.fieldnames.ThriftFieldNames;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.PrefsUtils;
import ui.callback.ActivityResultListener;
import ui.callback.ResultCallback;

import com.facebook.FacebookSdk;
import com.mt.sdk.core.utils.common.StringUtils;

import java.lang.ref.WeakReference;

import agora.GlobalHolder;
import app.thread.ThreadUtils;
import prefs.PrefsManager;
import app.log.Logger2;
import config.AnalyticsUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.component.login.PhoneLoginActivity;
import yx.glo.pala.component.my.dialog.UriActionDialog;
import yx.glo.pala.utils.others.PlatformFactory;
import yx.glo.pala.utils.systembar.SystemBarHelper;
import yx.glo.pala.wxapi.WxApiHolder;
import yx.glo.pala.wxapi.WxLoginCallback;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginHelper.LoginView {
    /**
     * Intent extra keys read in onCreate; a non-empty value under BlockedAccountTag is what
     * triggers the blocked-account dialog, and the other four keys supply its button text,
     * message, URL type and parameters.
     */
    public static String BlockedAccountTag = "blocked_account_tag";
    public static String BlockedBtStr = "blocked_account_bt_str";
    public static String BlockedContent = "blocked_account_content";
    public static String BlockedUrlType = "blocked_account_urltype";
    public static String BlockedUrlParams = "blocked_account_urlparams";

    private TextView lastLoginGoogle;
    private TextView lastLoginFb;
    private TextView lastLoginWx;
    private TextView lastLoginPhone;
    private TextView lastLoginLine;
    /**
     * Set only by loginSuccess and checked in onStop, so the screen closes once the next page has
     * covered it.
     */
    private boolean loginSucceeded;

    /**
     * Needs the layout already set, because every view here comes from findViewById; onCreate
     * calls it right after setContentView.
     */
    private void init() {
        findViewById(R.id.login_google_btn).setOnClickListener(this);
        findViewById(R.id.login_fb_btn).setOnClickListener(this);
        findViewById(R.id.login_phone_btn).setOnClickListener(this);
        findViewById(R.id.login_wx_btn).setOnClickListener(this);
        findViewById(R.id.login_line_btn).setOnClickListener(this);

        View btnWx = findViewById(R.id.login_wx_btn);
        View serviceBtn = findViewById(R.id.activity_login_server2);
        serviceBtn.setOnClickListener((v) -> openCustomerService(v));

        // The WeChat button gets a click listener above but is hidden here, while the Facebook
        // button is forced visible whatever the layout says.
        btnWx.setVisibility(View.GONE);
        findViewById(R.id.login_fb_btn).setVisibility(View.VISIBLE);
        TextView userAgreement = findViewById(R.id.user_agreement);
        TextView privacyPolicy = findViewById(R.id.privacy_policy);
        // Paint.setFlags replaces the whole flag set with underline only, which is why
        // anti-aliasing is switched back on right after.
        userAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userAgreement.getPaint().setAntiAlias(true);
        privacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicy.getPaint().setAntiAlias(true);
        userAgreement.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        initView();
        checkUserAgreement();
    }

    private void initView() {
        lastLoginGoogle = findViewById(R.id.last_login_google);
        lastLoginFb = findViewById(R.id.last_login_fb);
        lastLoginWx = findViewById(R.id.last_login_wx);
        lastLoginPhone = findViewById(R.id.last_login_phone);
        lastLoginLine = findViewById(R.id.last_login_line);
        ImageView title = findViewById(R.id.activity_login_title);

        if (DeviceUtils.isCompactScreen()) title.setVisibility(View.GONE);
        else title.setVisibility(View.VISIBLE);
        // The stored type drives which "last used" badge appears; a value outside 1, 4, 5, 6 and 7
        // leaves every badge hidden. These codes are a different numbering from the analytics
        // codes used in onClick (there Google is 1, here it is 6).
        int loginType = PrefsManager.getInstance().getStorage().decodeInt("last_login_type");
        Logger2.log("get_login_type", loginType);

        // Mark the platform used for the previous login
        switch (loginType) {
            case 1:
                lastLoginPhone.setVisibility(View.VISIBLE);
                break;
            case 4:
                lastLoginWx.setVisibility(View.VISIBLE);
                break;
            case 5:
                lastLoginFb.setVisibility(View.VISIBLE);
                break;
            case 6:
                lastLoginGoogle.setVisibility(View.VISIBLE);
                break;
            case 7:
                lastLoginLine.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    // Shows the agreement dialog until the user has accepted it once; returns whether it was shown
    private boolean checkUserAgreement() {
        // A stored value of 0 or less, including the default when nothing is stored, means the
        // agreement was never accepted.
        if (PrefsUtils.getInt(LoginActivity.this, ThriftFieldNames.G8, 0) <= 0) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            dialog.setListener(new PrivacyPolicyDialog.OnChoiceListener() {
                @Override
                public void onChoice(int type, Bundle values) {
                    // Choice 0 declines and closes the login screen; any other choice records
                    // acceptance as 1, so the dialog is skipped next time.
                    if (type == 0) {
                        finish();
                    } else {
                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                PrefsUtils.putInt(LoginActivity.this, ThriftFieldNames.G8, 1);
                                // On first run initAntiCheating starts only after acceptance; on
                                // later runs the else branch starts it at once. In both cases it
                                // runs on a background thread.
                                LoveClubApplication.getApplication().initAntiCheating();
                            }
                        });
                    }
                }
            });
            dialog.show();
            return true;
        } else {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    LoveClubApplication.getApplication().initAntiCheating();
                }
            });
            return false;
        }
    }

    /**
     * Builds the callback shared by Google, Facebook and LINE; platformType is only the analytics
     * code (1 Google, 2 Facebook, 3 LINE).
     */
    private ResultCallback<String> createLoginCallback(final int platformType) {
        return new ResultCallback<String>() {
            @Override
            public void onError(Throwable throwable, String message) {
                dismissLoading();
                AppUtils.showToast(R.string.authorized_fail);
                try {
                    // Uses the message when it is non-empty, else the throwable's message, else an
                    // empty string; a throwable with a null message yields the text "null" through
                    // String.valueOf.
                    String failMessage = TextUtils.isEmpty(message) ? (null != throwable ? String.valueOf(throwable.getMessage()) : "") : message;
                    // Each analytics report is wrapped so that a reporting exception is only
                    // logged and never interrupts the login flow.
                    RegisterEvents.Companion.reportAuthFailure(platformType, failMessage);
                } catch (Exception ex) {
                    Logger2.logError(ex);
                }
            }

            @Override
            public void onResult(boolean success, String token) {
                try {
                    RegisterEvents.Companion.reportAuthSuccess(platformType);
                } catch (Exception ex) {
                    Logger2.logError(ex);
                }
                LoginHelper.getInstance().loginWithToken(token);
            }

            @Override
            public void onCancel() {
                dismissLoading();
                AppUtils.showToast(R.string.authorized_fail);
                try {
                    RegisterEvents.Companion.reportAuthFailure(platformType, "用户取消授权");
                } catch (Exception ex) {
                    Logger2.logError(ex);
                }
            }
        };
    }

    /**
     * Holds the platform from the most recent Google, Facebook or LINE tap, replaced on each such
     * tap; it stays null until one of them is pressed.
     */
    ActivityResultListener mLoginPlatform;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any platform was created, such as those from phone login, are
        // simply dropped.
        if (null != mLoginPlatform) {
            mLoginPlatform.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_agreement: //用户协议
                JumpHelper.openWebView(LoginActivity.this, AppUtils.getString(R.string.user_agreement),
                        DomainConfig.prefixApiUrl(DomainConfig.g1));
                break;
            case R.id.privacy_policy: //隐私协议点击事件
                JumpHelper.openWebView(LoginActivity.this, AppUtils.getString(R.string.privacy_policy),
                        DomainConfig.prefixApiUrl(DomainConfig.g2));
                break;
            case R.id.login_google_btn:
                // The argument is irrelevant, because the override of loading always passes true.
                loading(false);
                PlatformFactory.PlatFormType googleType = PlatformFactory.PlatFormType.GOOGLE;
                // Platform and page view are registered with LoginHelper before the platform
                // object is created, so it knows where to report when the token comes back.
                LoginHelper.getInstance().setPlatform(googleType);
                LoginHelper.getInstance().setPageView(this);
                mLoginPlatform = PlatformFactory.createPlatform(this, googleType, createLoginCallback(1));
                if (null != mLoginPlatform) {
                    mLoginPlatform.onFinish();
                }
                try {
                    RegisterEvents.Companion.reportLoginMethodChoose(1);
                } catch (Exception ex) {
                    Logger2.logError(ex);
                }
                break;
            case R.id.login_fb_btn:
                loading(false);
                PlatformFactory.PlatFormType facebookType = PlatformFactory.PlatFormType.FACEBOOK;
                LoginHelper.getInstance().setPlatform(facebookType);
                LoginHelper.getInstance().setPageView(this);
                mLoginPlatform = PlatformFactory.createPlatform(this, facebookType, createLoginCallback(2));
                // Facebook login is started after a short delay
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (null != mLoginPlatform) {
                                mLoginPlatform.onFinish();
                            }
                        } catch (Exception e) {
                            AppUtils.showToast(StringUtils.getString(R.string.loading_later));
                        }
                    }
                }, 800);
                try {
                    RegisterEvents.Companion.reportLoginMethodChoose(2);
                } catch (Exception ex) {
                    Logger2.logError(ex);
                }
                break;
            case R.id.login_phone_btn:
                // Phone login opens its own screen without a loading dialog or LoginHelper
                // registration, and stores the last-login type at tap time, before any login
                // completes.
                startActivity(new Intent(LoginActivity.this, PhoneLoginActivity.class));
                PrefsManager.getInstance().getStorage().encode("last_login_type", PlatformFactory.PlatFormType.PHONE_LOGIN.getType());
                try {
                    RegisterEvents.Companion.reportLoginMethodChoose(5);
                } catch (Exception ex) {
                    Logger2.logError(ex);
                }
                break;
            case R.id.login_wx_btn:
                loading(false);
                PlatformFactory.PlatFormType wxType = PlatformFactory.PlatFormType.WX;
                LoginHelper.getInstance().setPlatform(wxType);
                LoginHelper.getInstance().setPageView(this);
                // WeChat uses its own callback instead of createLoginCallback, reporting analytics
                // code 4; initApi registers that callback, so it must run before sendLoginRequest.
                WxApiHolder.Companion.getInstance().initApi(LoginActivity.this, new WxLoginCallback() {
                    @Override
                    public void onLoginSuccess(@NonNull String token) {
                        Logger2.log("测试微信登录");
                        try {
                            RegisterEvents.Companion.reportAuthSuccess(4);
                        } catch (Exception ex) {
                            Logger2.logError(ex);
                        }
                        LoginHelper.getInstance().loginWithToken(token);
                    }

                    @Override
                    public void onLoginFailure(int code, @NonNull String msg) {
                        // The failure reason is logged and reported as "code/msg", for example
                        // code -2 with msg "denied" gives "-2/denied".
                        Logger2.log("测试微信登录", code + "/" + msg);
                        try {
                            RegisterEvents.Companion.reportAuthFailure(4, code + "/" + msg);
                        } catch (Exception ex) {
                            Logger2.logError(ex);
                        }
                    }
                });
                WxApiHolder.Companion.getInstance().sendLoginRequest();
                try {
                    RegisterEvents.Companion.reportLoginMethodChoose(4);
                } catch (Exception ex) {
                    Logger2.logError(ex);
                }
                break;
            case R.id.login_line_btn:
                loading(false);
                PlatformFactory.PlatFormType lineType = PlatformFactory.PlatFormType.LINE;
                LoginHelper.getInstance().setPlatform(lineType);
                LoginHelper.getInstance().setPageView(this);
                mLoginPlatform = PlatformFactory.createPlatform(this, lineType, createLoginCallback(3));
                if (null != mLoginPlatform) {
                    mLoginPlatform.onFinish();
                }
                try {
                    RegisterEvents.Companion.reportLoginMethodChoose(3);
                } catch (Exception ex) {
                    Logger2.logError(ex);
                }
                break;
            default:
        }
    }

    private void openCustomerService(View view) {
        // Opens the customer-service page by key, holding this activity only through a weak
        // reference.
        JumpHelper.jumpByKey(new WeakReference<>(this), "customer_blocked_account_new", null);
        try {
            RegisterEvents.Companion.reportHelpClick();
        } catch (Exception ex) {
            Logger2.logError(ex);
        }
    }

    /**
     * Finishes every activity stacked above this one but not this one, which closes later in
     * onStop through the flag.
     */
    public void loginSuccess() {
        loginSucceeded = true;
        ActivityStack.finishActivitiesAbove(LoginActivity.this);
    }

    @Override
    public void showLoading() {
        loadingDark();
    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }

    @Override
    public void OnBackPressedDispatcher() {
        LoginHelper.getInstance().logoutLocal();
    }

    @Override
    public void jumpToPage(Intent intent, boolean closeActivity) {
        // The closeActivity flag is not used; this page closes through finishCurrentPage or the
        // onStop check instead.
        startActivity(intent);
        ActivityTransitions2.fadeInTransition(this);
    }

    @Override
    public WeakReference<Context> getPageContext() {
        // Returns a fresh weak reference on each call, so callers do not keep the activity alive.
        return new WeakReference<>(this);
    }

    @Override
    public void finishCurrentPage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialized with the global context before the layout and buttons
        // exist, so it is ready before the Facebook button can be tapped.
        FacebookSdk.sdkInitialize(GlobalHolder.getContext());
        setContentView(R.layout.activity_login);
        init();

        String temp = getIntent().getStringExtra(ThriftFieldNames.EXTRA_TOAST_MESSAGE);
        if (!TextUtils.isEmpty(temp)) AppUtils.showToast(temp);

        String blockedNewContent = getIntent().getStringExtra(BlockedAccountTag);
        String blockBtn = getIntent().getStringExtra(BlockedBtStr);
        String blockedMessage = getIntent().getStringExtra(BlockedContent);
        String blockedUrlType = getIntent().getStringExtra(BlockedUrlType);
        String blockedParams = getIntent().getStringExtra(BlockedUrlParams);

        // The dialog appears only when the tag extra is non-empty; the other four extras are
        // passed as they are and may be null.
        if (!TextUtils.isEmpty(blockedNewContent))
            new UriActionDialog(this, blockBtn, blockedMessage, blockedUrlType, blockedParams).show();
        AnalyticsUtils.trackPage(this);
        try {
            RegisterEvents.Companion.reportRegisterPageShow();
        } catch (Exception ex) {
            Logger2.logError(ex);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the page view that the platform buttons registered, so the LoginHelper singleton
        // no longer points at this destroyed activity.
        LoginHelper.getInstance().setPageView(null);
        super.onDestroy();
    }

    @Override
    public void loading(boolean wait) {
        // Always requests the waiting style, whatever the caller passes.
        super.loading(true);
    }

    @Override
    public void initImmersionBar() {
        // Transparent status bar with automatic icon colouring.
        SystemBarHelper.INSTANCE.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.AUTO,
                SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT, false, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes only after a successful login; a plain stop, such as switching apps, keeps the
        // screen.
        if (loginSucceeded) {
            finish();
        }
    }
}
