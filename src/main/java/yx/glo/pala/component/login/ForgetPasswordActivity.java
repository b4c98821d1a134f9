/*
 * Password reset screen. The user picks an area code, asks for an SMS code, types a new password
 * twice and submits. The area code starts from AppSettings and is saved back there when the
 * country picker returns. When the code request succeeds, a 60-second countdown starts on the code
 * button and disables it until the countdown ends. When the reset succeeds, a dialog appears, and
 * confirming it closes the screen. The countdown is cancelled in onDestroy.
 */
package yx.glo.pala.component.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import agora.AppSettings;

import app.dialogs.ConfirmDialog2;
import app.urlconfig.DomainConfig;
import app.storage.SettingKeys;
import app.util.AppUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import http.ApiClient;

import java.util.HashMap;
import java.util.Map;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.LoveClubApplication;

/**
 * 重置密码
 */

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneInput; //输入手机号
    private EditText codeInput; //输入验证码
    private EditText passwordInput; //第一次输入密码
    private EditText passwordConfirmInput; //第二次输入密码

    private TextView areaCodeText;
    private TextView codeButton; // 获取验证码按钮

    private CountDownTimer countDownTimer;

    private void initViews() {
        findViewById(R.id.top_bar_back).setOnClickListener(this); //顶部返回

        findViewById(R.id.area_code_view).setOnClickListener(this);
        areaCodeText = (TextView) findViewById(R.id.area_code_text);
        // Starts from the stored area code; onActivityResult replaces it with the picker's choice.
        areaCodeText.setText(AppSettings.getAreaCode());

        phoneInput = (EditText) findViewById(R.id.login_phone_input); //输入手机号
        codeInput = (EditText) findViewById(R.id.phone_code_input); //输入验证码
        passwordInput = (EditText) findViewById(R.id.login_password_input); //第一次输入密码
        passwordConfirmInput = (EditText) findViewById(R.id.login_password_input2); //第二次输入密码

        codeButton = (TextView) findViewById(R.id.phone_code_get); //获取验证码按钮
        codeButton.setOnClickListener(this);

        findViewById(R.id.ok_btn).setOnClickListener(this); //确认按钮
    }

    /**
     * 提交重置
     */
    private void submitReset() {
        // Both callbacks of the request below call dismissProgressDialog.
        loading();
        String phone = phoneInput.getText().toString();
        String pwd = passwordInput.getText().toString();
        String confirmPwd = passwordConfirmInput.getText().toString();
        String code = codeInput.getText().toString();

        // Nothing here checks that the fields are filled or that the two passwords match. The
        // server's result and message decide what the user sees.
        Map<String, String> params = new HashMap<>();
        params.put(SettingKeys.keyPhone, phone); // 手机号
        params.put(SettingKeys.keyPassword, pwd); // 第一次输入密码
        params.put(SettingKeys.keyPasswordConfirm, confirmPwd); // 第二次输入密码
        params.put(SettingKeys.keyPhoneCode, code); // 验证码
        params.put(SettingKeys.keyAreaCode, areaCodeText.getText().toString()); // 区域码

        ApiClient.post(DomainConfig.prefixApiUrl(DomainConfig.resetPasswordPath), new RequestParams(params),
                new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissProgressDialog();
                        AppUtils.showToast(R.string.fail_to_net);
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        dismissProgressDialog();

                        // A result of 1 counts as success. Any other result shows the server's
                        // message as a toast.
                        if (response.getResult() == 1) {
                            notifyResetSuccess();
                        } else {
                            AppUtils.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 手机验证码操作：发送验证码
     */
    private void requestPhoneCode() {
        String phone = phoneInput.getText().toString();

        Map<String, String> params = new HashMap<>();
        params.put(SettingKeys.keyPhone, phone); // 手机号
        params.put(SettingKeys.keyCodeType, "2");
        params.put(SettingKeys.keyAreaCode, areaCodeText.getText().toString()); // 区域码
        params.put(SettingKeys.keyDeviceId, LoveClubApplication.getApplication().getShuMeiDeviceId());

        // The signature is SHA-1 of the phone text with SettingKeys.signSecret appended, and it is
        // sent under keySign.
        String sha1 = AppUtils.sha1(phone + SettingKeys.signSecret);
        params.put(SettingKeys.keySign, sha1); // 以手机号拼接密钥生成的签名

        // 请求获取手机验证码
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.sendPhoneCodePath), new RequestParams(params),
                new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissProgressDialog();
                        AppUtils.showToast(R.string.fail_to_net);
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        dismissProgressDialog();

                        if (response.getResult() == 1) {
                            startCountdown();
                        } else {
                            AppUtils.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 密码更改成功
     */
    private void notifyResetSuccess() {
        final ConfirmDialog2 dialog = new ConfirmDialog2(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(AppUtils.getString(R.string.update_pwd_success));
        dialog.setOnConfirmListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    private void startCountdown() {
        // Cancels any running timer first, so two countdowns never write to the button at once.
        cancelCountdown();

        // Runs 60000 ms in 1000 ms ticks. onTick shows the whole seconds left, cut down by integer
        // division: for example, 59999 ms shows "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                codeButton.setText(String.valueOf(millisUntilFinished / 1000 + "s"));
            }

            public void onFinish() {
                codeButton.setText(AppUtils.getString(R.string.phone_code_get_again));
                codeButton.setEnabled(true);
            }
        }.start();

        // The button stays disabled until onFinish turns it back on with the "get again" text.
        codeButton.setEnabled(false);
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Setting the field to null lets cancelCountdown be called any number of times.
        countDownTimer = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code that onClick uses to open AreaCodeActivity. The chosen code is
        // also saved to AppSettings, so the next visit starts with it.
        if (resultCode == RESULT_OK && requestCode == 100) {
            String areaCode = data.getStringExtra("area_code");
            areaCodeText.setText(areaCode);
            AppSettings.setAreaCode(areaCode);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 左上角返回
            case R.id.top_bar_back:
               finish();
                break;
            // 重置密码
            case R.id.ok_btn:
                submitReset();
                break;
            // 发送验证码
            case R.id.phone_code_get:
                requestPhoneCode();
                break;
            // 选择国家
            case R.id.area_code_view:
                Intent areaCodeIntent = new Intent(this, AreaCodeActivity.class);
                startActivityForResult(areaCodeIntent, 100);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super, so no further tick updates codeButton.
        cancelCountdown();
        super.onDestroy();
    }
}
