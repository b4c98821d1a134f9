package yx.glo.pala.component.login.helper;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import app.login.LoginHelper;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import http.ApiClient;
import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.login.LoginResponse;

/**
 * E-mail sign-in and register: sends the screen's request, and on success hands the account on
 * to LoginHelper, which signs in to IM and opens the next page through the same callback. A
 * failure goes to the screen's onLoginError; a screen that does not show it gets a toast.
 */
public class LoginManager {

    private static final String PATH_EMAIL_LOGIN = "/passport/email_login";
    private static final String PATH_EMAIL_CODE_LOGIN = "/passport/email_code_login";
    private static final String PATH_EMAIL_REGISTER = "/passport/email_register";

    private static LoginManager instance;

    private LoginCallback loginCallback;

    public interface LoginCallback extends LoginHelper.LoginView {
        /** Shows a sign-in failure; false leaves it to a toast. */
        boolean onLoginError(String msg);
    }

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    public void loginWithPassword(LoginCallback callback, String email, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        request(callback, PATH_EMAIL_LOGIN, params);
    }

    public void loginWithCode(LoginCallback callback, String email, String code, String ticket) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        params.put("challenge_id", ticket);
        request(callback, PATH_EMAIL_CODE_LOGIN, params);
    }

    public void registerByEmail(LoginCallback callback, String email, String password, String code,
            String challengeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("code", code);
        params.put("challenge_id", challengeId);
        request(callback, PATH_EMAIL_REGISTER, params);
    }

    private void request(LoginCallback callback, String path, HashMap<String, String> params) {
        loginCallback = callback;
        callback.showLoading();
        ApiClient.post(DomainConfig.prefixApiUrl(path), new RequestParams(params),
                new JSONHttpResponseHandler(LoginResponse.class) {
                    @Override
                    public void onFailure(Throwable e) {
                        fail(AppUtils.getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        LoginResponse loginResponse = (LoginResponse) response;
                        LoginCallback page = loginCallback;
                        if (page == null) {
                            return;
                        }
                        if (response.getResult() == 1 && loginResponse.getData() != null
                                && loginResponse.getData().getType() != null) {
                            LoginHelper.getInstance().onSignedIn(page, loginResponse.getData());
                        } else {
                            fail(response.getMsg());
                        }
                    }
                });
    }

    private void fail(String msg) {
        LoginCallback page = loginCallback;
        if (page == null) {
            return;
        }
        page.dismissLoading();
        if (!page.onLoginError(msg)) {
            AppUtils.showToast(msg);
        }
    }
}
