/*
 * Runs a Twitter login through a lazily created client and reports the token and user id as one
 * JSON string. onFinish hands the activity and sessionCallback to the client, and onActivityResult
 * forwards results whose request code matches the client's. The callback stores the token and id
 * in fields before completeWithToken reads them.
 */
package app.login2;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.identity.h_2;
import com.twitter.sdk.android.core.l_2;
import com.twitter.sdk.android.core.r_2;

import org.json.JSONException;
import org.json.JSONObject;

import ui.callback.ActivityResultListener;
import ui.callback.ResultCallback;

public class TwitterLoginHandler extends LoginHandler implements ActivityResultListener {
    /**
     * volatile so the double-checked creation in getClient publishes a fully built client to other
     * threads.
     */
    volatile h_2 twitterClient;
    TwitterAuthToken authToken;
    String useId;
    com.twitter.sdk.android.core.b_2<r_2> sessionCallback = new com.twitter.sdk.android.core.b_2<r_2>(){
        @Override
        public void d(l_2<r_2> result) {
            // The fields are set first because completeWithToken reads them instead of taking
            // arguments.
            authToken = result.a.a();
            useId = result.a.c()+"";
            completeWithToken();
        }

        @Override
        public void c(TwitterException exception) {
            notifyFailure();
        }
    };
    public TwitterLoginHandler(Activity activity, ResultCallback listener) {
        super(listener,activity);
    }

    private h_2 getClient(){
        if(twitterClient == null){
            synchronized (TwitterLoginHandler.class){
                if(twitterClient == null){
                    twitterClient = new h_2();
                }
            }
        }
        return twitterClient;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results whose request code equals the client's d() value are forwarded.
        if(requestCode == getClient().d()) {
            getClient().f(requestCode,resultCode,data);
        }
    }

    @Override
    public void onFinish() {
       Activity activity = activityRef.get();
        if(activity == null){
            notifyFailure();
        }else{
            getClient().a(activity, sessionCallback);
        }


    }
    public void completeWithToken(){
        // Fails when no token was stored or when authToken.a() is true; otherwise the success key
        // is a JSON object with "token" and "uid" fields.
        if(authToken!= null && !authToken.a()){
            JSONObject result = new JSONObject();
            try{
                result.put("token",authToken.b);
                result.put("uid",useId);
                notifySuccess(result.toString());
            }catch (JSONException e){
                e.printStackTrace();
                notifyFailure();
            }
        }else{
            notifyFailure();
        }
    }

}
