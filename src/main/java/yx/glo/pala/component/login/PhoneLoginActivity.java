/*
 * Phone-number login screen that collects area code, phone and password and hands them to
 * LoginHelper. It implements LoginHelper.LoginView, so LoginHelper drives the loading state,
 * navigation and closing through the callbacks here. The area code comes from AreaCodeActivity via
 * startActivityForResult with request code 100 and is saved back into AppSettings. onDestroy
 * detaches the view from LoginHelper.
 */
package yx.glo.pala.component.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.analytics.events.RegisterEvents;

import java.lang.ref.WeakReference;

import app.jump.ActivityTransitions2;
import app.jump.JumpHelper;

import app.login.LoginHelper;

import agora.AppSettings;

import app.urlconfig.DomainConfig;

import app.util.AppUtils;
import app.util.DeviceUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener, LoginHelper.LoginView {

    private TextView areaCodeText;
    private EditText phoneInput;
    private EditText passwordInput;

    @Override
    public void OnBackPressedDispatcher() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_phone_login);
        init();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // Detaches this view from the shared LoginHelper, so later login callbacks no longer reach
        // this destroyed activity.
        LoginHelper.getInstance().setPageView(null);
        super.onDestroy();
    }

    @Override
    public void jumpToPage(Intent intent, boolean finish) {
        startActivity(intent);
        ActivityTransitions2.fadeInTransition(this);
    }

    public void loginSuccess() {
    }

    public void init() {
        findViewById(R.id.top_bar_back).setOnClickListener(this);
        findViewById(R.id.area_code_view).setOnClickListener(this);
        areaCodeText = (TextView) findViewById(R.id.area_code_text);
        areaCodeText.setText(AppSettings.getAreaCode());
        phoneInput = (EditText) findViewById(R.id.login_phone_input);
        passwordInput = (EditText) findViewById(R.id.login_password_input);
        // On devices flagged by useCustomInputTypes, both fields get plain number and text input
        // types instead of the ones from the layout.
        if (DeviceUtils.useCustomInputTypes()) {
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        findViewById(R.id.login_forget_password).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_to_reg_btn).setOnClickListener(this);
        findViewById(R.id.user_agreement).setOnClickListener(this);
        findViewById(R.id.privacy_policy).setOnClickListener(this);
    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }

    @Override
    public void finishCurrentPage() {
        finish();
    }

    @Override
    public WeakReference<Context> getPageContext() {
        // A new weak reference is returned on each call, so LoginHelper can reach the context
        // without keeping the activity alive.
        return new WeakReference<Context>(this);
    }

    public void showLoading() {
        loading();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, and 100 matches the request made for AreaCodeActivity in
        // onClick; the chosen code is shown and persisted.
        if (-1 == resultCode && 100 == requestCode) {
            String areaCode = intent.getStringExtra("area_code");
            areaCodeText.setText(areaCode);
            AppSettings.setAreaCode(areaCode);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area_code_view:
                startActivityForResult(new Intent(this, AreaCodeActivity.class), 100);
                return;
            case R.id.login_btn:
                String phone = phoneInput.getText().toString();
                String password = passwordInput.getText().toString();
                String areaCode = areaCodeText.getText().toString();
                // The keyboard is hidden before the login starts so it does not cover the loading
                // dialog.
                AppUtils.toggleSoftInput(false, this, phoneInput);
                LoginHelper.getInstance().loginWithCode(this, phone, password, areaCode);
                try {
                    RegisterEvents.Companion.reportPhoneLoginClick();
                    return;
                } catch (Exception e) {
                    return;
                }
            case R.id.login_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                return;
            case R.id.login_to_reg_btn:
                startActivity(new Intent(this, RegActivity.class));
                return;
            case R.id.top_bar_back:
                finish();
                return;
            case R.id.privacy_policy:
                JumpHelper.openWebView(this, AppUtils.getString(R.string.privacy_policy), DomainConfig.prefixApiUrl(DomainConfig.privacyPolicyPath));
                return;
            case R.id.user_agreement:
                JumpHelper.openWebView(this, AppUtils.getString(R.string.user_agreement), DomainConfig.prefixApiUrl(DomainConfig.userAgreementPath));
                return;
            default:
                return;
        }
    }
}
