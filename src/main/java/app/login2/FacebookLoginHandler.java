/*
 * Runs a Facebook login and reports an unexpired access token to the result callback. The
 * constructor initializes the SDK if needed and registers a callback manager with the shared
 * LoginManager; onFinish starts the login, and results handed to onActivityResult are forwarded to
 * that manager. Every success, whether from the registered callback, an unhandled result or an
 * existing session, goes through completeIfLoggedIn, which rereads the current token. Cancel and
 * SDK errors go straight to the listener.
 */
package app.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import agora.GlobalHolder;

import app.util.AppUtils;
import app.util.DesCipher;

import ui.callback.ActivityResultListener;
import ui.callback.ResultCallback;

import yx.glo.pala.R;

public class FacebookLoginHandler extends LoginHandler implements ActivityResultListener {
    CallbackManager callbackManager;

    public FacebookLoginHandler(Activity activity, ResultCallback listener) {
        super(listener,activity);
        // The SDK needs the app id and client token set before sdkInitialize; both come from
        // DesCipher, and the whole step is skipped when the SDK is already initialized.
        if(!FacebookSdk.isInitialized()) {
            String id = DesCipher.decrypt("C757431CAB51477511840F61F883B648");
            String token = DesCipher.decrypt("CDB12DA444E25A33DABF8C171F15FBB22D1C829113884666E73B6A66131A5C623E3576463D874644");
            FacebookSdk.setApplicationId(id);
            FacebookSdk.setClientToken(token);
            FacebookSdk.sdkInitialize(GlobalHolder.getContext());
        }
        // LoginManager is one shared instance, so registering here ties results routed through
        // this callback manager to this handler's listener.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The LoginResult is not read; the current token is rechecked instead, which
                // reports failure if it is missing or expired.
                completeIfLoggedIn();
            }

            @Override
            public void onCancel() {
                if (FacebookLoginHandler.this.listener != null) {
                    FacebookLoginHandler.this.listener.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (FacebookLoginHandler.this.listener != null) {
                    FacebookLoginHandler.this.listener.onError(error, error.getMessage());
                }
            }
        });
    }

    // Web login when the Facebook app cannot resolve its auth proxy activity
    private static boolean shouldUseWebLogin(Context context) {
        ResolveInfo resolveInfo;
        try {
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo("com.facebook.katana", 0);
            } catch (PackageManager.NameNotFoundException e) {
                // With no Facebook app installed this returns false, so onFinish picks
                // NATIVE_WITH_FALLBACK rather than WEB_ONLY.
                return false;
            }

            Intent intent = (new Intent()).setClassName("com.facebook.katana", "com.facebook.katana.ProxyAuth");
            resolveInfo = pm.resolveActivity(intent, 0);
        } catch (RuntimeException e) {
            // A runtime failure while querying the package manager chooses web login.
            return true;
        }

        return resolveInfo == null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards first. A result the callback manager handles is reported by the registered
        // callback; any other result is followed by a token check and a success or failure notification.
        if (!callbackManager.onActivityResult(requestCode, resultCode, data)) {
            completeIfLoggedIn();
        }
    }

    @Override
    public void onFinish() {
        // If the SDK was not yet initialized, this call only initializes it and returns without
        // starting a login, so a second onFinish call is needed to log in.
        if (!FacebookSdk.isInitialized()) {
            String id = DesCipher.decrypt("C757431CAB51477511840F61F883B648");
            String token = DesCipher.decrypt("CDB12DA444E25A33DABF8C171F15FBB22D1C829113884666E73B6A66131A5C623E3576463D874644");
            FacebookSdk.setApplicationId(id);
            FacebookSdk.setClientToken(token);
            FacebookSdk.sdkInitialize(GlobalHolder.getContext());
            return;
        }
        // An existing unexpired token completes right away without showing any login screen.
        if (isLoggedIn()) {
            completeIfLoggedIn();
        } else {
            Activity act=activityRef.get();
            if (act == null) {
                // The activity is held weakly; once it has been collected, the failure is reported
                // with the same message notifyFailure uses.
                listener.onError(null, AppUtils.getString(R.string.authorized_fail));
                return;
            }
            // Only read permissions are requested: email and public profile.
            List<String> permissions = Arrays.asList("email", "public_profile");

            if (shouldUseWebLogin(act))
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
            else
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
            LoginManager.getInstance().logInWithReadPermissions(act, permissions);
        }
    }
    /**
     * True only when a current token exists and has not expired.
     */
    public boolean isLoggedIn(){
        return AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired();
    }
    /**
     * Uses the same test as isLoggedIn. Passes the access token string as the success key.
     */
    public void completeIfLoggedIn(){
        // Reading the token once means the check and the value passed to notifySuccess come from
        // the same object.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if(accessToken != null && !accessToken.isExpired()){
            notifySuccess(accessToken.getToken());
        }else{
            notifyFailure();
        }
    }
}
