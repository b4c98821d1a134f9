/*
 * Runs the speed-match screen. After the camera and audio permissions are granted, it polls the
 * start_match endpoint, using the delay the server returns, until the match succeeds, a timeout
 * window runs out, or an error ends the page. While it waits, it plays looping music, a rotating
 * circle and a Lottie background, and it pops text bubbles into six slots on a timer. The filter
 * button pauses matching, opens a card dialog and restarts matching through FilterCardListener.
 * All timers share one Handler, and teardown nulls it so that no queued runnable posts again.
 */
package yx.glo.pala.thirds.av.old.match.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieDrawable;
import com.gyf.immersionbar.ImmersionBar;

import app.dialogs.ConfirmDialog2;

import app.util.AvLog;
import app.util.AppUtils;
import app.util.ImageLoader;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;

import app.ui.binding.MissionMatchBinding;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import anr.report.NetworkErrorReporter;

import org.jetbrains.annotations.Nullable;

import app.jump.JumpHelper;

import app.analytics.events.HomeEvents;

import app.log.Logger2;

import http.ApiClient;

import app.urlconfig.DomainConfig;

import pay.PaySourceHelper;

import app.storage.SettingKeys;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.find.dialog.MatchFilterCardDialog;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.MissionResponse;
import yx.glo.pala.data.bean.http.match.MatchAskResponse;
import yx.glo.pala.data.bean.http.match.MatchStartResponse;
import yx.glo.pala.thirds.rtc.avchat.constant.AvHangupType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;
import yx.glo.pala.utils.systembar.SystemBarHelper;

/**
 * 速配页面
 */

public class MissionMatchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Milliseconds between bubble pops. Each bubble holds its slot for 2500 ms, so at most two
     * slots are busy at once: pops at 0 and 1800 ms, with the first slot freed at 2500.
     */
    private static final int APPFACE_SPACE_TIME = 1800; // 动画展示间隔

    /**
     * 匹配超时时间（毫秒）
     * */
    private static final int CODE_MATCH_TIME_OUT = 14000;

    /**
     * Start of the current match window, set by recordAskTime. requestAsk times out once more than
     * CODE_MATCH_TIME_OUT ms have passed since this value.
     */
    private long lastAskTime = 0;

    private View circleView;
    /**
     * Six bubble containers, index-aligned with bubbles and filled in initAnimationsAndViews.
     */
    private View[] appfaceParents = new View[6];
    private TextView[] bubbles = new TextView[6];
    /**
     * Indexes of slots that are not showing a bubble. A slot is removed when its bubble pops and
     * is added back 2500 ms later.
     */
    private List<Integer> availableSlots = new ArrayList<>();

    private FrameLayout topLayout;

    /**
     * Read from the intent in handIntent. It is sent as the type parameter and also picks the page
     * title.
     */
    private AgoraAVChatType callType = AgoraAVChatType.VIDEO;
    /**
     * Set by onMatchSuccess. It stops new requests, the timeout dialog and the bubble loop.
     */
    private boolean calling = false;
    /**
     * True while a start_match request is in flight, so overlapping requests are dropped.
     */
    private boolean applyRequesting = false;
    /**
     * Set by onMatchTimeout. Once true, requestMatch and startMatchingIfIdle both return at once.
     */
    private boolean timedOut = false;
    /**
     * Network-level outcome of the last start_match request. It picks the timeout message and
     * decides whether a network error is reported.
     */
    private boolean netFailed = false;
    private boolean permissionDenied = false;
    private int fromSource = 0;
    /**
     * Selected card type, where zero means none. It is package-visible because FilterCardListener
     * writes it, and it is sent as income_type only when positive.
     */
    int incomeType = 0;
    private String filterCardContent = "";
    private MediaPlayer mMMediaPlayer;
    /**
     * Created in onCreate and nulled on destroy or match success. Every post checks it for null,
     * so nulling it also ends the bubble loop.
     */
    private Handler handler;
    private boolean active;
    private int statusBarHeight;
    private RotateAnimation rotateAnimation;
    /**
     * Bubble texts from the mission intro response. This stays null until that response arrives.
     */
    private List<String> matchTexts;
    private WeakReference<Activity> activityRef;
    /**
     * Index of the next text in matchTexts, wrapped back to zero at the end.
     */
    private int currentIndex;

    /**
     * Package-visible because FilterCardListener reads the tips view and filter button from it.
     */
    MissionMatchBinding mMatchVideoBinding;

    /**
     * Fires after the server-given delay and sends the next start_match request. Polling continues
     * only because a successful response calls requestAsk again.
     */
    private final Runnable askRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                handler.removeCallbacks(this);
            }
            requestMatch();
            Logger2.debug("\u6d4b\u8bd5income_type\u95ee\u9898", "timerAsk-ask()-income_type:"+incomeType);
        }
    };

    private final Runnable timeoutRunnable = () -> AvLog.log("agoMatch", "timeout");

    /**
     * Each tick shows one bubble in a random free slot and then posts itself again after
     * APPFACE_SPACE_TIME. Once calling is true, the tick does nothing and does not reschedule,
     * which ends the loop.
     */
    private final Runnable randomAppfaceRunnable = new Runnable() {
        @Override
        public void run() {
            if (!calling) {
                if (availableSlots.size() > 0) {
                    // Math.random() is below 1, so with 4 free slots the index falls between 0 and
                    // 3.
                    int randomIndex = (int) (Math.random() * availableSlots.size());
                    if (randomIndex > availableSlots.size() - 1) {
                        return;
                    }
                    int randomSlot = availableSlots.get(randomIndex);
                    showAppfaceBubble(randomSlot);
                    availableSlots.remove(randomIndex);
                    // Advances through the texts cyclically; with 3 texts the order is 0, 1, 2, 0.
                    currentIndex = (currentIndex + 1);
                    if (currentIndex >= matchTexts.size()) {
                        currentIndex = 0;
                    }
                }
                if (handler != null) {
                    handler.postDelayed(randomAppfaceRunnable, APPFACE_SPACE_TIME);
                    Logger2.debug("\u6d4b\u8bd5\u52a8\u753b\u5ef6\u8fdf", "handler.postDelayed(randomAppfaceRunnable, APPFACE_SPACE_TIME)");
                }

            }
        }
    };

    @Override
    public void OnBackPressedDispatcher() {

    }


    /**
     * Clears active as soon as finishing begins, before the stop and destroy callbacks run.
     */
    @Override
    public void finish() {
        super.finish();
        active = false;
    }


    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
        active = false;
    }


    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        // Falls back to 4 when the extra is absent, then maps the int to a chat type.
        callType = AgoraAVChatType.typeOfValue(intent.getIntExtra(SettingKeys.KEY_CHAT_TYPE, 4));

        fromSource = intent.getIntExtra("from", 0);
        // An absent filterCardContent extra leaves the field null, which showFilterTips treats as
        // empty.
        incomeType = intent.getIntExtra("filterCardId", 0);
        filterCardContent = intent.getStringExtra("filterCardContent");
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .init();
        // Kept for initViews, which uses it as the top margin of the top layout.
        statusBarHeight = SystemBarHelper.INSTANCE.getStatusBarHeight(this);
    }


    public boolean isActive() {
        return active;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mission_stop:

                // Hangs up with the stop-mission reason. The quit_match request follows from
                // onDestroy once finish completes.
                AgoraAVChatManager.getInstance()
                    .hangup(true,
                        AvHangupType.HANGUP_STOP_MISSION);

                //用户自主取消停止影音速配
                if(incomeType>0){
                    // With a card selected, the event carries 2 and the card type; without one, it
                    // carries 1 and 1.
                    HomeEvents.instance.reportQuickMatchBack(2,incomeType);
                }else{
                    HomeEvents.instance.reportQuickMatchBack(1,1);
                }

                finish();
                break;
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Restarts the rotation only if it was already running, so a configuration change never
        // starts it early.
        if (rotateAnimation != null && circleView != null && rotateAnimation.hasStarted()) {
            circleView.clearAnimation();
            circleView.startAnimation(rotateAnimation);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated first because every later step writes to the binding's views.
        mMatchVideoBinding = MissionMatchBinding.inflate(getLayoutInflater());
        setContentView(mMatchVideoBinding.getRoot());

        // When the pay config's screenshot flag is positive, FLAG_SECURE keeps the window out of
        // screenshots and screen recordings.
        if (AppConfigManager.getInstance()
            .getPayBean() != null && AppConfigManager.getInstance()
            .getPayBean()
            .getScreenshot_flg() > 0) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }


        // Created before the view setup and the permission request, because the bubble loop and
        // the ask polling post to it.
        handler = new Handler();
        activityRef = new WeakReference<Activity> (this);
        removeTopIncomingView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();
        initAnimationsAndViews();
        // On grant, this records the ask time and sends the first match request. On denial, it
        // only sets a flag, and onResume then finishes the page.
        requestPermissionAndStart();

        showFilterTips(incomeType, filterCardContent);

        Logger2.debug("\u6d4b\u8bd5income_type\u95ee\u9898", "onCreate-ask()-income_type:"+incomeType);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
        onStopMatch();
        mMatchVideoBinding.lottieMatching.clearAnimation();

        if (handler != null) {
            handler.removeCallbacks(askRunnable);
            handler.removeCallbacks(randomAppfaceRunnable);
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }

        quitMatch();
    }


    /**
     * Sets calling first, so requestMatch, onMatchTimeout and the bubble loop all stand down. It
     * then repeats the onDestroy teardown and finishes.
     */
    public void onMatchSuccess() {
        calling = true;

        onStopMatch();
        mMatchVideoBinding.lottieMatching.clearAnimation();
        if (handler != null) {
            handler.removeCallbacks(askRunnable);
            handler.removeCallbacks(randomAppfaceRunnable);
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }

        quitMatch();

        finish();
    }


    @Override
    protected void onPageStayEvent() {
        super.onPageStayEvent();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops music and rotation while the page is hidden; onResume starts them again through
        // startMatchingIfIdle.
        onStopMatch();
        active = true;
        slideOutToLeft(mMatchVideoBinding.missionFilterCardBt, 800);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // A denied permission closes the page with a toast instead of starting the match.
        if (permissionDenied) {
            AppUtils.showToast(R.string.permission_open_by_hand);
            finish();
            return;
        }

        // Runs on every resume, so the mission intro is fetched again each time. scheduleAppfaces
        // removes the old loop before posting, so repeated fetches never start a second bubble
        // loop.
        startMatchingIfIdle();
        slideInFromLeft(mMatchVideoBinding.missionFilterCardBt, 800);
    }


    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Stops the rotation while the page is not visible; the music keeps its own release path
        // in onStopMatch.
        active = false;

        if (circleView != null) {
            circleView.clearAnimation();
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }


    /**
     * Releasing and nulling the player lets playMissionMusic build a new one next time. The
     * rotation is cancelled as well.
     */
    void onStopMatch() {
        if (mMMediaPlayer != null) {
            mMMediaPlayer.release();
            mMMediaPlayer = null;
        }

        if (circleView != null) {
            circleView.clearAnimation();
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }


    //显示图片动画
    void playMatchAnimation() {
        // Loops the background animation without end, drawn at twice its size. Its images come
        // from the match assets folder.
        mMatchVideoBinding.lottieMatching.setVisibility(View.VISIBLE);
        mMatchVideoBinding.lottieMatching.setImageAssetsFolder("match");
        mMatchVideoBinding.lottieMatching.setAnimation(R.raw.match_bg_change);
        mMatchVideoBinding.lottieMatching.playAnimation();
        mMatchVideoBinding.lottieMatching.setRepeatCount(LottieDrawable.INFINITE);
        mMatchVideoBinding.lottieMatching.setScaleX(2);
        mMatchVideoBinding.lottieMatching.setScaleY(2);
    }


    /**
     * 延迟申请
     */
    void requestAsk(long delayTime) {
        // Schedules the next ask, or ends matching when the window has passed. For example, with
        // the ask time recorded at 0 and a response at 15000 ms, 15000 is over 14000, so
        // onMatchTimeout runs instead of scheduling.
        if (isFinishing() || isDestroyed()) {
            AvLog.log("agoMatch", "requestAsk fail isFinishing || isDestroyed");
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastAskTime > CODE_MATCH_TIME_OUT) {
            onMatchTimeout();
            return;
        }
        if (handler != null) {
            // Removing the pending ask before posting keeps at most one ask queued.
            handler.removeCallbacks(askRunnable);
            handler.postDelayed(askRunnable, delayTime);
            Logger2.debug("\u6d4b\u8bd5income_type\u95ee\u9898", "requestAsk-ask()-income_type:"+incomeType);
        }
    }


    /**
     * 发起一次匹配请求
     */
    void requestMatch() {
        // Sends one start_match request unless the match has timed out, is already calling, has a
        // request in flight, or the page is closing.
        AvLog.log("agoMatch", "ask start");
        if (timedOut) {
            AvLog.log("agoMatch", "ask timeout");
            return;
        }
        if (calling) {
            AvLog.log("agoMatch", "ask isCalling");
            return;
        }

        if (applyRequesting) {
            AvLog.log("agoMatch", "ask isApplyRequesting");
            return;
        }
        if (isFinishing() || isDestroyed()) {
            AvLog.log("agoMatch", "ask isFinishing() || isDestroyed");
            return;
        }

        AvLog.log("agoMatch", "ask executed ");
        // Set before the request and cleared in both callbacks, so a second call made meanwhile is
        // ignored.
        applyRequesting = true;
        HashMap<String, String> maps = AppUtils.getCommonParams();
        maps.put("type", callType.getValue() + "");
        maps.put("from", fromSource + "");
        //速配 和影音速配的时候，收益人气卡类型
        if(incomeType>0){
            maps.put("income_type", "" + incomeType);
        }

        RequestParams params = new RequestParams(maps);

        // Results are handled as follows: 1 schedules the next ask, -10008 opens the pay dialog
        // and closes the page, 23 closes the page silently, and any other code shows its message
        // in a dialog that also closes the page.
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/match/start_match"),
            params,
            new JSONHttpResponseHandler(MatchStartResponse.class) {
                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    // This flag is read later by onMatchTimeout to choose the network message.
                    netFailed = true;
                    applyRequesting = false;
                    AvLog.log("agoMatch", "ask fail net:" + e.getMessage());
                    showErrorDialog(AppUtils.getString(R.string.fail_to_net));
                }


                @Override
                public void onSuccess(HttpBaseResponse baseResponse) {
                    netFailed = false;
                    applyRequesting = false;
                    MatchStartResponse response = (MatchStartResponse) baseResponse;
                    if (baseResponse.getResult() == 1) {
                        if (response.getData() != null) {
                            // count_next is in seconds; a value of 3 schedules the next ask after
                            // 3000 ms.
                            requestAsk(response.getData()
                                .getCount_next() * 1000L);
                        }
                    } else if (baseResponse.getResult() == -10008) {
                        // 余额不足
                        PaySourceHelper.Companion.getInstance()
                            .setPaySource(9);
                        //匹配失败支付弹窗从速配进来的

                        JumpHelper.openPayDialogWithAvChatTip(true);
                        // Reports 2 and the card type when a card is selected, and 1 and 1
                        // otherwise, in the same way as the stop button.
                        if(incomeType>0){
                            HomeEvents.instance.reportRechargePageShow(2,incomeType);
                        }else{
                            HomeEvents.instance.reportRechargePageShow(1,1);
                        }
                        finish();
                    }
                    else if(baseResponse.getResult() == 23) {
                        finish();
                    }else {
                        AvLog.log("agoMatch",
                            "ask fail other-->code:" + baseResponse.getResult() + ",msg:" + baseResponse.getMsg());
                        showErrorDialog(baseResponse.getMsg());
                    }
                }
            });
    }


    //请求权限
    private void requestPermissionAndStart() {
        // Asks for camera and audio recording together.
        new PermissionUtils().requestPermission(this, PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO(),
        new PermissionResult() {
            @Override
            public void onDenied(@Nullable List<String> list) {
                AvLog.log("agoMatch", "ask permission denied");
                permissionDenied = true;
            }


            @Override
            public void onGranted(@Nullable List<String> list) {
                // The grant can arrive after the page has started closing, in which case nothing
                // is sent.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                permissionDenied = false;

                recordAskTime();

                requestMatch();
            }
        });

    }


    //申请的时间
    void recordAskTime() {
        // Starts a new 14-second match window measured by requestAsk. It is called on permission
        // grant and again after each filter card choice.
        lastAskTime = System.currentTimeMillis();
    }


    //获取使命介绍
    private void loadMissionIntro() {
        // Loads the bubble texts. On success, it stores them and starts the bubble loop; failures
        // only show messages and never stop matching.
        HashMap<String, String> maps = AppUtils.getCommonParams();
        RequestParams params = new RequestParams(maps);
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/supei/intro"),
            params,
            new JSONHttpResponseHandler(MissionResponse.class) {
                @Override
                public void onFailure(Throwable e) {
                    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
                }


                @Override
                public void onSuccess(HttpBaseResponse baseResponse) {
                    if (baseResponse.getResult() == 1) {
                        MissionResponse response = (MissionResponse) baseResponse;
                        if (response.getData() != null) {
                            onMissionData(response.getData());
                        }
                    } else if (baseResponse.getResult() == -3) {

                        // The dialog is built on whichever activity is on top. If building or
                        // showing it throws, a toast carries the message instead.
                        try {
                            ConfirmDialog2 dialog = new ConfirmDialog2(ActivityStack.getCurrentActivity());
                            dialog.setMessage(baseResponse.getMsg());
                            dialog.setPositiveButton(AppUtils.getString(R.string.understood), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } catch (Exception e) {
                            AppUtils.showToast(baseResponse.getMsg());
                        }
                    }else if(baseResponse.getResult() == 23){
                        //23 不提示
                    }
                    else {
                        // Any other code shows the server message as a toast.
                        AppUtils.showToast(baseResponse.getMsg());
                    }
                }
            });
    }


    /**
     * Replaces the texts and restarts the loop; currentIndex is left as it was, and
     * showAppfaceBubble skips any index past the new list's end.
     */
    private void onMissionData(MissionResponse.MissionData data) {
        matchTexts = data.getMatch_text();
        scheduleAppfaces();
    }


    /**
     * Sets the title from whether a card is selected. When the content is empty or null, the tips
     * view keeps its current visibility and text.
     */
    void showFilterTips(int id,String filterCardContent){
         if(id>0){
             mMatchVideoBinding.missionTitle2.setText(AppUtils.getString(R.string.popularity_card_tips_sel));
         }else{
             mMatchVideoBinding.missionTitle2.setText(AppUtils.getString(R.string.popularity_card_tips_default));
         }

         if(!TextUtils.isEmpty(filterCardContent)){
             mMatchVideoBinding.missionFilterCardTips.setVisibility(View.VISIBLE);

             // Drops font colour tags but keeps the other markup, so '<font
             // color="#f00">Gold</font> card' renders as plain "Gold card".
             String converted = filterCardContent
                     .replaceAll("(?i)<font color=['\"].*?['\"]>", "") // 去掉<font color="xxx">
                     .replaceAll("(?i)</font>", "");               // 去掉</font>

             //富文本显示
             CharSequence sequence = Html.fromHtml(converted, Html.FROM_HTML_MODE_LEGACY);

             mMatchVideoBinding.missionFilterCardTips.setText(sequence);
         }

    }


    private void showAppfaceBubble(int i) {
        // Shows nothing when there are no texts or the index has run past the list.
        if (matchTexts == null || matchTexts.size() == 0 || currentIndex >= matchTexts.size()) {
            return;
        }
        String text = matchTexts.get(currentIndex);
        bubbles[i].setText(text);
        appfaceParents[i].setVisibility(View.VISIBLE);

        final float scale = 0.0f;
        final float fullScale = 1.0f;
        // Grows the slot from zero to full size on both axes in 500 ms, at a constant rate.
        PropertyValuesHolder a = PropertyValuesHolder.ofFloat("scaleX", scale, fullScale);
        PropertyValuesHolder b = PropertyValuesHolder.ofFloat("scaleY", scale, fullScale);
        ObjectAnimator bubbleAnim = ObjectAnimator.ofPropertyValuesHolder(appfaceParents[i], a, b)
            .setDuration(500);

        bubbleAnim.setInterpolator(new LinearInterpolator());
        bubbleAnim.start();

        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Hides the slot after 2500 ms and returns it to availableSlots, so the loop
                    // can use it again.
                    appfaceParents[i].setVisibility(View.GONE);
                    availableSlots.add(i);
                }
            }, 2500);

        }
    }


    /**
     * Ends matching for good. Without a successful call, it blocks further asks, shows a dialog
     * that only its button can close, and stops music and rotation.
     */
    private void onMatchTimeout() {
        if (calling) {
            AvLog.log("agoMatch", "timeou isMatchSuccess");
            return;
        }
        // Set before the dialog, so any ask already in flight does nothing when it returns.
        timedOut = true;
        if (handler != null) {
            handler.removeCallbacks(askRunnable);
        }

        ConfirmDialog2 dialog = new ConfirmDialog2(this);
        //告警上报
        if (netFailed) {
            // The network message and error report are used only when the last start_match request
            // failed at network level.
            dialog.setMessage(AppUtils.getString(R.string.fail_to_net));
            try {
                NetworkErrorReporter.Companion.reportNetworkError("\u901f\u914d\u8d85\u65f6", "\u8d85\u65f6");
            } catch (Throwable ignored) {

            }
        } else {
            dialog.setMessage(AppUtils.getString(R.string.match_timeout));
        }
        // Both this button and the one in showErrorDialog finish this activity, even when the
        // dialog is shown on another activity.
        dialog.setPositiveButton(AppUtils.getString(R.string.ok3), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
        // Set after show so that back presses and outside taps cannot dismiss the dialog and leave
        // the page stuck.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        onStopMatch();

    }


    /**
     * If building or showing the dialog throws, only a toast appears and the page stays open.
     */
    private void showErrorDialog(String msg) {
        try {
            ConfirmDialog2 dialog = new ConfirmDialog2(ActivityStack.getCurrentActivity());
            dialog.setMessage(msg);
            dialog.setPositiveButton(AppUtils.getString(R.string.ok3), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            AppUtils.showToast(msg);
        }
    }


    /**
     * Returns early while a player exists, so only one player plays at a time. The raw track loops
     * until onStopMatch releases it.
     */
    private void playMissionMusic(boolean channelV1) {
        if (mMMediaPlayer != null) {
            return;
        } else {
            mMMediaPlayer = new MediaPlayer();
        }
        // Opens the packed raw resource as a descriptor with an offset and length, which
        // setDataSource needs to read the track in place.
        AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.mission_music);
        try {
            mMMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mMMediaPlayer.prepare();
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMMediaPlayer.setLooping(true);
        mMMediaPlayer.start();
    }


    /**
     * Does nothing until texts exist and while the handler is alive.
     */
    private void scheduleAppfaces() {
        if (matchTexts == null || matchTexts.size() == 0 || handler == null) {
            return;
        }
        // Removing the loop before posting it again prevents two loops from running at once.
        handler.removeCallbacks(randomAppfaceRunnable);
        handler.post(randomAppfaceRunnable);
        Logger2.debug("\u6d4b\u8bd5\u52a8\u753b\u5ef6\u8fdf", "handler.post(randomAppfaceRunnable)");
    }


    /**
     * The rotation and the bubble slots are set up separately in initAnimationsAndViews.
     */
    private void initViews() {
        playMatchAnimation();

        ImageLoader.loadCircle(mMatchVideoBinding.ivHeader, UserLoginInfo.getInstance()
            .getAppface());

        topLayout = findViewById(R.id.cl_top_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
        // Pushes the top bar below the status bar, using the height saved in initImmersionBar.
        layoutParams.topMargin = statusBarHeight;

        // Video matching shows the video title, replaced by another title when the user's sex
        // value is 1; every other call type shows the audio title.
        if (callType == AgoraAVChatType.VIDEO) {
            mMatchVideoBinding.matchTopTitleLayout.setText(AppUtils.getString(R.string.home_match_video));
            if (UserLoginInfo.getInstance()
                .getSex() == 1) {
                mMatchVideoBinding.matchTopTitleLayout.setText(AppUtils.getString(R.string.home_find_fate_planet));
            }
        } else {
            mMatchVideoBinding.matchTopTitleLayout.setText(AppUtils.getString(R.string.home_match_audio));
        }

        mMatchVideoBinding.missionStop.setOnClickListener(this);
        mMatchVideoBinding.missionFilterCardBt.setOnClickListener(this::onFilterClick);
    }


    /**
     * Leaves the server queue and cancels the pending ask before showing the dialog. Matching
     * resumes only when FilterCardListener reports a choice.
     */
    private void onFilterClick(View view) {

        //主动停止匹配
        quitMatch();

        if (handler != null) {
            handler.removeCallbacks(askRunnable);
        }

        slideOutToLeft(mMatchVideoBinding.missionFilterCardBt, 800);

        // Passes the current card type so the dialog can show it as selected, with
        // FilterCardListener as the callback.
        MatchFilterCardDialog dialog = new MatchFilterCardDialog(this,incomeType,1,"",new FilterCardListener(this));
        dialog.show();


        //切换人气卡
        HomeEvents.instance.reportSwitchCard(2);

    }

    private void initAnimationsAndViews() {

        // One counter-clockwise turn about the view's centre every 10 seconds, repeated without
        // end.
        rotateAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);

        rotateAnimation.setDuration(10000);

        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);

        rotateAnimation.setFillAfter(false);

        circleView = findViewById(R.id.mission_circle_view);

        appfaceParents[0] = findViewById(R.id.mission_circle_appface_parent1);
        appfaceParents[1] = findViewById(R.id.mission_circle_appface_parent2);
        appfaceParents[2] = findViewById(R.id.mission_circle_appface_parent3);
        appfaceParents[3] = findViewById(R.id.mission_circle_appface_parent4);
        appfaceParents[4] = findViewById(R.id.mission_circle_appface_parent5);
        appfaceParents[5] = findViewById(R.id.mission_circle_appface_parent6);

        bubbles[0] = findViewById(R.id.mission_bubble1);
        bubbles[1] = findViewById(R.id.mission_bubble2);
        bubbles[2] = findViewById(R.id.mission_bubble3);
        bubbles[3] = findViewById(R.id.mission_bubble4);
        bubbles[4] = findViewById(R.id.mission_bubble5);
        bubbles[5] = findViewById(R.id.mission_bubble6);

        // Every slot starts hidden and free; this matches the six entries of both arrays.
        for (int i = 0; i < bubbles.length; i++) {
            appfaceParents[i].setVisibility(View.GONE);
            availableSlots.add(i);
        }
    }


    /**
     * Sends a quit request whose response is ignored. It is used on destroy, on match success and
     * before the filter dialog.
     */
    void quitMatch() {
        AvLog.log("agoMatch", "ask quiteMatch");
        HashMap<String, String> maps = AppUtils.getCommonParams();
        RequestParams params = new RequestParams(maps);
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/match/quit_match"),
            params,
            new JSONHttpResponseHandler(MatchAskResponse.class) {
                @Override
                public void onSuccess(HttpBaseResponse baseResponse) {
                }
            });
    }


    /**
     * Posted so that the view's width is read after layout. For a width of 200, the view starts at
     * -200 and slides to 0 over the given duration.
     */
    public static void slideInFromLeft(final View view, final long duration) {
        // 确保视图已经显示
        view.post(new Runnable() {
            @Override
            public void run() {
                // 获取视图宽度
                float width = view.getWidth();

                // 设置初始位置在左侧外部
                view.setTranslationX(-width);

                // 执行动画移动到原始位置
                view.setVisibility(View.VISIBLE);
                view.animate()
                    .translationX(0)
                    .setDuration(duration)
                    .start();
            }
        });
    }


    /**
     * Slides the view left by its own width and then sets it to GONE, so a later slideInFromLeft
     * starts from a hidden view.
     */
    public static void slideOutToLeft(final View view, final long duration) {
        // 确保视图已经显示
        view.post(new Runnable() {
            @Override
            public void run() {
                // 获取视图宽度
                float width = view.getWidth();

                // 执行动画移动到左侧外部
                view.animate()
                    .translationX(-width)
                    .setDuration(duration)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // 动画结束后设置视图不可见
                            view.setVisibility(View.GONE);
                        }
                    })
                    .start();
            }
        });
    }


    /**
     * Does nothing after a successful call or a timeout, so a resume cannot restart music or
     * animation on a finished match.
     */
    private void startMatchingIfIdle() {
        if (calling || timedOut) {
            return;
        }
        playMissionMusic(true);
        active = true;
        if (rotateAnimation != null && circleView != null) {
            circleView.clearAnimation();
            circleView.startAnimation(rotateAnimation);
        }
        // The first ask is not sent here; it comes from the permission grant.
        loadMissionIntro();
    }
}
