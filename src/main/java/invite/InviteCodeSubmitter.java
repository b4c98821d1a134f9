/*
 * Sends the stored or install-referrer invite code to the server until one submission succeeds,
 * then records `INVITE_CODE_SUBMITTED` in MMKV so later calls return at once. A missing code or a
 * failed request queues a retry message 5 seconds later on the constructing thread's looper. Each
 * handled message decrements `retryCount` before resubmitting, so a run of failures gets at most
 * five retries.
 */
package invite;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.storage.SettingKeys;

import app.thrift.fieldnames.ThriftFieldNames;

import app.util.AppUtils;
import app.util.InstallReferrerHelper;

import agora.PrefsHelper;

import app.urlconfig.DomainConfig;

import http.ApiClient;

import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.home.activity.HomeActivity;

public class InviteCodeSubmitter {

    /**
     * Key-value store holding the submitted flag that ends all further work.
     */
    MMKV settings = null;
    Handler handler = null;
    /**
     * Five retries: counting 5→4→…→0 through the handler, after which `scheduleRetry` stops
     * posting.
     */
    int retryCount = 5;
    final int retryMessage = 100;

    /**
     * `Looper.myLooper()` must be non-null, so this has to be built on a thread with a Looper.
     */
    public InviteCodeSubmitter(HomeActivity activity) {
        this.activity = new WeakReference<>(activity);
        handler = new RetryHandler(Looper.myLooper());
        settings = AppConfigManager.getInstance().getKvStore();
    }

    /**
     * Inner, non-static class, so each message it handles reaches the enclosing submitter's
     * counter and methods.
     */
    class RetryHandler extends Handler{
        public RetryHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==retryMessage){
                retryCount--;
                submitInviteCode();
            }
        }
    }

    private WeakReference<HomeActivity> activity;

    public void submitInviteCode(){
        if(settings.getBoolean(SettingKeys.INVITE_CODE_SUBMITTED,false)){
            return;
        }
        PrefsHelper prefsHelper = PrefsHelper.create(LoveClubApplication.getApplication(), "file_settings");
        // `String.valueOf` turns a stored null into the text "null", which is non-empty and skips
        // the referrer fallback.
        String inviteCode = String.valueOf(prefsHelper.get("msg_invite_code", ""));
        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode = InstallReferrerHelper.getInviteCode(LoveClubApplication.getApplication());
        }
        if (TextUtils.isEmpty(inviteCode)) {
            scheduleRetry();
            return;
        }
        // The code is saved before the request so a retry can reuse it without asking the install
        // referrer again.
        prefsHelper.put("msg_invite_code", inviteCode);
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(ThriftFieldNames.INVITE_CODE, inviteCode);
        RequestParams requestParams = new RequestParams(params);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_INVITE_CODE), requestParams, new JSONHttpResponseHandler(HttpBaseResponse.class) {

            @Override
            public void onFailure(Throwable throwable) {
                scheduleRetry();
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                super.onSuccess(response);
                // Any queued retry is dropped once the server accepts the code.
                handler.removeMessages(retryMessage);
                settings.putBoolean(SettingKeys.INVITE_CODE_SUBMITTED, true);
            }
        });
    }

    /**
     * Removes any pending retry and, unless the code was already submitted, queues a fresh one 5
     * seconds out; `retryCount` is not reset.
     */
    public void cancelRetry(){
        handler.removeMessages(retryMessage);
        if(settings.getBoolean(SettingKeys.INVITE_CODE_SUBMITTED,false)){
            return;
        }
        scheduleRetry();
    }

    void scheduleRetry(){
        if(retryCount>0){
            handler.sendEmptyMessageDelayed(retryMessage,5000);
        }
    }
}
