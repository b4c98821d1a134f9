/*
 * Changes the signed-in user's password by posting the old, new and confirmation values together
 * with the common parameters. On result 1, a dialog shows the server message. Its OK button logs
 * the user out through onClickQuit and returns to LoginActivity. Any other result is shown as a
 * toast, and the page stays open.
 */
package yx.glo.pala.component.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.dialogs.ConfirmDialog2;
import app.jump.ActivityTransitions2;
import app.login.LoginHelper;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import http.ApiClient;
import app.storage.SettingKeys;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.home.activity.LoginActivity;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    class UpdatePasswordHandler extends JSONHttpResponseHandler {

        /**
         * Closes the success dialog, then runs the logout path and finishes this page.
         */
        class ConfirmClickListener implements View.OnClickListener {
            final ConfirmDialog2 dialog;

            ConfirmClickListener(ConfirmDialog2 confirmDialog2) {
                this.dialog = confirmDialog2;
            }

            @Override
            public void onClick(View view) {
                this.dialog.dismiss();
                UpdatePasswordActivity.this.onClickQuit();
                UpdatePasswordActivity.this.finish();
            }
        }

        UpdatePasswordHandler(Class cls) {
            super(cls);
        }

        @Override
        public void onFailure(Throwable th) {
            UpdatePasswordActivity.this.dismissProgressDialog();
            AppUtils.showToast(R.string.fail_to_net);
        }

        /**
         * The progress dialog opened in updatePassword is dismissed before either branch runs.
         */
        @Override
        public void onSuccess(HttpBaseResponse httpBaseResponse) {
            UpdatePasswordActivity.this.dismissProgressDialog();
            if (httpBaseResponse.getResult() == 1) {
                ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(UpdatePasswordActivity.this);
                // Touching outside dismisses the dialog without calling the OK listener, so the
                // logout path does not run in that case.
                confirmDialog2.setCanceledOnTouchOutside(true);
                confirmDialog2.setMessage(httpBaseResponse.getMsg());
                confirmDialog2.setPositiveButton(AppUtils.getString(R.string.ok3), new ConfirmClickListener(confirmDialog2));
                confirmDialog2.show();
                return;
            }
            AppUtils.showToast(httpBaseResponse.getMsg());
        }
    }

    /**
     * Reads the three fields at click time and posts them together; the loading dialog stays up
     * until the handler dismisses it.
     */
    private void updatePassword() {
        loading();
        String oldPassword = this.oldPasswordInput.getText().toString();
        String newPassword = this.newPasswordInput.getText().toString();
        String confirmPassword = this.confirmPasswordInput.getText().toString();
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put(SettingKeys.OLD_PASSWORD, oldPassword);
        commonParams.put(SettingKeys.NEW_PASSWORD, newPassword);
        commonParams.put(SettingKeys.CONFIRM_PASSWORD, confirmPassword);
        ApiClient.post(DomainConfig.prefixApiUrl(DomainConfig.UPDATE_PASSWORD), new RequestParams(commonParams), new UpdatePasswordHandler(HttpBaseResponse.class));
    }

    /**
     * Logs out first, closes the activities stacked above this page, then opens LoginActivity and
     * finishes with a slide-up transition.
     */
    @Override
    protected void onClickQuit() {
        LoginHelper.getInstance().logout();
        ActivityStack.finishActivitiesAbove(this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        ActivityTransitions2.slideUpTransition(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_update_password);
        initViews();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ok_btn) {
            updatePassword();
        } else if (id == R.id.top_bar_back) {
            finish();
        }
    }

    /**
     * Both the back and OK views route to onClick, which dispatches on the view id.
     */
    private void initViews() {
        findViewById(R.id.top_bar_back).setOnClickListener(this);
        this.oldPasswordInput = (EditText) findViewById(R.id.login_password_input_old);
        this.newPasswordInput = (EditText) findViewById(R.id.login_password_input_new1);
        this.confirmPasswordInput = (EditText) findViewById(R.id.login_password_input_new2);
        findViewById(R.id.ok_btn).setOnClickListener(this);
    }
}
