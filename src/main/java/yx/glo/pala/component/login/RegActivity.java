/*
 * Phone registration screen that doubles as a phone-binding screen, chosen by the boolean "bind"
 * intent extra read in initViews. The user picks an area code through AreaCodeActivity and
 * requests an SMS code. A successful request starts a 60-second countdown on the get-code button.
 * The user then submits phone, password, area code and code. In bind mode the submission goes to
 * the bind-phone endpoint, and the page finishes with RESULT_OK on success. Otherwise it is handed
 * to LoginHelper, with this activity acting as its LoginView. Analytics events are reported only
 * outside bind mode.
 */
package yx.glo.pala.component.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.analytics.events.RegisterEvents;
import app.jump.ActivityTransitions2;
import app.jump.JumpHelper;
import app.login.LoginHelper;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.DeviceUtils;

import agora.AppSettings;
import http.ApiClient;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.data.bean.UserLoginInfo;

public class RegActivity extends BaseActivity implements LoginHelper.LoginView, View.OnClickListener {
    /**
     * True when opened with the "bind" extra; it switches the submit target, the screen texts and
     * whether analytics events are sent.
     */
    private boolean isBind;
    /**
     * Current code countdown, or null when none is running; cancelCountdown and startCountdown
     * keep at most one alive.
     */
    private CountDownTimer countDownTimer;
    private TextView getCodeButton;
    private TextView areaCodeText;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;

    /**
     * Drives the get-code button label while the user waits before asking for another code; it is
     * started only from startCountdown.
     */
    class CodeCountDownTimer extends CountDownTimer {
        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            RegActivity.this.getCodeButton.setEnabled(true);
            // Re-enables the button that startCountdown disabled, now labelled for requesting a
            // code again.
            RegActivity.this.getCodeButton.setText(AppUtils.getString(R.string.phone_code_get_again));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated by integer division: 42300 ms becomes 42 and
            // shows "42s".
            RegActivity.this.getCodeButton.setText(String.valueOf(String.valueOf((millisUntilFinished / 1000) + "s")));
        }
    }

    /**
     * Handles the SMS-code request; it dismisses the progress dialog in every outcome and reports
     * analytics only in registration mode.
     */
    class SendCodeHandler extends JSONHttpResponseHandler {
        SendCodeHandler(Class cls) {
            super(cls);
        }

        @Override
        public void onFailure(Throwable th) {
            RegActivity.this.dismissProgressDialog();
            AppUtils.showToast(R.string.fail_to_net);
            if (!RegActivity.this.isBind) {
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("网络异常：");
                    // A null throwable leaves only the fixed prefix in the reported text.
                    stringBuilder.append(th != null ? th.getMessage() : "");
                    // Analytics failures are swallowed so they cannot interrupt the code request
                    // flow.
                    RegisterEvents.Companion.reportSmsSendFailure(stringBuilder.toString());
                } catch (Exception unused) {
                }
            }
        }

        @Override
        public void onSuccess(HttpBaseResponse httpBaseResponse) {
            RegActivity.this.dismissProgressDialog();
            // Only result 1 counts as sent; any other value shows the server message and is
            // reported as result, slash, message, e.g. result 2 with message m gives "2/m".
            if (httpBaseResponse.getResult() == 1) {
                RegActivity.this.startCountdown();
                if (!RegActivity.this.isBind) {
                    try {
                        RegisterEvents.Companion.reportSmsSendSuccess();
                    } catch (Exception unused) {
                    }
                }
                return;
            }
            AppUtils.showToast(httpBaseResponse.getMsg());
            if (!RegActivity.this.isBind) {
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(httpBaseResponse.getResult());
                    stringBuilder.append("/");
                    stringBuilder.append(httpBaseResponse.getMsg());
                    RegisterEvents.Companion.reportSmsSendFailure(stringBuilder.toString());
                } catch (Exception unused2) {
                }
            }
        }
    }

    /**
     * Handles the bind request; the server message is toasted whether or not binding succeeded.
     */
    class BindPhoneHandler extends JSONHttpResponseHandler {
        BindPhoneHandler(Class cls) {
            super(cls);
        }

        @Override
        public void onFailure(Throwable th) {
            RegActivity.this.dismissProgressDialog();
            AppUtils.showToast(R.string.fail_to_net);
        }

        @Override
        public void onSuccess(HttpBaseResponse httpBaseResponse) {
            RegActivity.this.dismissProgressDialog();
            AppUtils.showToast(httpBaseResponse.getMsg());
            if (httpBaseResponse.getResult() == 1) {
                // On success the caller gets RESULT_OK and the shared login info is marked as
                // bound before the page closes; on any other result the user stays on this page.
                RegActivity.this.setResult(RESULT_OK);
                UserLoginInfo.getInstance().setBindphone(1);
                RegActivity.this.finish();
            }
        }
    }

    /**
     * Requests an SMS code for the typed phone and the displayed area code, sending type "1", the
     * device id and the signature below as query parameters.
     */
    private void sendPhoneCode() {
        loading(false);
        String phone = this.phoneInput.getText().toString();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(SettingKeys.PHONE, phone);
        hashMap.put(SettingKeys.TYPE, "1");
        hashMap.put(SettingKeys.AREA_CODE, this.areaCodeText.getText().toString());
        hashMap.put(SettingKeys.DEVICE_ID, LoveClubApplication.getApplication().getShuMeiDeviceId());
        // Request signature: hash of the phone number plus a fixed salt
        hashMap.put(SettingKeys.SIGN, AppUtils.sha1(phone + SettingKeys.SIGN_SALT));
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.SEND_CODE), new RequestParams(hashMap), new SendCodeHandler(HttpBaseResponse.class));
    }

    /**
     * Must run after setContentView, because every lookup reads the activity_reg layout; it also
     * fixes isBind before any click can depend on it.
     */
    private void initViews() {
        this.isBind = getIntent().getBooleanExtra("bind", false);
        findViewById(R.id.top_bar_back).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.reg_btn);
        textView.setOnClickListener(this);
        // In bind mode the title and button text change, the agreement block is hidden, and its
        // two links get no listeners.
        if (this.isBind) {
            ((TextView) findViewById(R.id.activity_reg_title)).setText(R.string.phone_phone);
            textView.setText(AppUtils.getString(R.string.bind));
            findViewById(R.id.activity_reg_agreement).setVisibility(View.GONE);
        } else {
            findViewById(R.id.user_agreement).setOnClickListener(this);
            findViewById(R.id.privacy_policy).setOnClickListener(this);
        }
        findViewById(R.id.area_code_view).setOnClickListener(this);
        this.areaCodeText = (TextView) findViewById(R.id.area_code_text);
        // Starts from the area code saved in AppSettings; onActivityResult updates both the label
        // and the saved value.
        this.areaCodeText.setText(AppSettings.getAreaCode());
        this.phoneInput = (EditText) findViewById(R.id.login_phone_input);
        this.codeInput = (EditText) findViewById(R.id.phone_code_input);
        this.passwordInput = (EditText) findViewById(R.id.login_password_input);
        // On devices flagged by DeviceUtils, the layout's input types are replaced by plain number
        // and text classes.
        if (DeviceUtils.needsInputTypeFix()) {
            this.phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        this.getCodeButton = (TextView) findViewById(R.id.phone_code_get);
        this.getCodeButton.setOnClickListener(this);
    }

    /**
     * Works when no timer is running, and always leaves the field null so startCountdown can
     * create a fresh one.
     */
    private void cancelCountdown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = null;
    }

    /**
     * Posts the binding on top of the shared common parameters; the SMS code goes under the
     * literal key "code" rather than a SettingKeys constant.
     */
    private void bindPhone(String phone, String password, String areaCode, String code) {
        loading();
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put(SettingKeys.PHONE, phone);
        commonParams.put(SettingKeys.PASSWORD, password);
        commonParams.put(SettingKeys.AREA_CODE, areaCode);
        commonParams.put("code", code);
        ApiClient.post(DomainConfig.prefixApiUrl(DomainConfig.BIND_PHONE), new RequestParams(commonParams), new BindPhoneHandler(HttpBaseResponse.class));
    }

    private void startCountdown() {
        // Cancelling first stops a second code request from leaving two timers writing to the same
        // button.
        cancelCountdown();
        this.countDownTimer = new CodeCountDownTimer(60000, 1000);
        this.countDownTimer.start();
        // The button stays disabled until CodeCountDownTimer.onFinish, after 60000 ms of 1000 ms
        // ticks.
        this.getCodeButton.setEnabled(false);
    }

    @Override
    public void OnBackPressedDispatcher() {
        finish();
    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }

    @Override
    public void finishCurrentPage() {
        finish();
    }

    /**
     * Returns a new weak reference on each call, so the login helper can refer to the page without
     * keeping the activity alive.
     */
    @Override
    public WeakReference<Context> getPageContext() {
        return new WeakReference<>(this);
    }

    @Override
    public void jumpToPage(Intent intent, boolean finish) {
        // Starts the given intent and applies a fade transition to this page.
        startActivity(intent);
        ActivityTransitions2.fadeInTransition(this);
    }

    public void loginSuccess() {
        ActivityStack.finishActivitiesAbove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the request code used when opening AreaCodeActivity; the chosen code is shown and
        // also saved to AppSettings for later visits.
        if (resultCode == RESULT_OK && requestCode == 100) {
            String stringExtra = intent.getStringExtra("area_code");
            this.areaCodeText.setText(stringExtra);
            AppSettings.setAreaCode(stringExtra);
        }
    }

    @Override
    public void onClick(View view) {
        String phone;
        String password;
        String code;
        String areaCode;
        switch (view.getId()) {
            case R.id.area_code_view:
                startActivityForResult(new Intent(this, AreaCodeActivity.class), 100);
                return;
            case R.id.phone_code_get:
                sendPhoneCode();
                return;
            case R.id.privacy_policy:
                JumpHelper.openWebView(this, AppUtils.getString(R.string.privacy_policy), DomainConfig.prefixApiUrl(DomainConfig.PRIVACY_POLICY));
                return;
            // Reads all four fields at click time; bind mode posts them to the bind endpoint,
            // otherwise LoginHelper receives them and a register-click event is reported.
            case R.id.reg_btn:
                phone = this.phoneInput.getText().toString();
                password = this.passwordInput.getText().toString();
                code = this.codeInput.getText().toString();
                areaCode = this.areaCodeText.getText().toString();
                if (this.isBind) {
                    bindPhone(phone, password, areaCode, code);
                    return;
                }
                LoginHelper.getInstance().loginWithPassword(this, phone, password, areaCode, code);
                try {
                    RegisterEvents.Companion.reportPhoneRegisterClick();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case R.id.top_bar_back:
                // Back returns RESULT_CANCELED (0) in bind mode and RESULT_OK (-1) in registration
                // mode.
                setResult(this.isBind ? 0 : -1);
                finish();
                return;
            case R.id.user_agreement:
                JumpHelper.openWebView(this, AppUtils.getString(R.string.user_agreement), DomainConfig.prefixApiUrl(DomainConfig.USER_AGREEMENT));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reg);
        initViews();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // Detaches this page from the LoginHelper singleton and stops the countdown, so neither
        // refers to or updates the activity after it is destroyed.
        LoginHelper.getInstance().setPageView(null);
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showLoading() {
        loading();
    }
}
