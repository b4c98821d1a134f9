/*
 * Runs the launch splash screen, decides where the app goes next, and can show a cached
 * advertisement for a few seconds before the home screen. After the root view is laid out, it sets
 * the layout-direction language override, sets up the countdown ring and checks the API domain. A
 * logged-out user goes to LoginActivity. A logged-in user's config is read from a per-uid cache
 * or, failing that, fetched from /cfgv2/init. Either path applies the pay data, then shows an ad
 * with a skip button and a 3000 ms timer if the ad image is already in Glide's cache, or moves
 * straight to home; every route home goes through startHomeActivity, which cancels the pending
 * timer.
 */
package com.common.other.activity.start;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.other.menu.HomeMenuList;
import com.common.other.view.CircleProgress;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.mt.AppsflyerReportorImp;
import com.mt.ReportSdk;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import app.thread.ThreadUtils;
import aq.AppStartupHelper;
import event.EventReporter;
import app.analytics.events.ActivityEvents;
import app.events2.LiveDataStore;
import startup.trace.StartupTracer;
import app.icache.ICacheHolder;
import prefs.PrefsManager;
import app.urlconfig.DomainConfig;
import http.ApiClient;
import app.time.TimeUtils;
import app.login.LoginHelper;
import app.jump.ActivityTransitions2;
import app.jump.JumpHelper;
import agora.GlobalHolder;
import agora.LanguageManager;
import agora.PrefsHelper;
import app.thrift.fieldnames.ThriftFieldNames;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.util.AppUtils;
import app.util.InstallReferrerHelper;
import app.util.Logger2;
import app.util.PrefsUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.component.home.activity.LoginActivity;
import yx.glo.pala.component.scheme.ClipboardHelper;
import yx.glo.pala.component.scheme.InviteSchemeHelper;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;
import yx.glo.pala.utils.init.AppInitializer;
import yx.glo.pala.utils.systembar.SystemBarHelper;

/**
 * The nested listeners and Glide targets are static classes that reach this activity through an
 * explicit field and read its private views, handler and runnable directly.
 */
public class StartActivity extends BaseActivity {

    public static final String TAG = "TestSplash";
    CircleProgress circleProgress;
    /**
     * Ad display time in milliseconds, used both for the countdown ring and for the delay before
     * jumpRunnable fires; CfgResponseHandler posts the same delay as the literal 3000L.
     */
    private final int delayMillis = 3000;
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it is bound to the main looper and jumpRunnable posted from background threads still runs on
     * main.
     */
    private final Handler handler = new Handler();
    /**
     * Fallback that leaves the splash with no route once the ad delay expires. startHomeActivity
     * removes it first, so it cannot fire again after a skip or ad click has already left.
     */
    private final Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            Logger2.getInstance().debug(TAG, "intoHomePage runnable:" );
            startHomeActivity(null, null);
        }
    };
    /**
     * Lets onResume mark the splash end only on the first resume of this instance.
     */
    boolean isFirstResume = true;
    /**
     * Set true when a cached ad image is found on either config path.
     */
    boolean hasAd = false;
    private ImageView adImage;
    private TextView skipView;


    /**
     * Reports at most one push-click event per calendar day, keyed by the time stored under
     * first_click_push. With nothing stored, the default 0 is not today, so the first click
     * reports; a second click later the same day returns early. The new time is stored before the
     * event is sent.
     */
    private void reportFirstPushClick() {
        long timeMillis = System.currentTimeMillis();
        long pushTime = PrefsManager.getInstance().getPrefs().getLong("first_click_push", 0);
        if (TimeUtils.isSameDay(timeMillis, pushTime)) {// 同一天只报一次
            return;
        }
        Object[] args = new Object[] { TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") };
        PrefsManager.getInstance().getPrefs().putLong("first_click_push", System.currentTimeMillis());
        EventReporter.report("StaticsPushFirstClick", args);
    }

    /**
     * Pulls a route type and value from the launch intent, then either feeds them to the splash
     * flow or jumps to them directly. An empty action only builds the splash view; ACTION_VIEW and
     * ACTION_MAIN are parsed; any other action returns without building the view.
     */
    private void handleIntentScheme(Intent mIntent) {
        String action = mIntent.getAction();
        if (TextUtils.isEmpty(action)) {
            initView();
            return;
        }
        if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_MAIN.equals(action)) {
            Intent intent = mIntent;
            Uri uri = intent.getData();//得到Url,path Host等等属性
            String type = "";
            String value = "";
            String enterFrom = "";
            String intentUri = "";
            String redirectUri = "";
            // URI launch: uri_type and uri_params come first. Without uri_type, a non-empty
            // token_transfer_id makes this an authorized-login request, otherwise deep_link_value
            // and deep_link_sub1 are used. Example: ?token_transfer_id=abc&redirect_uri=r gives
            // type user_authorized_login and value abc. A present but empty uri_type skips both
            // fallbacks and later counts as no route.
            if (uri != null) {
                // 通过点击url启动
                type = uri.getQueryParameter("uri_type");
                value = uri.getQueryParameter("uri_params");
                if (type == null) {
                    if (uri.getQueryParameter("token_transfer_id") != null && !"".equals(uri.getQueryParameter("token_transfer_id"))) {
                        value = uri.getQueryParameter("token_transfer_id");
                        intentUri = uri.getQueryParameter("intent_uri");
                        redirectUri = uri.getQueryParameter("redirect_uri");
                        type = "user_authorized_login";
                    } else {
                        type = uri.getQueryParameter("deep_link_value");
                        value = uri.getQueryParameter("deep_link_sub1");
                    }
                }

            } else {
                // No data URI: the route comes from the extras, whose key is uri_param rather than
                // the query's uri_params. Any extras bundle, even one without these keys, counts
                // as a push click.
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    type = bundle.getString("uri_type", "");
                    value = bundle.getString("uri_param", "");
                    bundle.getString("push_type", "unknow");
                    enterFrom = bundle.getString("enter_from", "");
                    reportFirstPushClick();
                }
            }

            // As task root this is a fresh launch, so the splash runs normally and the route is
            // posted as a single event, on its own channel for authorized login, for a later
            // subscriber to act on.
            if (this.isTaskRoot()) {
                initView();
                if (!TextUtils.isEmpty(type)) {
                    if (Objects.equals(type, "user_authorized_login")) {
                        SchemeData data = new SchemeData();
                        data.setType(type);
                        data.setParams(value);
                        data.setIntent_uri(intentUri);
                        data.setRedirect_uri(redirectUri);
                        LiveDataStore.getInstance().getSingleEvent("start_scheme_action_scan", SchemeData.class).post(data);
                    } else {
                        SchemeData data = new SchemeData();
                        data.setType(type);
                        data.setParams(value);
                        LiveDataStore.getInstance().getSingleEvent("start_scheme_action", SchemeData.class).post(data);
                    }
                }
            } else {
                // Launched on top of an existing task: the splash UI is never built. A logged-in
                // user is jumped straight to the route; for a logged-out user the route is
                // dropped.
                if (!TextUtils.isEmpty(type)) {
                    if (UserLoginInfo.getInstance().isLogin()) {
                        if (Objects.equals(type, "user_authorized_login")) {
                            JumpHelper.handleAuthorizedLogin(new WeakReference<>(StartActivity.this), type, value, intentUri, redirectUri);
                        } else {
                            JumpHelper.jumpByKeyWithRoom(new WeakReference<>(StartActivity.this), type, value, enterFrom);
                        }
                    }
                }
                // The activity stays open only for authorized login; every other case, including
                // an empty type, finishes it here.
                if (!Objects.equals(type, "user_authorized_login")) {
                    finish();
                }
                return;
            }

        }
    }

    /**
     * Reads the cache off the main thread; loadCachedConfig hops back to main before touching any
     * view.
     */
    private void scheduleCachedConfigLoad() {
        ThreadUtils.runOnBackground(() -> {
            loadCachedConfig();
        });
    }


    /**
     * Posting to the decor view defers the progress ring setup until after the current layout
     * pass.
     */
    private void initSplash() {
        Logger2.getInstance().debug(TAG, "initSplash:");
        getWindow().getDecorView().post(() -> {
            setupCircleProgress();
        });

    }

    /**
     * Clipboard invite parsing runs in the background alongside the domain check. Once checkDomain
     * calls back, a logged-out user goes to login, while a logged-in user loads the config and
     * starts anti-cheating setup, each on a background thread.
     */
    private void fetchInitConfig() {
        ThreadUtils.runOnBackground(() -> {
            initScheme();
        });
        ApiClient.checkDomain(new Runnable() {
            @Override
            public void run() {
                if (UserLoginInfo.getInstance().isLogin()) {
                    Logger2.getInstance().debug(TAG, "getInitCfg:");
                    scheduleCachedConfigLoad();
                    ThreadUtils.runOnBackground(new Runnable() {
                        @Override
                        public void run() {
                            LoveClubApplication.getApplication().initAntiCheating();
                        }
                    });
                } else {
                    Logger2.getInstance().debug(TAG, "goLogin:");
                    goLogin();
                }
            }
        });
    }

    /**
     * Single exit to home, used by the timer, skip and ad clicks, config failures and no-ad cases.
     * Removing jumpRunnable first stops the delayed fallback from starting home a second time. A
     * non-empty routeKey is sent as the uri type and params extras; otherwise any
     * notification_extra_bundle from the launch intent is passed on, never both.
     */
    private void startHomeActivity(String routeKey, String routeParam) {
        handler.removeCallbacks(jumpRunnable);
        Intent intent = JumpHelper.newHomeIntent(this);
        if (!TextUtils.isEmpty(routeKey)) {
            intent.putExtra(ThriftFieldNames.EXTRA_URI_TYPE, routeKey);
            intent.putExtra(ThriftFieldNames.EXTRA_URI_PARAMS, routeParam);
        } else if (getIntent().getBundleExtra("notification_extra_bundle") != null) {
            intent.putExtra("notification_extra_bundle", getIntent().getBundleExtra("notification_extra_bundle"));
        }
        startActivity(intent);
        finish();
        ActivityTransitions2.fadeInTransition(this);
    }

    private void applyConfig(PayProportionResponse response) {
        handleConfigResponse(response);
    }

    /**
     * Runs on a background thread. The key is cfg plus the current uid, the same key
     * CfgResponseHandler writes on success, so each account reads only its own saved config. A
     * null result makes handleConfigResponse fetch from the network.
     */
    private void loadCachedConfig() {
        PayProportionResponse response = (PayProportionResponse) ICacheHolder.Companion.getCache().getAsSerializable("cfg" + UserLoginInfo.getInstance().getUid());
        ThreadUtils.runOnMain(() -> {
            applyConfig(response);
        });
    }

    /**
     * The ring stays invisible until a cached ad is found; ShowProgressRunnable or
     * CfgResponseHandler.showAdImage reveal it. Its countdown uses the same delayMillis as the
     * timer, but CountDownListener only logs, so leaving the splash depends on jumpRunnable, not
     * on the ring.
     */
    private void setupCircleProgress() {
        circleProgress = findViewById(R.id.start_circle_progress0);
        if (circleProgress != null) {
            circleProgress.setVisibility(View.INVISIBLE);
            circleProgress.setProgressColor(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)})
                    .setPreProgress(ContextCompat.getColor(getApplicationContext(), R.color.color_gray_2))
                    .setCircleColor(ContextCompat.getColor(getApplicationContext(), R.color.white))
                    .setProgressWidth(2.5f)
                    .setTextSize(16f)
                    .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_desc))
                    .setCountDown(delayMillis, new CountDownListener(this));
        }
    }

    /**
     * Runs after the root view is laid out so its resolved layout direction is known; an RTL
     * direction turns on the language override before the splash flow starts.
     */
    private void onRootViewLaidOut(View startRootView) {
        LanguageManager.getInstance().setLanguageOverride(ViewCompat.getLayoutDirection(startRootView) == ViewCompat.LAYOUT_DIRECTION_RTL);
        init();
    }

    /**
     * Runs on a background thread: keeps the clipboard text as a possible invite, stores any
     * invite code parsed from it, and ensures the buvid.
     */
    private void initScheme() {
        String inviteClip = ClipboardHelper.INSTANCE.readClipboardText(getApplicationContext());
        InviteSchemeHelper.INSTANCE.saveInviteClip(inviteClip);
        saveInviteCode(inviteClip);
        ApiClient.ensureBuvid();
    }

    private void initAppUtils() {
        AppInitializer.init(this);
    }

    /**
     * Skip button on the cached-config ad path; leaves with no route.
     */
    static class AdSkipClickListener implements View.OnClickListener {
        final AdImageTarget adImageTarget;

        AdSkipClickListener(AdImageTarget adImageTarget) {
            this.adImageTarget = adImageTarget;
        }

        @Override
        public void onClick(View v) {
            adImageTarget.activity.startHomeActivity(null, null);
        }
    }

    /**
     * Ad tap on the cached-config path: opens home with the ad's uri type and parameter, then
     * tracks event 8 with the parameter. A tracking exception is swallowed, after navigation has
     * already started.
     */
    static class AdClickListener implements View.OnClickListener {
        final AdImageTarget adImageTarget;
        final PayProportionResponse response;

        AdClickListener(AdImageTarget adImageTarget, PayProportionResponse response) {
            this.adImageTarget = adImageTarget;
            this.response = response;
        }

        @Override
        public void onClick(View v) {
            adImageTarget.activity.startHomeActivity(response.getData().getAdx().getUri_type(), response.getData().getAdx().getUri_param());
            try {
                ActivityEvents.getInstance().track(8, 0, response.getData().getAdx().getUri_param());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Glide target for the cached-config ad; it keeps the response so the click handler can read
     * the ad's route, and onResourceReady hops to the main thread before touching views.
     */
    static class AdImageTarget extends CustomTarget<Drawable> {
        final StartActivity activity;
        final PayProportionResponse response;

        AdImageTarget(StartActivity activity, PayProportionResponse response) {
            this.activity = activity;
            this.response = response;
        }

        /**
         * Shows the drawable if non-null, then reveals the skip view and wires both click
         * handlers, so skip and ad taps only work once the image has arrived.
         */
        private void showAd(Drawable ad, PayProportionResponse response) {
            if (ad != null) {
                activity.adImage.setImageDrawable(ad);
            }
            activity.skipView.setVisibility(View.VISIBLE);
            activity.skipView.setOnClickListener(new AdSkipClickListener(this));
            activity.adImage.setOnClickListener(new AdClickListener(this, response));
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onResourceReady(@NotNull Drawable ad, Transition<? super Drawable> transition) {
            ThreadUtils.runOnMain(() -> showAd(ad, response));
        }
    }

    private void jumpToHomeNoAd() {
        startHomeActivity(null, null);
    }

    private void jumpToHomeOnError() {
        startHomeActivity(null, null);
    }

    /**
     * Runs on a background thread because submit().get() blocks until Glide answers.
     * onlyRetrieveFromCache means nothing is downloaded here: a cache miss fails the request and
     * the catch goes home without an ad.
     */
    private void showCachedAd(PayProportionResponse response) {
        try {
            File file = Glide.with(GlobalHolder.getContext()).downloadOnly()
                    .load(response.getData().getAdx().getImg())
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit()
                    .get();
            // end_time is compared with the current epoch milliseconds; an ad whose end_time has
            // already passed is not shown and home opens at once.
            if (file != null && response.getData().getAdx().getEnd_time() > new Date().getTime()) {
                hasAd = true;
                StartupTracer.markSplashAd();
                Logger2.getInstance().debug(TAG, "getInitCfg hasAd:" );
                // The ring is revealed on main, while the timer is posted from this thread through
                // the main-looper handler.
                ThreadUtils.runOnMain(new ShowProgressRunnable(this));
                Glide.with(GlobalHolder.getContext())
                        .load(response.getData().getAdx().getImg())
                        .apply(new RequestOptions().onlyRetrieveFromCache(true))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(new AdImageTarget(this, response));
                // Fallback after delayMillis; an earlier skip or ad tap cancels it through
                // startHomeActivity.
                handler.postDelayed(jumpRunnable, delayMillis);
            } else {
                ThreadUtils.runOnMain(() -> jumpToHomeNoAd());
            }
        } catch (Exception e) {
            ThreadUtils.runOnMain(() -> jumpToHomeOnError());
            e.printStackTrace();
        }
    }

    /**
     * A null config, or one without data, means nothing usable was cached, so /cfgv2/init is
     * requested with the common params plus fixed tab versions and the reply goes to
     * CfgResponseHandler. A usable cached config is applied directly, passing true to
     * markConfigLoaded where the network path passes false, and no request is made here.
     */
    private void handleConfigResponse(PayProportionResponse response) {
        UserLoginInfo.getInstance().getSex();
        if (response == null || response.getData() == null) {
            HashMap<String, String> paramsMap = AppUtils.getCommonParams();
            paramsMap.put("live_tabs_version", "v2");
            paramsMap.put("tabs_version", "v1");
            ApiClient.get2(DomainConfig.prefixApiUrl("/cfgv2/init"), new RequestParams(paramsMap),
                    new CfgResponseHandler(this, PayProportionResponse.class));
        } else {
            StartupTracer.markConfigLoaded(true);
            LoginHelper.getInstance().applyPayBean(response.getData());
            // An ad block leads to the blocking cache check off the main thread; without one, home
            // opens right away.
            if (response.getData().getAdx() != null) {
                ThreadUtils.runOnBackground(() -> showCachedAd(response));
            } else {
                startHomeActivity(null, null);
            }
        }
    }

    /**
     * Skip button on the network-config ad path; reaches the activity through the target's
     * response handler.
     */
    static class SkipClickListener implements View.OnClickListener {
        final AdFetchTarget target;

        SkipClickListener(AdFetchTarget target) {
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            target.handler.activity.startHomeActivity(null, null);
        }
    }

    /**
     * Ad tap on the network-config path; opens home with the ad's uri type and parameter, without
     * the tracking call AdClickListener makes.
     */
    static class AdDetailClickListener implements View.OnClickListener {
        final AdFetchTarget target;
        final PayProportionResponse response;

        AdDetailClickListener(AdFetchTarget target, PayProportionResponse response) {
            this.target = target;
            this.response = response;
        }

        @Override
        public void onClick(View v) {
            target.handler.activity.startHomeActivity(response.getData().getAdx().getUri_type(), response.getData().getAdx().getUri_param());
        }
    }

    /**
     * Glide target for the network-config ad; it works like AdImageTarget but reaches the activity
     * through CfgResponseHandler.
     */
    static class AdFetchTarget extends CustomTarget<Drawable> {
        final CfgResponseHandler handler;
        final PayProportionResponse response;

        AdFetchTarget(CfgResponseHandler handler, PayProportionResponse response) {
            this.handler = handler;
            this.response = response;
        }

        private void showAdDrawable(Drawable ad, PayProportionResponse response) {
            if (ad != null) {
                handler.activity.adImage.setImageDrawable(ad);
            }
            handler.activity.skipView.setVisibility(View.VISIBLE);
            handler.activity.skipView.setOnClickListener(new SkipClickListener(this));
            handler.activity.adImage.setOnClickListener(new AdDetailClickListener(this, response));
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onResourceReady(@NotNull Drawable ad, Transition<? super Drawable> transition) {
            ThreadUtils.runOnMain(() -> showAdDrawable(ad, response));
        }
    }

    /**
     * Reveals the progress ring on the main thread; if setupCircleProgress has not found the ring,
     * nothing happens.
     */
    static class ShowProgressRunnable implements Runnable {
        final StartActivity activity;

        ShowProgressRunnable(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.circleProgress != null) {
                activity.circleProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only logs when the ring's countdown ends; leaving the splash is left to jumpRunnable.
     */
    static class CountDownListener implements CircleProgress.CountDownEndListener {
        final StartActivity activity;

        CountDownListener(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCountDownEnd() {
            Logger2.getInstance().debug(TAG, "onCountDownEnd:");
        }
    }

    /**
     * Handles the /cfgv2/init reply. onSuccess casts the base response to PayProportionResponse
     * only when the result code is 1. Each failure path clears the home menus with null and still
     * opens home.
     */
    static class CfgResponseHandler extends JSONHttpResponseHandler {
        final StartActivity activity;

        CfgResponseHandler(StartActivity activity, Class c) {
            super(c);
            this.activity = activity;
        }

        /**
         * Called on main after the cache check succeeds: shows the ring, loads the cached image
         * into an AdFetchTarget and posts the fallback timer with a literal 3000 ms, equal to
         * delayMillis.
         */
        private void showAdImage(PayProportionResponse response) {
            if (activity.circleProgress != null) {
                activity.circleProgress.setVisibility(View.VISIBLE);
            }
            Glide.with(GlobalHolder.getContext())
                    .load(response.getData().getAdx().getImg())
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new AdFetchTarget(this, response));
            activity.handler.postDelayed(activity.jumpRunnable, 3000L);
        }

        private void jumpToHomeNoAdResult() {
            activity.startHomeActivity(null, null);
        }

        private void jumpToHomeAfterError() {
            activity.startHomeActivity(null, null);
        }

        /**
         * Blocking cache check like showCachedAd, so it must run off the main thread, but without
         * the end_time comparison, so any cached image for the ad is shown. A cache miss fails the
         * cache-only request and goes home through the catch.
         */
        private void checkAdCacheAndShow(PayProportionResponse response) {
            try {
                File file = Glide.with(GlobalHolder.getContext()).downloadOnly()
                        .load(response.getData().getAdx().getImg())
                        .apply(new RequestOptions().onlyRetrieveFromCache(true))
                        .submit()
                        .get();
                if (file != null) {
                    activity.hasAd = true;
                    StartupTracer.markSplashAd();
                    Logger2.getInstance().debug(TAG, "getInitCfg hasAd:" );
                    ThreadUtils.runOnMain(() -> showAdImage(response));
                } else {
                    ThreadUtils.runOnMain(() -> jumpToHomeNoAdResult());
                }
            } catch (Exception e) {
                ThreadUtils.runOnMain(() -> jumpToHomeAfterError());
                e.printStackTrace();
            }
        }

        /**
         * Network or parse failure: shows the network error toast, clears the menus and goes home
         * without an ad.
         */
        @Override
        public void onFailure(Throwable e) {
            StartupTracer.markConfigLoaded(false);
            Logger2.getInstance().debug(TAG, "intoHomePage request error onFailure :" + e.getMessage());
            AppUtils.showToast(R.string.fail_to_net);
            HomeMenuList.Companion.getInstance().parseMenus(null);
            activity.startHomeActivity(null, null);
        }

        /**
         * A result other than 1 shows the server's message and goes home. A result of 1 with data
         * is stored under cfg plus uid, so the next launch takes the cached path in
         * handleConfigResponse, then it is applied the same way.
         */
        @Override
        public void onSuccess(HttpBaseResponse baseResponse) {
            Logger2.getInstance().debug(TAG, "getInitCfg onSuccess:");
            StartupTracer.markConfigLoaded(false);
            int result = baseResponse.getResult();
            if (result == 1) {
                PayProportionResponse response = (PayProportionResponse) baseResponse;
                if (response.getData() != null) {
                    ICacheHolder.Companion.getCache().put("cfg" + UserLoginInfo.getInstance().getUid(), response);
                    LoginHelper.getInstance().applyPayBean(response.getData());
                    if (response.getData().getAdx() != null) {
                        ThreadUtils.runOnBackground(() -> checkAdCacheAndShow(response));
                    } else {
                        activity.startHomeActivity(null, null);
                    }
                } else {
                    HomeMenuList.Companion.getInstance().parseMenus(null);
                    activity.startHomeActivity(null, null);
                }
            } else {
                Logger2.getInstance().debug(TAG, "intoHomePage result code :" + result);
                AppUtils.showToast(baseResponse.getMsg());
                HomeMenuList.Companion.getInstance().parseMenus(null);
                activity.startHomeActivity(null, null);
            }
        }
    }


    /**
     * Called once the root view is laid out; the ring setup is posted, while the config work
     * starts at once.
     */
    private void init() {
        initSplash();
        fetchInitConfig();
    }

    /**
     * Builds the splash layout and status bar, and keeps the ad image and skip view for the ad
     * targets. The rest of startup is posted on the root view so it runs only once the layout is
     * attached.
     */
    private void initView() {
        setContentView(R.layout.activity_start);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        SystemBarHelper.INSTANCE.prefetchBarHeights(this);

        View startRootView = findViewById(R.id.start_root_view);
        adImage = findViewById(R.id.startimg);
        skipView = findViewById(R.id.jump_start);
        startRootView.post(() -> onRootViewLaidOut(startRootView));

    }

    /**
     * Reached from the domain check when no user is logged in; finishing removes the splash so
     * back from login does not return here.
     */
    void goLogin() {
        StartupTracer.markLoginStep();
        startActivity(new Intent(StartActivity.this, LoginActivity.class));
        finish();
        ActivityTransitions2.fadeInTransition(this);
    }


    /**
     * Link handling runs only when the launch guide pref is above 0 and a user is logged in;
     * otherwise any link data in the intent is ignored and the plain splash runs. Example: with
     * the pref at its default 0, initView is taken directly.
     */
    @Override
    public void handIntent(Intent mIntent) {
        super.handIntent(mIntent);
        if (PrefsUtils.getInt(this, ThriftFieldNames.PREF_LAUNCH_GUIDE, 0) > 0 && UserLoginInfo.getInstance().isLogin()) {
            handleIntentScheme(getIntent());
            return;
        }
        initView();
    }

    /**
     * Left empty: the immersion bar of this page is set up in {@link #initView()}.
     */
    @Override
    protected void initImmersionBar() {

    }

    /**
     * The launcher theme is set before super.onCreate so the window is created with it; the
     * reporter then gets this activity for its id before startup preparation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_Launcher);
        super.onCreate(savedInstanceState);
        // Paired with markSplashEnd in the first onResume.
        StartupTracer.markSplashStart();
        //关联 Id
        ReportSdk.Companion.getShared().get(AppsflyerReportorImp.class).setAppsFlyerId(StartActivity.this);
        AppStartupHelper.prepare();
        // Run the app initialization on the next message queue iteration.
        new Handler().post(() -> initAppUtils());
    }

    /**
     * Drops a pending ad timer so it cannot start home after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(jumpRunnable);
        super.onDestroy();
    }

    /**
     * A first back press ends the whole process with System.exit rather than only finishing the
     * splash; repeats from a held key fall through to default handling.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            System.exit(0);

            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    /**
     * Only reports the launch again; the new intent's data is not parsed here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ReportSdk.Companion.getShared().get(AppsflyerReportorImp.class).onLanchStart(this);
    }

    /**
     * isFirstResume is cleared after every resume, so the splash end is marked only once per
     * instance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            StartupTracer.markSplashEnd();
        }
        isFirstResume = false;
    }

    /**
     * Reports a launch and subscribes to deep links on every start, including returns from the
     * background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ReportSdk.Companion.getShared().get(AppsflyerReportorImp.class).onLanchStart(this);
        InviteSchemeHelper.INSTANCE.subscribeDeepLink();
    }

    /**
     * 保存邀请code
     *
     * @param inviteClip 邀请剪切板数据
     */
    private void saveInviteCode(String inviteClip) {
        // When nothing is parsed, any stored code is left as is; a parsed code overwrites
        // msg_invite_code in file_settings.
        String inviteCode = InstallReferrerHelper.parseInviteCode(inviteClip);
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }
        PrefsHelper.create(GlobalHolder.getContext(), "file_settings").put("msg_invite_code", inviteCode);
    }

}
