/*
 * Runs Google Sign-In and reports the server auth code, not an access token, to the result
 * callback. The constructor builds a client that asks for the email and a server auth code for a
 * client id from DesCipher. onFinish launches the client's sign-in screen with request code 100,
 * and onActivityResult hands matching results to handleSignInResult, which turns them into a
 * success or a failure.
 */
package app.login2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import app.util.DesCipher;

import ui.callback.ActivityResultListener;
import ui.callback.ResultCallback;

public class GoogleLoginHandler extends LoginHandler implements ActivityResultListener {
    private GoogleSignInClient mGoogleSignInClient;
    public GoogleLoginHandler(Activity activity, ResultCallback listener) {
        super(listener,activity);
        String clientId = DesCipher.decrypt("9BBC5692302A095854E62112FC2F99E05FE5FF80FEB4C786273731F3BB25EF2EB7D7B22E0227D3B1F53B253B0DEA9FE58C8624857EE53AC2208E31675C32D409688DCBAB9F49E6723E3576463D874644");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(clientId)
                .requestEmail()
                .build();
        // activityRef was just filled from the constructor argument, so this uses the activity
        // passed in.
        mGoogleSignInClient = GoogleSignIn.getClient(activityRef.get(), gso);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 100, the one used in onFinish, is handled; the result code is not checked
        // because the returned Task carries success or failure.
        if (requestCode == 100) {
            handleSignInResult(data);
        }
    }

    @Override
    public void onFinish() {
        Activity act=activityRef.get();
        if(act!=null) {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            act.startActivityForResult(signInIntent, 100);
        }else{
            notifyFailure();
        }
    }

    private void handleSignInResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // getResult throws ApiException when sign-in failed; an empty auth code also counts as
            // failure.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String code = account.getServerAuthCode();
            if (!TextUtils.isEmpty(code)) {
                notifySuccess(code);
            } else {
                notifyFailure();
            }
        } catch (ApiException e) {
            notifyFailure();
        }catch (Exception e) {
            notifyFailure();
        }
    }
}
