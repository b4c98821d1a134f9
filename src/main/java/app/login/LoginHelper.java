/*
 * Drives account sign-in. It builds the login request for the phone-code, password or third-party
 * flow that loginType selects and posts it. On success a new registration goes straight to the IM
 * login, and an existing account loads the server config first. The IM login through NIMClient
 * retries on failure. When it succeeds it stores the account, starts the app managers and moves
 * the bound LoginView to the profile-completion screen or the home screen. One lazily created
 * singleton holds the shared state: the context and channel set by init, the current page, the
 * login type, the retry counter and cached device values. init must run before any path that
 * reaches checkInitialized.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import app.analytics.events.RegisterEvents;
import app.dialogs.ConfirmDialog2;
import app.events2.LiveDataStore;
import app.icache.ICacheHolder;
import app.prefs.ImCredentialStore;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.AvLog;
import app.util.DeviceUtils;
import app.util.Logger2;
import app.util.NetworkUtils;
import app.util.SimInfo;
import app.wallet.WalletFloatManager;

import agora.GlobalHolder;
import agora.LanguageManager;
import agora.PrefsHelper;

import app.thread.ThreadUtils;
import tracking.TrackingHelper;
import cleanup.DataCleaner;

import chat.ChatFacade;
import http.ApiClient;
import sdk.LoginFailureReporter;

import yx.glo.pala.component.vip.help.OfferRetentionManager;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;

import yx.glo.pala.R;
import yx.glo.pala.component.avchat.helper.SessionHeartBeatManager;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.ActivityStack2;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.login.PerfectDataActivity;
import yx.glo.pala.component.msg.AppRecentManager;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.login.LoginResponse;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;
import yx.glo.pala.utils.crash.CrashReporter;
import yx.glo.pala.utils.others.PlatformFactory;

public class LoginHelper {

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile LoginHelper instance;

    /**
     * Set only by init. checkInitialized throws while it is null, so bindPage, logout and the
     * flows behind them need init to have run first.
     */
    private Context appContext;

    /**
     * The channel read from the app's metadata, held as text. init always builds it by
     * concatenation, so after init it is never null, even when the metadata read failed.
     */
    private String channelId;
    /**
     * Selects the request shape in doLogin: 1 is code login and 2 is password login, both set by
     * the login methods. 3 to 8 are third-party drivers set by setPlatform, and 0 leaves only the
     * default request. The value stays set between calls, so loginWithToken reuses whatever
     * setPlatform last chose.
     */
    private int loginType = 0;
    /**
     * Only ever set from outside through setLastCheckTime. isNewDay compares it against today's
     * local midnight, and the default 0 always counts as a new day.
     */
    private long lastCheckTime;

    /**
     * doLogin and onSignedIn reset retryCount to 1, and a retry is scheduled only while retryCount
     * < maxRetry. The first failure at 1 schedules a retry that runs at 2, and the next failure
     * schedules one at 3. The third failure stops, so there are three IM login attempts in all.
     */
    private int maxRetry = 3;
    /**
     * Delay handed to ThreadUtils.executeDelayed before each IM login retry.
     */
    private int retryInterval = 1000;
    /**
     * Shared across the callbacks of one sign-in. The delayed runnable increments it just before
     * it retries.
     */
    private int retryCount = 0;

    /**
     * The screen that receives loading, navigation and finish calls. Every callback checks it for
     * null, so a request that finishes after the page was cleared only shows toasts.
     */
    private LoginView pageView;

    /**
     * Created lazily by checkInitialized. It holds the openid under SettingKeys.keyToken, which
     * init reads back to restore the saved user.
     */
    private PrefsHelper preferenceStore;
    private UserLoginCache loginStore;

    /**
     * This field and the ones below cache device values. Each getter fills its field the first
     * time it finds the field empty.
     */
    private String macAddress;
    private int versionCode;
    private String deviceId;
    private String advertisingId;
    private String deviceSerial;
    private String deviceModel;

    private LoginHelper() {}

    /**
     * Binding goes through checkInitialized first, so a page cannot be bound before init has
     * supplied the context and channel.
     */
    private void bindPage(LoginView view) {
        checkInitialized();
        pageView = view;
    }

    /**
     * Loads the server config for an existing account before the IM login, which starts only after
     * the config has been cached and applied. A failed request or a result other than 1 ends the
     * sign-in with a toast. A result of 1 without data dismisses the loading indicator and goes no
     * further.
     */
    private void requestConfig(final int type, final LoginResponse.LoginData data, final String loginId) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // The uid and token come from the login answer itself. The common params are used for
        // everything else.
        params.put(SettingKeys.keyUid, "" + data.getUid());
        params.put(SettingKeys.keyToken, data.getToken());

        params.put("live_tabs_version", "v2");
        params.put("tabs_version", "v1");
        String configUrl = DomainConfig.prefixApiUrl("/cfgv2/init");
        ApiClient.get2(configUrl, new RequestParams(params), new JSONHttpResponseHandler(PayProportionResponse.class) {
            @Override
            public void onFailure(Throwable e) {
                if (pageView != null) {
                    pageView.dismissLoading();
                }
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (baseResponse.getResult() == 1) {
                    if (pageView != null) {
                        pageView.dismissLoading();
                    }
                    PayProportionResponse r = (PayProportionResponse) baseResponse;
                    if (r.getData() != null) {
                        // Cached under "cfg" followed by the uid. doLogin and onSignedIn have
                        // already set that uid on UserLoginInfo, so the key matches the account
                        // being signed in.
                        ICacheHolder.Companion.getCache()
                            .put("cfg" + UserLoginInfo.getInstance().getUid(),
                                r);
                        applyPayBean(r.getData());
                        loginNetease(type, new LoginInfo("" + data.getUid(), data.getNetease_token()),
                            data, loginId);

                    }
                } else {
                    if (pageView != null) {
                        pageView.dismissLoading();
                    }
                    AppUtils.showToast(baseResponse.getMsg());
                }
            }
        });
    }

    /**
     * Sends an IM login failure to the server without waiting for the outcome. The IM token goes
     * along only when it is non-empty, and the response is ignored.
     */
    private void reportLoginError(String uid, String token, String loginToken, String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put(SettingKeys.keyUid, "" + uid);
        params.put(SettingKeys.keyToken, token);
        params.put("msg", msg);
        if (!TextUtils.isEmpty(loginToken)) {
            params.put(SettingKeys.keyImToken, loginToken);
        }
        String url = DomainConfig.prefixApiUrl(DomainConfig.pathImLoginError);
        ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {
            @Override public void onSuccess(HttpBaseResponse model) {
            }
        });
    }

    /**
     * Logs in to the IM service with the uid and IM token. type 1 marks a new registration, and
     * any other value is an existing account. loginId becomes the openid under which saveLoginInfo
     * stores the user. Failures and exceptions retry after retryInterval while retryCount <
     * maxRetry, and each retry calls this method again with the same arguments.
     */
    private void loginNetease(final int type, final LoginInfo loginInfo, final LoginResponse.LoginData data, final String loginId) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The IM account and token are stored before the session is saved, so the saved
                // credentials always match the login that just succeeded.
                ImCredentialStore.setImAccount("" + data.getUid());
                ImCredentialStore.setImToken(data.getNetease_token());
                // The uid is stored as the openid under SettingKeys.keyToken. init reads it back
                // on the next start to restore the saved UserLoginInfo.
                saveOpenid(data.getUid() + "");
                CrashReporter.setUserId(data.getUid() + "");

                // Rewrites the UserLoginInfo singleton from the login data, marks it logged in and
                // saves it under loginId.
                saveLoginInfo(data, loginId);

                GlobalHolder.setVersion(data.getUid() + "");

                ChatFacade.setCurrentAccount("" + data.getUid());
                // Managers are set up and async init starts only after the account is set on
                // ChatFacade and the user is saved, because both steps run after the account
                // values are in place.
                AppConfigManager.getInstance().initManagers();
                AppConfigManager.getInstance().startAsyncInit();

                // Registration path. Tracking happens even without a page, but the move to
                // PerfectDataActivity needs one.
                if (type == 1) {

                    AppConfigManager.getInstance().saveLastTime();

                    TrackingHelper.trackRegister(loginType, data.getUid() + "");

                    if (pageView != null) {
                        pageView.dismissLoading();
                        Intent intent = new Intent(appContext, PerfectDataActivity.class);
                        intent.putExtra(SettingKeys.keyFrom, 1);
                        // With reg_model 1 the server's avatar and nickname are passed on so the
                        // next screen can prefill them. Other models open it empty.
                        if (data.getReg_model() == 1) {
                            intent.putExtra("appface", data.getAppface());
                            intent.putExtra("nickname", data.getNickname());
                        }
                        // false here, while the home path passes true. Both paths still call
                        // finishCurrentPage explicitly afterwards.
                        pageView.jumpToPage(intent, false);
                        pageView.finishCurrentPage();
                    }
                } else {
                    Intent intent = new Intent(appContext, HomeActivity.class);
                    if (pageView != null) {
                        pageView.dismissLoading();
                        pageView.jumpToPage(intent, true);
                        pageView.finishCurrentPage();
                    }
                    // Login tracking sits outside the pageView check, so it runs even when no page
                    // is bound.
                    TrackingHelper.trackLogin(loginType, data.getUid() + "", data.getSex());
                    TrackingHelper.trackSession();
                }
            }

            @Override
            public void onFailed(int code) {
                // Each failure is reported on both channels before the retry decision. The second
                // report is wrapped so that an exception inside the reporter cannot stop the
                // retry.
                reportLoginError(data.getUid() + "", data.getToken(), data.getNetease_token(), "onFailed:" + code);
                try {
                    LoginFailureReporter.Companion.reportLoginFailure(data.getUid() + "", data.getToken(), "云信报错code：" + code);
                } catch (Exception e) {

                }
                if (retryCount < maxRetry) {
                    ThreadUtils.executeDelayed(new Runnable() {
                        @Override public void run() {
                            retryCount++;
                            loginNetease(type, loginInfo, data, loginId);
                        }
                    }, retryInterval);
                } else {
                    if (pageView != null) {
                        pageView.dismissLoading();
                    }
                    // The failure code is formatted into the localized message, so the string
                    // resource must hold a matching format placeholder.
                    AppUtils.showToast(
                        String.format(GlobalHolder.getContext().getString(R.string.im_login_fail), code));
                    try {
                        LoginFailureReporter.Companion.reportLoginFailure(data.getUid() + "", data.getToken(), "云信登录重试三次，报错code：" + code);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Thrown errors are reported with the exception text. Unlike onFailed, the failure
                // reporter below runs on every exception, including the ones that are retried.
                reportLoginError(data.getUid() + "", data.getToken(), data.getNetease_token(), "onException:" + exception.toString());
                if (retryCount < maxRetry) {
                    ThreadUtils.executeDelayed(new Runnable() {
                        @Override public void run() {
                            retryCount++;
                            loginNetease(type, loginInfo, data, loginId);
                        }
                    }, retryInterval);
                } else {
                    if (pageView != null) {
                        pageView.dismissLoading();
                    }
                    AppUtils.showToast(R.string.im_login_exception);
                    Logger2.getInstance().error(exception.toString());
                }
                try {
                    LoginFailureReporter.Companion.reportLoginFailure(data.getUid() + "", data.getToken(), "云信登录onException，msg：" + exception.getMessage());
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Saves the id that init uses on the next start to look the user up in loginStore.
     */
    private void saveOpenid(String openid) {
        preferenceStore.put(SettingKeys.keyToken, openid);
    }

    /**
     * Fills the shared UserLoginInfo singleton in place rather than creating a new object, so its
     * callers see the new values at once. It leaves the user logged out, and saveLoginInfo is what
     * turns the flag on.
     */
    private UserLoginInfo buildUserInfo(LoginResponse.LoginData profile) {
        UserLoginInfo userInfo = UserLoginInfo.getInstance();
        userInfo.setLogin(false);
        userInfo.setUid(profile.getUid());
        userInfo.setNumid(profile.getNumid());
        userInfo.setSex(profile.getSex());
        userInfo.setToken(profile.getToken());
        userInfo.setAppface(profile.getAppface());
        userInfo.setNickname(profile.getNickname());
        userInfo.setImei(getImei());
        userInfo.setMacAddress(getMacAddress2());
        userInfo.setType(loginType);
        return userInfo;
    }

    /**
     * Stores the updated singleton keyed by loginId. updateSex and updateSexAndNickname later
     * reuse that key through getOpenid.
     */
    private void saveLoginInfo(LoginResponse.LoginData profile, String loginId) {
        UserLoginInfo userInfo = buildUserInfo(profile);
        userInfo.setLogin(true);
        userInfo.setOpenid(loginId);
        userInfo.setType(loginType);
        loginStore.save(userInfo, loginId);
    }

    /**
     * Asks whether to revoke the account that the server refused with result 400010. Only the
     * positive button calls revokeAccount, and cancel just closes the dialog. The caller has
     * already checked that pageView is non-null.
     */
    private void showRevokeDialog(String msg, final String uid, final String token) {
        final ConfirmDialog2 dialog = new ConfirmDialog2(pageView.getPageContext().get());
        // Turns the two-character sequence backslash-n in the server message into real line
        // breaks.
        dialog.setMessage(msg.replace("\\n", "\n"));
        dialog.setNegativeButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(AppUtils.getString(R.string.revoke_logout), new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                revokeAccount(uid, token);
            }
        });

        dialog.show();
    }

    /**
     * Tells the server about the logout without waiting. The request is built and sent before
     * logout clears any local data.
     */
    private void logoutRemote() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        String logoutUrl = DomainConfig.prefixApiUrl("/passport/logout");
        ApiClient.get2(logoutUrl, new RequestParams(params), new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(HttpBaseResponse model) {
                super.onSuccess(model);
            }
        });
    }

    /**
     * Sends the revocation with the uid and token from the refused login, and shows either the
     * server's message or a network error toast.
     */
    private void revokeAccount(String uid, String token) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.keyUid, uid);
        params.put(SettingKeys.keyToken, token);
        String url = DomainConfig.prefixApiUrl(DomainConfig.pathRevokeLogout);
        ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable e) {
                AppUtils.showToast(appContext.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse model) {
                AppUtils.showToast(model.getMsg());
            }
        });
    }

    /**
     * Throws until init has set the context and channel. It also creates the preference and user
     * stores the first time it passes, so every method that calls it can use them.
     */
    private void checkInitialized() {
        if (appContext == null) {
            throw new RuntimeException("context not init");
        }
        if (channelId == null) {
            throw new RuntimeException("mChannel not init");
        }
        if (preferenceStore == null) {

            preferenceStore = PrefsHelper.create(appContext, SettingKeys.keyUserId);
        }
        if (loginStore == null) {
            loginStore = UserLoginCache.getInstance();
        }
    }

    // Maps the login type to the platform code used in registration events
    private int resolveLoginTypeCode() {
        // Example: loginType 3 gives 1 and loginType 7 gives 4. Types 6, 8 and 0 fall to the
        // default of 0.
        switch (loginType) {
            case 1:
            case 2:
                return 5;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 7:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Double-checked locking. The unsynchronized check keeps later calls from locking, and the
     * second check stops two threads from both creating an instance.
     */
    public static LoginHelper getInstance() {
        if (instance == null) {
            synchronized (LoginHelper.class) {
                if (instance == null) {
                    instance = new LoginHelper();
                }
            }
        }
        return instance;
    }

    public String getAdvertisingId() {
        // Cached only once a non-empty id was found, so an empty result is fetched again on the
        // next call.
        if (TextUtils.isEmpty(advertisingId)) {
            advertisingId = NetworkUtils.getAdvertisingId();
        }
        return advertisingId;
    }

    public int getVersionCode() {
        // 0 means not read yet. The app context must be set before the first call.
        if (versionCode == 0) {
            versionCode = NetworkUtils.getVersionCode(appContext);
        }
        return versionCode;
    }

    /** The app's version name, as the package manager has it; empty when it can't be read. */
    public String getVersionName() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getDeviceId() {
        // Caches any non-null value, including an empty string, so it is fetched only while it is
        // null.
        if (deviceId == null) {
            deviceId = NetworkUtils.getDeviceId(appContext);
        }
        return deviceId;
    }

    /**
     * Call once with a context before anything else. It reads the channel from the TD_CHANNEL_ID
     * metadata, then restores the last signed-in user by looking up the openid saved under
     * SettingKeys.keyToken. With no saved id, no row or a uid of 0, the user stays logged out.
     */
    public void init(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            TrackingHelper.channelId = appInfo.metaData.getInt("TD_CHANNEL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.getInstance().error(e);
        }
        appContext = context;
        // If the metadata read failed, the channel is whatever TrackingHelper.channelId already
        // held, turned into text.
        channelId = TrackingHelper.channelId + "";
        checkInitialized();

        String openId = (String) preferenceStore.get(SettingKeys.keyToken, "");
        UserLoginInfo userInfo = loginStore.getDatabase().queryLoginInfo(openId);
        if (userInfo == null || userInfo.getUid() == 0) {
            UserLoginInfo.getInstance().setLogin(false);
        } else {
            // The restored row's login flag is set here. On this path the UserLoginInfo singleton
            // is not updated.
            userInfo.setLogin(true);
            CrashReporter.setUserId(userInfo.getUid() + "");
            TrackingHelper.trackSession();
        }
    }

    public boolean isNewDay() {
        Calendar calendar = Calendar.getInstance();
        // Truncates the current local time to midnight. Example: with lastCheckTime at 23:00
        // yesterday, the midnight value is later, so this is a new day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return lastCheckTime < calendar.getTimeInMillis();
    }

    /**
     * Signs out fully. The server logout is sent first, then live-room, wallet, preference,
     * cached-data, chat, user, call and heartbeat state is cleared. Clearing preferenceStore
     * removes the saved openid, so the next init starts logged out. checkInitialized here throws
     * if init never ran.
     */
    public void logout() {
        logoutRemote();
        AppRecentManager.Companion.getInstance().destroy();
        checkInitialized();
        LiveRoomManager.getInstance().releaseLiveRoom();
        WalletFloatManager.Companion.getInstance().setFloatVisible(false);
        preferenceStore.clear();
        new DataCleaner(appContext).clearAll();
        UserLoginInfo.getInstance().getSpUtils().clear();
        OfferRetentionManager.clear();

        ChatFacade.release();

        UserLoginInfo.getInstance().clearData();

        TrackingHelper.trackLogout();
        AvLog.log("agoMatch", "hangup-->loginHelper onQuit");
        AgoraAVChatManager.getInstance().hangup(true, null);
        SessionHeartBeatManager.Companion.getInstance().stop();
        LiveDataStore.getInstance().clearAll();
    }

    /**
     * loginType 1. The arguments are passed to doLogin by position as country code, phone number
     * and code, with no captcha.
     */
    public void loginWithCode(LoginView view, String phoneNum, String code,
        String countryCode) {
        bindPage(view);
        loginType = 1;
        doLogin(countryCode, phoneNum, code, null);
    }

    /**
     * loginType 2. The captcha goes into doLogin's last parameter.
     */
    public void loginWithPassword(LoginView view, String phoneNum, String pwd,
        String countryCode, String captcha) {
        bindPage(view);
        loginType = 2;
        doLogin(countryCode, phoneNum, pwd, captcha);
    }

    /**
     * Does not bind a page or change loginType, so it uses the page and platform already set
     * through setPageView and setPlatform. The token becomes the code parameter of the third-party
     * request.
     */
    public void loginWithToken(String token) {
        doLogin(token, null, null, null);
    }

    /**
     * The parameters are positional, and their names do not say what they carry. For types 1 and 2
     * they are country code, phone number, credential and captcha. For third-party types key is
     * the code, and type 8 also sends openId as the access token. Without a bound page it returns
     * before sending anything.
     */
    public void doLogin(String key, final String openId, final String type, final String idfa) {

        if (pageView == null) {
            return;
        }
        final int platformType = resolveLoginTypeCode();

        // Starts the IM retry counter at 1, which allows three IM login attempts for this sign-in.
        retryCount = 1;
        pageView.showLoading();
        final HashMap<String, String> params = new HashMap<>();
        params.put(SettingKeys.keyChannel, channelId + "");
        params.put("app_id", "nalachat");

        params.put("adid", DeviceUtils.getGoogleAdId(GlobalHolder.getContext()));

        // Any loginType without a branch below, such as 0, posts to the default login path with
        // only the channel, app id and adid.
        String loginUrl = DomainConfig.pathDefaultLogin;
        if (loginType == 1) {
            params.put(SettingKeys.keyCountryCode, key);
            params.put(SettingKeys.keyPhoneNum, openId);
            params.put(SettingKeys.keyCredential, type);
            params.put("is_sim_cn", SimInfo.isSimCn() ? "1" : "0");
            loginUrl = DomainConfig.pathCodeLogin;
        } else if (loginType == 2) {
            params.put(SettingKeys.keyCountryCode, key);
            params.put(SettingKeys.keyPhoneNum, openId);
            params.put(SettingKeys.keyCredential, type);
            params.put(SettingKeys.keyCaptcha, idfa);
            params.put(SettingKeys.keyShumeiDeviceId,
                    LoveClubApplication.getApplication().getShuMeiDeviceId());
            params.put("is_sim_cn", SimInfo.isSimCn() ? "1" : "0");
            loginUrl = DomainConfig.pathPasswordLogin;
        }else if (loginType == 3) {
            params.put("code", key);
            params.put("driver", "google");
            params.put(SettingKeys.keyShumeiDeviceId,
                    LoveClubApplication.getApplication().getShuMeiDeviceId());
            params.put("is_sim_cn", SimInfo.isSimCn() ? "1" : "0");
            loginUrl = DomainConfig.pathThirdLogin;
        }else if (loginType == 8) {//huaweihms
            params.put("code", key);
            params.put("access_token", openId);
            params.put("driver", "huaweihms");
            params.put(SettingKeys.keyShumeiDeviceId,
                    LoveClubApplication.getApplication().getShuMeiDeviceId());
            params.put("is_sim_cn", SimInfo.isSimCn() ? "1" : "0");
            loginUrl = DomainConfig.pathThirdLogin;
        }else if (loginType == 4) {
            params.put("code", key);
            params.put("driver", "facebook");
            params.put(SettingKeys.keyShumeiDeviceId,
                    LoveClubApplication.getApplication().getShuMeiDeviceId());
            params.put("is_sim_cn", SimInfo.isSimCn() ? "1" : "0");
            loginUrl = DomainConfig.pathThirdLogin;
        }else if (loginType == 5) {
            params.put("code", key);
            params.put("driver", "line");
            params.put(SettingKeys.keyShumeiDeviceId,
                    LoveClubApplication.getApplication().getShuMeiDeviceId());
            params.put("is_sim_cn", SimInfo.isSimCn() ? "1" : "0");
            loginUrl = DomainConfig.pathThirdLogin;
        }else if (loginType == 6) {
            params.put("code", key);
            params.put("driver", "twitter");
            params.put(SettingKeys.keyShumeiDeviceId,
                    LoveClubApplication.getApplication().getShuMeiDeviceId());
            params.put("is_sim_cn", SimInfo.isSimCn() ? "1" : "0");
            loginUrl = DomainConfig.pathThirdLogin;
        }else if (loginType == 7) {
            params.put("code", key);
            params.put("driver", "wx");
            params.put(SettingKeys.keyShumeiDeviceId,
                    LoveClubApplication.getApplication().getShuMeiDeviceId());
            params.put("is_sim_cn", SimInfo.isSimCn() ? "1" : "0");
            loginUrl = DomainConfig.pathThirdLogin;
        }

        // Copied to a final local so the runnable can read it, because loginUrl is reassigned in
        // the branches above.
        final String fLoginUrl = loginUrl;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                String url = DomainConfig.prefixApiUrl(fLoginUrl);
                ApiClient.post(url, new RequestParams(params),
                        new JSONHttpResponseHandler(LoginResponse.class) {
                            @Override
                            public void onFailure(Throwable e) {
                                Logger2.getInstance().error(e);
                                if (pageView != null) {
                                    pageView.dismissLoading();
                                }
                                AppUtils.showToast(R.string.fail_to_net);

                                try {
                                    RegisterEvents.Companion
                                            .reportLoginApiFailure(platformType,
                                                    "网络异常：" + (e != null ? e.getMessage() : ""));
                                } catch (Exception ex) {
                                }
                            }

                            @Override
                            public void onSuccess(HttpBaseResponse response) {
                                final LoginResponse baseResponse = (LoginResponse) response;
                                // Treated as success only when the result is 1 and both the data
                                // and its type are present. A type other than "reg" or "login"
                                // records the account but starts no IM login and leaves the
                                // loading indicator shown.
                                if (response.getResult() == 1 && baseResponse.getData() != null
                                        && baseResponse.getData().getType() != null) {

                                    try {
                                        RegisterEvents.Companion
                                                .reportLoginApiSuccess(platformType,
                                                        baseResponse.getData().getType());
                                    } catch (Exception e) {
                                    }

                                    //登陆成功
                                    UserLoginInfo.getInstance().onLoginAccount();
                                    UserLoginInfo.getInstance().setUid(baseResponse.getData().getUid());

                                    UserLoginInfo.getInstance().setToken(baseResponse.getData().getToken());

                                    // "reg" means a new account, which goes straight to the IM
                                    // login as type 1. "login" loads the config first and logs in
                                    // as type 0.
                                    if ("reg".equals(baseResponse.getData().getType())) {
                                        loginNetease(1, new LoginInfo("" + baseResponse.getData().getUid(), baseResponse.getData().getNetease_token()),
                                            baseResponse.getData(), baseResponse.getData().getUid() + "");
                                    } else if ("login".equals(baseResponse.getData().getType())) {
                                        requestConfig(0, baseResponse.getData(), baseResponse.getData().getUid() + "");
                                    }
                                } else if (response.getResult() == 400010 && baseResponse.getData() != null) {
                                    if (pageView != null) {
                                        pageView.dismissLoading();
                                        showRevokeDialog(baseResponse.getMsg(), baseResponse.getData().getUid() + "",
                                                baseResponse.getData().getToken());
                                    }

                                    try {
                                        RegisterEvents.Companion.reportLoginApiFailure(
                                                platformType, "注销提示：" + baseResponse.getMsg());
                                    } catch (Exception ex) {
                                    }

                                } else {
                                    if (pageView != null) {
                                        pageView.dismissLoading();
                                    }
                                    AppUtils.showToast(response.getMsg());
                                    try {
                                        RegisterEvents.Companion.reportLoginApiFailure(
                                                platformType, response.getResult() + "/" + response.getMsg());
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        });
            }
        };

        // Without a cached advertising id, fetch it on a background thread before sending the request
        if (TextUtils.isEmpty(DeviceUtils.getGoogleAdId(appContext))) {
            // getAdIdBlocking must stay off the main thread. The request is then handed back to
            // the main thread (its answer updates the page there), and params is only modified
            // before that hand-off. A null result is sent as the text "null" because of the "" +
            // concatenation.
            new Thread(new Runnable() {
                @Override public void run() {
                    String gaid = DeviceUtils.getAdIdBlocking(appContext);
                    params.put("gaid", "" + gaid);
                    ThreadUtils.runOnMain(runnable);
                }
            }).start();
        } else {
            runnable.run();
        }
    }

    /**
     * Goes on after a sign-in made by another screen's request (the e-mail sign-in and register):
     * the account is stored and the IM login follows as for the sign-ins above ("reg" goes
     * straight to it, "login" loads the config first).
     */
    public void onSignedIn(LoginView view, LoginResponse.LoginData data) {
        bindPage(view);
        // Resets the IM retry counter as doLogin does, so this path also gets three attempts.
        retryCount = 1;
        UserLoginInfo.getInstance().onLoginAccount();
        UserLoginInfo.getInstance().setUid(data.getUid());
        UserLoginInfo.getInstance().setToken(data.getToken());
        if ("reg".equals(data.getType())) {
            loginNetease(1, new LoginInfo("" + data.getUid(), data.getNetease_token()), data, data.getUid() + "");
        } else if ("login".equals(data.getType())) {
            requestConfig(0, data, data.getUid() + "");
        }
    }

    /**
     * Passes the pay settings from the config response on to AppConfigManager.
     */
    public void applyPayBean(PayProportionResponse.PayBean bean) {
        AppConfigManager.getInstance().updatePayConfig(bean);
    }

    /**
     * Sets the page without the checkInitialized call that bindPage makes. loginWithToken relies
     * on the page set here.
     */
    public void setPageView(LoginView pageView) {
        this.pageView = pageView;
    }

    public void setPlatform(PlatformFactory.PlatFormType platFormType) {
        // Platform types without a case leave loginType as it was.
        switch (platFormType) {
            case FACEBOOK:
                loginType = 4;
                break;
            case GOOGLE:
                loginType = 3;
                break;
            case HW:
                loginType = 8;
                break;
            case LINE:
                loginType = 5;
                break;
            case TWITTER:
                loginType = 6;
                break;
            case WX:
                loginType = 7;
                break;
        }
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    /**
     * Reports an IM failure to the server at most once per 24 hours. The timestamp is stored
     * before the request is sent, so a failed request still uses up the window. Example: a report
     * at 10:00 blocks the next one until just after 10:00 the following day.
     */
    public void reportNeteaseFail() {
        if (appContext == null) {
            return;
        }
        long reportTime = (Long) UserLoginInfo.getInstance().getSpUtils().get("trace_index_netease_fail_time", 0L);
        long now = System.currentTimeMillis();
        // Report at most once per day
        if (now - reportTime > 86400000L) {
            UserLoginInfo.getInstance().getSpUtils().put("trace_index_netease_fail_time", now);

            HashMap<String, String> params = AppUtils.getCommonParams();
            String url = DomainConfig.prefixApiUrl(DomainConfig.pathNeteaseFail);
            ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {
                @Override public void onFailure(Throwable e) {

                }

                @Override public void onSuccess(HttpBaseResponse model) {

                }
            });
        }
    }

    /**
     * Saves under the openid already on the singleton, which saveLoginInfo set. loginStore must
     * already exist, which means init has run.
     */
    public void updateSex(int sex) {
        UserLoginInfo.getInstance().setSex(sex);
        loginStore.save(UserLoginInfo.getInstance(), UserLoginInfo.getInstance().getOpenid());
    }

    public void updateSexAndNickname(int sex, String name) {
        UserLoginInfo.getInstance().setSex(sex);
        UserLoginInfo.getInstance().setNickname(name);
        loginStore.save(UserLoginInfo.getInstance(), UserLoginInfo.getInstance().getOpenid());
    }

    /**
     * Only clears the login flag and closes the app's activities. Unlike logout, it clears no
     * stored data and contacts no server.
     */
    public void logoutLocal() {
        UserLoginInfo.getInstance().setLogin(false);
        ActivityStack.finishAllActivities();
        ActivityStack2.INSTANCE.exitApp();
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Builds a query string without a leading "?". The values are joined as they are, not
     * URL-encoded. The version code is read on every call instead of using the value cached in
     * getVersionCode.
     */
    public String buildQueryParams() {
        String queryParams = SettingKeys.keyUid + "=" + UserLoginInfo.getInstance().getUid() + "&";
        queryParams += SettingKeys.keyToken + "=" + UserLoginInfo.getInstance().getToken();
        queryParams += "&_app=nalachat";
        queryParams += "&lang=" + LanguageManager.getInstance().getLanguageTag();
        queryParams += "&version_code=" + NetworkUtils.getVersionCode(LoveClubApplication.getApplication());
        queryParams += "&" + SettingKeys.keySystemLanguage + "=" + LanguageManager.getInstance().getSystemLanguage();
        queryParams += "&" + SettingKeys.keyPlatform + "=android";
        return queryParams;
    }

    /**
     * Implemented by the login screens. The helper calls it from request callbacks to show
     * progress, change screens and close itself.
     */
    public static interface LoginView {
        void showLoading();

        void dismissLoading();

        /**
         * The boolean is passed to the page as given. The home path passes true and registration
         * passes false.
         */
        void jumpToPage(Intent intent, boolean finishCurrentPage);

        void finishCurrentPage();

        /**
         * A weak reference, so the helper never keeps the screen alive. showRevokeDialog takes its
         * context from it.
         */
        WeakReference<Context> getPageContext();
    }

    public String getImei() {
        return AppUtils.getDeviceId(appContext);
    }

    /**
     * Looks in three places: the field, then the value saved on UserLoginInfo, then a fresh read
     * from AppUtils. A fresh value is written back to UserLoginInfo so it can be found there
     * later.
     */
    public String getMacAddress2() {
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = UserLoginInfo.getInstance().getMacAddress();
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = AppUtils.getMacAddress3(appContext);
                UserLoginInfo.getInstance().setMacAddress(macAddress);
            }
        }

        return macAddress;
    }

    public String getDeviceSerial() {
        // Cached only once non-empty, as with the model below.
        if (TextUtils.isEmpty(deviceSerial)) {
            deviceSerial = NetworkUtils.getDeviceSerial();
        }
        return deviceSerial;
    }

    public String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = NetworkUtils.getDeviceModel();
        }
        return deviceModel;
    }
}
