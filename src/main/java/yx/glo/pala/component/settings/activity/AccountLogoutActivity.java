/*
 * Runs account deletion in two passes of this same screen. Without a "phone" extra, it asks for
 * the password and posts it to the password check. On result 1 it starts a new instance of itself,
 * passing the server's msg as "phone". With the extra, it shows a numeric code field, sends an SMS
 * code at once and starts a three-minute resend countdown. It then submits the code to the logout
 * confirmation, which on success logs out, closes the activities above this one and opens the
 * login screen.
 */
package yx.glo.pala.component.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.login.LoginHelper;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import agora.GlobalHolder;
import http.ApiClient;
import app.storage.SettingKeys;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import app.click.ClickGuard;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.component.home.activity.LoginActivity;

public class AccountLogoutActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView, getCodeView, submitButton;
    private EditText codeInput;
    /**
     * The resend countdown. Each successful SMS request replaces it, and onDestroy cancels it so
     * later ticks do not update a destroyed screen.
     */
    private CountDownTimer countDownTimer;
    /**
     * Empty in the password pass and holds the intent's "phone" extra in the code pass. onClick
     * and onCreate both branch on it.
     */
    private String phone;

    private void initView() {

        TextView titleTextView = (TextView) findViewById(R.id.top_title);
        RelativeLayout backView = (RelativeLayout) findViewById(R.id.top_back);
        // Only back and submit get listeners here. The get-code view gets its listener in
        // onCreate, and only in the code pass.
        backView.setOnClickListener(this);
        titleTextView.setText(R.string.user_logout);
        titleView = (TextView) findViewById(R.id.activity_account_logout_title);
        codeInput = (EditText) findViewById(R.id.activity_account_logout_input);
        getCodeView = (TextView) findViewById(R.id.activity_account_logout_get_code);
        submitButton = (TextView) findViewById(R.id.activity_account_logout_btn);
        submitButton.setOnClickListener(this);
    }

    private void verifyPassword() {

        // Every callback below calls dismissProgressDialog, so each request path ends the loading
        // state.
        loading(false);
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("password", codeInput.getText().toString());
        ApiClient.post(DomainConfig.prefixApiUrl(DomainConfig.LOGOUT_CHECK_PASSWORD), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {

                dismissProgressDialog();
                if (response.getResult() == 1) {

                    // Opens a second copy of this screen for the code pass, and this copy stays on
                    // the stack under it.
                    Intent intent = new Intent(AccountLogoutActivity.this, AccountLogoutActivity.class);
                    // The response's msg becomes the "phone" extra that onCreate reads to choose
                    // the code pass.
                    intent.putExtra("phone", response.getMsg());
                    startActivity(intent);
                } else {

                    AppUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

                dismissProgressDialog();
                AppUtils.showToast(GlobalHolder.getContext().getString(R.string.fail_to_net));
            }
        });
    }

    private void requestSmsCode() {

        loading(false);
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_TYPE, "11");
        params.put(SettingKeys.KEY_DEVICE_ID, LoveClubApplication.getApplication().getShuMeiDeviceId());
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.SEND_SMS_CODE), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {

            @Override
            public void onSuccess(HttpBaseResponse response) {

                dismissProgressDialog();
                if (response.getResult() == 1) {

                    if (countDownTimer != null) {

                        countDownTimer.cancel();
                    }
                    // 1000 * 60 * 3 = 180000 ms, with a tick every 1000 ms.
                    countDownTimer = new CountDownTimer(1000 * 60 * 3, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                            // Rounds to the nearest second. For example, 179600 ms gives (179600 +
                            // 500) / 1000 = 180, shown as "180S".
                            int second = (int) ((millisUntilFinished + 500) / 1000);
                            getCodeView.setText(String.valueOf(second + "S"));
                        }

                        @Override
                        public void onFinish() {

                            // After the countdown ends, the view shows the resend text and becomes
                            // tappable again.
                            getCodeView.setText(R.string.retry_send);
                            getCodeView.setClickable(true);
                        }
                    };
                    // Blocks further code requests until onFinish runs.
                    getCodeView.setClickable(false);
                    countDownTimer.start();
                } else {

                    AppUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

                dismissProgressDialog();
                AppUtils.showToast(getString(R.string.fail_to_net));
            }
        });
    }

    private void logoutAccount() {

        loading(false);
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_CODE, codeInput.getText().toString());
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.LOGOUT_CONFIRM), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {

            @Override
            public void onSuccess(HttpBaseResponse response) {

                dismissProgressDialog();
                if (response.getResult() == 1) {

                    // Clears the login state before closing the activities above this one and
                    // opening the login screen. Then finish removes this screen too.
                    LoginHelper.getInstance().logout();
                    ActivityStack.finishActivitiesAbove(AccountLogoutActivity.this);
                    Intent intent = new Intent(AccountLogoutActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // Must run right after startActivity to apply this slide-in and fade-out to
                    // that transition.
                    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
                    finish();
                } else {

                    AppUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

                dismissProgressDialog();
                AppUtils.showToast(getString(R.string.fail_to_net));
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.top_back:

                finish();
                break;
            case R.id.activity_account_logout_get_code:

                // When isFastClick(500) reports true, no code is requested and the submit branch
                // is skipped.
                if (ClickGuard.INSTANCE.isFastClick(500)) {

                    break;
                }
                requestSmsCode();
                // 无 break，继续执行提交按钮分支的判断
            case R.id.activity_account_logout_btn:

                if (!ClickGuard.INSTANCE.isFastClick(500)) {

                    // An empty phone means the password pass, so the input goes to the password
                    // check. Otherwise the input is sent as the SMS code.
                    if (TextUtils.isEmpty(phone)) {

                        verifyPassword();
                    } else {

                        logoutAccount();
                    }
                }
                break;
            case R.id.activity_account_logout_input:

                // Tapping the input opens the soft keyboard again.
                AppUtils.toggleSoftInput(true, AccountLogoutActivity.this, codeInput);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_logout);
        initView();
        // Read after initView, because both branches below change views that initView found.
        phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phone)) {

            titleView.setText(R.string.verification_your_pwd);
            // Masks the field as a password in the password pass. The code pass switches it to
            // digits only.
            codeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            submitButton.setText(R.string.next_step);
            getCodeView.setVisibility(View.GONE);
        } else {

            titleView.setText(getString(R.string.please_input_bind_phone_code, phone));
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            submitButton.setText(R.string.confirm_logout);
            getCodeView.setVisibility(View.VISIBLE);
            getCodeView.setOnClickListener(this);
            // The code pass sends the first SMS as soon as the screen opens, without a tap.
            requestSmsCode();
        }
        codeInput.requestFocus();
        AppUtils.toggleSoftInput(true, AccountLogoutActivity.this, codeInput);
        codeInput.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {

        // Cancelled before super.onDestroy, and the field is cleared so no stale timer remains.
        if (countDownTimer != null) {

            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
