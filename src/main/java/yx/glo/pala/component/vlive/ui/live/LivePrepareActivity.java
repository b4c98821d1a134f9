/*
 * This activity runs the screen shown before going live, with one pager page per live type that
 * the server config allows. initRoom builds the UI and requests the type config. applyTypeConfig
 * then picks the audio, video and video-live prepare views, gives each the shared
 * liveActionListener, and either starts a local Agora preview (when any video type exists) or
 * switches the RTC type to Zego. loadBroadcastInfo then fetches the anchor's status and passes it
 * to every view. Starting a broadcast goes from onStartLive through savePartyName, which posts the
 * room settings, to goStartLive, which opens LiveOnActivity and finishes. The goingLive flag
 * decides whether finish tears down the preview.
 */
package yx.glo.pala.component.vlive.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.jump.JumpHelper;
import app.storage.SettingKeys;
import app.thrift.fieldnames.NamedValue;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import app.thread.ThreadUtils;
import app.log.Logger2;
import indicator.IndicatorBinder;
import beauty.BeautyPopup;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import facedetection.FaceDetectionLauncher;
import dialog.CallDialog;
import http.ApiClient;
import app.density.DensityUtils;
import rtc.RtcEventListener;
import app.listener.DialogListener;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

import yx.glo.pala.R;
import yx.glo.pala.common.livedetection.ui.dialog.FaceFailedDialog;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.vlive.activity.FTReplaceLiveCoverActivity;
import yx.glo.pala.component.vlive.activity.LiveBaseActivity;
import yx.glo.pala.component.vlive.ui.live.view.LiveAction;
import yx.glo.pala.component.vlive.ui.live.view.LiveAudioPrepareView;
import yx.glo.pala.component.vlive.ui.live.view.LivePrepareView;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;
import yx.glo.pala.component.vlive.ui.live.view.LiveVideoPrepareView;
import yx.glo.pala.component.vlive.ui.live.view.LiveView;
import ui.adapter.ViewPagerAdapter;
import yx.glo.pala.data.bean.http.LiveStatusResponse;
import yx.glo.pala.data.bean.http.LiveTypeConfigResponse;
import yx.glo.pala.data.bean.live.StartLiveResponse;
import yx.glo.pala.thirds.rtc.RtcType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;
import yx.glo.pala.utils.init.InitHelper;
import yx.glo.pala.utils.systembar.SystemBarHelper;
import yx.glo.pala.widget.magicindicator.ScaleTransitionPagerTitleView;

/**
 * liveViews and pagerems are filled in step, with the same prepare view objects in the same order.
 * A pager position therefore refers to the same view in both lists.
 */
public class LivePrepareActivity extends LiveBaseActivity implements View.OnClickListener {

    public static final int RESULT_GO_LIVE = 2;
    /**
     * Request code for face detection. The failure dialog's retry launches with this same code, so
     * each retry result comes back through the same branch of onActivityResult.
     */
    public static final int ACTION_REQUEST_AUTHFACE = 10001;
    private ViewPager contentPager;
    private FrameLayout localPreviewLayout;

    private LivePrepareView livePrepareView;
    private TextView mArabicAgreementTv;
    private MagicIndicator mLiveTypeIndicator;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Set true by applyTypeConfig when a VIDEO or VIDEO_LIVE tab is configured. It gates both the
     * preview restart in onResume and the teardown in finish.
     */
    private boolean previewEnabled;
    private LiveVideoPrepareView videoPrepareView;
    private LiveAudioPrepareView audioPrepareView;
    private String partyName = "";
    /**
     * Tab titles, one per config entry, rebuilt by applyTypeConfig. The navigator adapter reads
     * this list for both its count and its title text.
     */
    List<NamedValue> mTableDatas = new ArrayList();
    List<String> partyTitleList = new ArrayList();
    /**
     * Read from the "live-tab" extra, with 1 as the default when the extra is absent.
     */
    private int tabIndex;
    private boolean pendingSave = false;
    private BeautyPopup beautyPopup;
    /**
     * The last config that loaded with result 1 and non-null data. A failed reload leaves the
     * previous value in place.
     */
    private LiveTypeConfigResponse.StartLiveTypeConfig startLiveTypeConfig;
    private List<LiveView> liveViews = new ArrayList();
    private List<View> pagerems = new ArrayList();
    /**
     * Volatile so a write from whichever thread runs loadDeviceScore is visible when requests are
     * built. It stays 0 until the engine answers, and 0 is then sent as the score.
     */
    public volatile int deviceScore = 0;
    /**
     * The last status that loaded with result 1 and non-null data; switchLiveType pushes it to the
     * views.
     */
    private LiveStatusResponse.LiveStatus liveStatus;
    /**
     * Set only by goStartLive, and only after the live check passes. It tells finish to leave the
     * preview running so the live screen can keep the camera.
     */
    private boolean goingLive;
    private boolean finished;

    @Override
    protected boolean isClearAgoResource() {
        return false;
    }

    /**
     * Only RESULT_OK results are handled. Request 10055 carries a new cover,
     * ACTION_REQUEST_AUTHFACE carries the face check, and any other code returns without acting.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            // 10055 is the cover picker started from onCoverSelected.
            if (requestCode != 10055) {
                // The face check passes only when checkResult is 1. A missing extra reads as 0 and
                // so takes the failure path. Both paths reload the broadcast info after 800 ms.
                if (requestCode == ACTION_REQUEST_AUTHFACE) {
                    int checkResult = data.getIntExtra("checkResult", 0);
                    if (checkResult == 1) {
                        // The 800 ms delay defers the status reload. The success toast shows at
                        // once, without waiting for the reload.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LivePrepareActivity.this.loadBroadcastInfo();
                            }
                        }, 800L);
                        AppUtils.showToast(AppUtils.getString(R.string.face_auth_check_success2));
                        return;
                    }
                    // Choosing Sure relaunches face detection under the same request code, so a
                    // result arrives here again. Cancel only closes the dialog.
                    FaceFailedDialog faceFailedDialog = new FaceFailedDialog(this, 1, new DialogListener() {
                        @Override
                        public void onSure(@NotNull String content) {
                            FaceDetectionLauncher.INSTANCE.launchForResult(LivePrepareActivity.this, ACTION_REQUEST_AUTHFACE);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    faceFailedDialog.show();
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LivePrepareActivity.this.loadBroadcastInfo();
                        }
                    }, 800L);
                    return;
                }
                return;
            }
            // A null or empty cover path changes nothing and skips the reload. Otherwise state and
            // type default to 0 when absent, and every prepare view receives the same path, state
            // and type.
            String path = data.getStringExtra("live_cover_path");
            if (!TextUtils.isEmpty(path)) {
                int state = data.getIntExtra("live_cover_state", 0);
                int type = data.getIntExtra("live_type", 0);
                for (LiveView liveView : this.liveViews) {
                    liveView.changeLiveCover(path, state, type);
                }
                // Reloads the status so the views show the server's state after the cover change.
                loadBroadcastInfo();
            }
        }
    }

    @Override
    protected void initRoom() {
        this.tabIndex = getIntent().getIntExtra("live-tab", 1);
        initUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set here. The layout is set in initUI, which initRoom calls.
        checkPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts on each resume only when a video tab exists. previewEnabled is
        // false until the config arrives, so a resume before that point starts nothing.
        if (this.previewEnabled) {
            AgoraManager.getInstance().getRtcEngineEx().startPreview();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // When leaving without going live, the preview is stopped and the PREVIEW call is ended.
        // After a successful goStartLive, both are left running for the live screen.
        if (this.previewEnabled && !this.goingLive) {
            AgoraManager.getInstance().getRtcEngineEx().stopPreview();
            RtcCallManager.getInstance().finishCall(AgoraManager.CallType.PREVIEW);
        }
        this.finished = true;
    }

    @Override
    public AgoraManager.CallType getCallType() {
        return AgoraManager.CallType.PREVIEW;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A single listener shared by every configured prepare view. applyTypeConfig attaches it.
     */
    private LiveAction liveActionListener = new LiveAction() {
        @Override
        public void onFlipClick() {
            LivePrepareActivity.this.switchCamera();
        }

        @Override
        public void onBeautyClick() {
            LivePrepareActivity.this.showBeautyPopup(false, LivePrepareActivity.this.contentPager);
        }

        @Override
        public void onCoverSelected(@NotNull String liveTitle, int uploadState, @NotNull LiveStyle liveStyle) {
            Intent intent = new Intent(LivePrepareActivity.this, FTReplaceLiveCoverActivity.class);
            intent.putExtra("live_cover_url", liveTitle);
            intent.putExtra("live_cover_state", uploadState);
            intent.putExtra("live_type", liveStyle.getType());
            LivePrepareActivity.this.startActivityForResult(intent, 10055);
        }

        @Override
        public void finish() {
            LivePrepareActivity.this.OnBackPressedDispatcher();
        }

        @Override
        public void onFaceTipsToggle(boolean isOn) {
            RtcCallManager.getInstance().setUnusedFlag(isOn);
        }

        @Override
        public void onModeSelected(@NotNull LiveStyle liveStyle) {
            CallDialog changeLiveRoomBgDialog = new CallDialog(liveStyle);
            changeLiveRoomBgDialog.show(LivePrepareActivity.this.getSupportFragmentManager(), "ChangeLiveRoomBgDialog");
        }

        @Override
        public void onStartLive(@NotNull String liveTitle, @NotNull LiveStyle liveStyle) {
            LivePrepareActivity.this.savePartyName(liveTitle, liveStyle);
        }
    };

    /**
     * The three prepare views are created once here and reused on every config apply. The config
     * only decides which of them become pages.
     */
    private void initUI() {
        setContentView(R.layout.activity_live_prepare);
        SystemBarHelper.INSTANCE.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.LIGHT, SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT, false, false);
        this.videoPrepareView = new LiveVideoPrepareView(this);
        this.audioPrepareView = new LiveAudioPrepareView(this);
        this.livePrepareView = new LivePrepareView(this);
        this.localPreviewLayout = (FrameLayout) findViewById(R.id.local_preview_layout);
        this.mLiveTypeIndicator = (MagicIndicator) findViewById(R.id.live_type_layout);
        this.contentPager = (ViewPager) findViewById(R.id.content_view);
        this.mArabicAgreementTv = (TextView) findViewById(R.id.tv_arabic_agreement);
        // The agreement text starts hidden.
        this.mArabicAgreementTv.setVisibility(View.GONE);
        this.mArabicAgreementTv.setText(Html.fromHtml(AppUtils.getString(R.string.live_arabic_agreement)));
        this.mArabicAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the broadcasting page in a web view over the top activity, with an empty
                // title.
                JumpHelper.openWebView(ActivityStack.topActivity(), "", DomainConfig.prefixApiUrl("/event/jump/broadcasting"));
            }
        });
        // Everything after this point, including pages, preview and status, depends on this
        // request succeeding.
        loadLiveTypeConfig();
    }

    /**
     * Sends a GET with live_tabs_version v2. The config is stored and applied only when the result
     * is 1 and the data is non-null. Any other result leaves the pager empty and shows no message,
     * while a network failure shows the fail_to_net toast.
     */
    private void loadLiveTypeConfig() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("live_tabs_version", "v2");
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/roomcheck/live_room_cfg"), new RequestParams(params), new JSONHttpResponseHandler(LiveTypeConfigResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    LiveTypeConfigResponse liveTypeConfigResponse = (LiveTypeConfigResponse) response;
                    if (liveTypeConfigResponse.getData() != null) {
                        LivePrepareActivity.this.startLiveTypeConfig = liveTypeConfigResponse.getData();
                        LivePrepareActivity livePrepareActivity = LivePrepareActivity.this;
                        livePrepareActivity.applyTypeConfig(livePrepareActivity.startLiveTypeConfig);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                LivePrepareActivity.this.dismissProgressDialog();
                AppUtils.showToast(LivePrepareActivity.this.getString(R.string.fail_to_net));
            }
        });
    }

    /**
     * A null config list returns before anything is cleared, so earlier pages remain. Otherwise
     * the title list, the view lists and previewEnabled are rebuilt from scratch, entry by entry.
     */
    private void applyTypeConfig(LiveTypeConfigResponse.StartLiveTypeConfig startLiveTypeConfig) {
        if (startLiveTypeConfig.getConfigList() == null) {
            return;
        }
        this.mTableDatas.clear();
        this.liveViews.clear();
        this.pagerems.clear();
        // Reset so that previewEnabled reflects only this config. It becomes true again only if a
        // VIDEO or VIDEO_LIVE entry appears.
        this.previewEnabled = false;
        for (LiveTypeConfigResponse.StartLiveConfig liveConfig : startLiveTypeConfig.getConfigList()) {
            NamedValue tableData = new NamedValue();
            tableData.setName(liveConfig.getLive_text());
            // The title is added before the type is checked. An entry whose type matches none of
            // the three styles still gets a title but no page.
            this.mTableDatas.add(tableData);
            int type = liveConfig.getLive_type();
            // Each entry is mapped to its prepare view, and the view is given that entry's config.
            // Example: entries [AUDIO, VIDEO_LIVE] give pages audioPrepareView and
            // livePrepareView, and set previewEnabled to true.
            if (type == LiveStyle.AUDIO.getType()) {
                this.liveViews.add(this.audioPrepareView);
                this.pagerems.add(this.audioPrepareView);
                this.audioPrepareView.initLiveConfig(liveConfig);
            } else if (type == LiveStyle.VIDEO.getType()) {
                this.liveViews.add(this.videoPrepareView);
                this.pagerems.add(this.videoPrepareView);
                this.videoPrepareView.initLiveConfig(liveConfig);
                this.previewEnabled = true;
            } else if (type == LiveStyle.VIDEO_LIVE.getType()) {
                this.liveViews.add(this.livePrepareView);
                this.pagerems.add(this.livePrepareView);
                this.livePrepareView.initLiveConfig(liveConfig);
                this.previewEnabled = true;
            }
        }
        for (LiveView liveView : this.liveViews) {
            liveView.setILiveAction(this.liveActionListener);
        }
        // The device score is queried only after app initialisation completes. The broadcast-info
        // request below may therefore still send score 0.
        InitHelper.runAfterInit(this, () -> LivePrepareActivity.this.loadDeviceScore());
        // With a video tab, a local preview is drawn into localPreviewLayout and an Agora callback
        // is registered. Of that callback's methods, only onLocalVideoStateChanged acts.
        if (this.previewEnabled) {
            AgoraManager.getInstance().createLocalPreview(this.localPreviewLayout);
            RtcCallManager.getInstance().addCallback(RtcType.Agora, new RtcEventListener() {
                @Override
                public void onRtcRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
                }

                @Override
                public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newOptions) {
                }

                @Override
                public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                }

                @Override
                public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
                }

                @Override
                public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                }

                @Override
                public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
                }

                @Override
                public void onStreamMessage(int uid, int streamId, byte[] data) {
                }

                @Override
                public void onUserJoined(int uid, int elapsed) {
                }

                @Override
                public void onUserMuteVideo(int uid, boolean muted) {
                }

                @Override
                public void onUserOffline(int uid, int reason) {
                }

                @Override
                public void onRtcAudioRouteChanged(int routing) {
                }

                @Override
                public void onRtcJoinChannelSuccess(String channel, int uid, int elapsed) {
                }

                @Override
                public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
                }

                @Override
                public void onSoundLevelUpdate(HashMap<String, Float> levelMap) {
                }

                @Override
                public void onLocalAudioStateChanged(int state, int error) {
                }

                @Override
                public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int errorCode) {
                    try {
                        // The session starts only when the primary camera starts capturing (state
                        // 1) with error 0. Other sources and states are ignored. Exceptions are
                        // caught and printed, so they do not propagate out of the callback.
                        if (source == Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY && state == 1 && errorCode == 0) {
                            AgoraManager.getInstance().startSessionAsync();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // With no video tab, no preview is created and the call manager is switched to Zego.
            RtcCallManager.getInstance().setRtcType(RtcType.Zego);
        }
        // The video-live page is selected first when present, otherwise page 0. Example: [AUDIO,
        // VIDEO_LIVE] gives index 1, while [AUDIO, VIDEO] gives -1 and so 0.
        int defaultIndex = this.pagerems.indexOf(this.livePrepareView);
        if (defaultIndex == -1) {
            defaultIndex = 0;
        }
        setupIndicatorAndPager(this.mLiveTypeIndicator, defaultIndex);
        // The status is requested only after the views are configured and listed, so initLiveData
        // reaches every page.
        loadBroadcastInfo();
    }

    private void setupIndicatorAndPager(final MagicIndicator mLiveTypeIndicator, int defaultIndex) {
        // ViewPager keeps up to three pages on each side of the current one. With at most three
        // prepare views, every page stays alive while the user swipes.
        this.contentPager.setOffscreenPageLimit(3);
        this.mPagerAdapter = new ViewPagerAdapter(this.pagerems);
        this.contentPager.setAdapter(this.mPagerAdapter);
        // Jumps to the default page without a scroll animation.
        this.contentPager.setCurrentItem(defaultIndex, false);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (LivePrepareActivity.this.mTableDatas == null) {
                    return 0;
                }
                return LivePrepareActivity.this.mTableDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setPadding(DensityUtils.dpToPx(8.0f), 0, DensityUtils.dpToPx(8.0f), 0);
                // Unselected titles shrink to 15dp/17dp of the selected size. The int pixel values
                // are cast to float before dividing, so the ratio keeps its fraction: at 3x
                // density it is 45/51, about 0.88.
                scaleTransitionPagerTitleView.setMinScale((float) DensityUtils.dpToPx(15.0f) / DensityUtils.dpToPx(17.0f));
                scaleTransitionPagerTitleView.setText(LivePrepareActivity.this.mTableDatas.get(index).getName());
                scaleTransitionPagerTitleView.setTextSize(17.0f);
                scaleTransitionPagerTitleView.setTextColor(LivePrepareActivity.this.getResources().getColor(R.color.white_99));
                scaleTransitionPagerTitleView.setNormalColor(LivePrepareActivity.this.getResources().getColor(R.color.white_99));
                scaleTransitionPagerTitleView.setSelectedColor(LivePrepareActivity.this.getResources().getColor(R.color.white));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index moves the pager to the tapped tab. The binder below
                        // then keeps the indicator in step.
                        LivePrepareActivity.this.contentPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setVisibility(View.VISIBLE);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(DensityUtils.dpToPx(3.0f));
                linePagerIndicator.setLineWidth(DensityUtils.dpToPx(10.0f));
                linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(2.0f));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // With a single tab the underline is made transparent, so a lone title shows no
                // indicator.
                if (getCount() == 1) {
                    linePagerIndicator.setColors(LivePrepareActivity.this.getResources().getColor(R.color.transparent));
                    return linePagerIndicator;
                }
                linePagerIndicator.setColors(LivePrepareActivity.this.getResources().getColor(R.color.white));
                return linePagerIndicator;
            }
        });
        mLiveTypeIndicator.setNavigator(commonNavigator);
        // Binding the indicator to the pager makes swipes move the indicator. The onPageSelected
        // call then marks the default page, because the pager was positioned before the binding
        // existed.
        IndicatorBinder.bind(mLiveTypeIndicator, this.contentPager);
        mLiveTypeIndicator.onPageSelected(defaultIndex);
    }

    /**
     * A null engine leaves deviceScore unchanged, and it stays 0 if it was never set.
     */
    private void loadDeviceScore() {
        RtcEngine engine = AgoraManager.getInstance().getRtcEngine();
        if (engine != null) {
            this.deviceScore = engine.queryDeviceScore();
        }
    }

    /**
     * The popup is created on first use and reused afterwards. If creation returns null, an error
     * is logged and the next call tries again, because the field is still null. The isVideo
     * argument is not read.
     */
    private void showBeautyPopup(boolean isVideo, View view) {
        if (this.beautyPopup == null) {
            this.beautyPopup = AgoraManager.createBeautyPopup(this);
        }
        PopupWindow beautyPopup = this.beautyPopup;
        if (beautyPopup == null) {
            Logger2.error("LivePrepareActivity", "创建 Beauty PopupWindow 失败");
        } else {
            // Setting an empty dismiss listener replaces any listener set earlier on this popup.
            beautyPopup.setOnDismissListener(() -> {
            });
            this.beautyPopup.showSafely(view, 80, 0, 0, null);
        }
    }

    /**
     * Shows the loading dialog and sends the current deviceScore as score. The status is stored
     * and pushed to every view only when the result is 1 and the data is non-null. Other outcomes
     * just close the dialog, and a network failure also shows a toast.
     */
    private void loadBroadcastInfo() {
        loading();
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("live_tabs_version", "v2");
        params.put("score", "" + this.deviceScore);
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/roomcheck/before_broadcast_info_v2"), new RequestParams(params), new JSONHttpResponseHandler(LiveStatusResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                LivePrepareActivity.this.dismissProgressDialog();
                if (response.getResult() == 1) {
                    LiveStatusResponse liveStatusResponse = (LiveStatusResponse) response;
                    if (liveStatusResponse.getData() != null) {
                        LivePrepareActivity.this.liveStatus = liveStatusResponse.getData();
                        LivePrepareActivity livePrepareActivity = LivePrepareActivity.this;
                        livePrepareActivity.switchLiveType(livePrepareActivity.liveStatus);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                LivePrepareActivity.this.dismissProgressDialog();
                AppUtils.showToast(LivePrepareActivity.this.getString(R.string.fail_to_net));
            }
        });
    }

    /**
     * Every prepare view receives the same status object. With no views configured, the loop does
     * nothing.
     */
    public void switchLiveType(LiveStatusResponse.LiveStatus liveStatus) {
        for (LiveView liveView : this.liveViews) {
            liveView.initLiveData(liveStatus);
        }
    }

    /**
     * Builds the settings for the chosen style. mc_num is sent only for VIDEO, is_hd and score
     * only for VIDEO and VIDEO_LIVE, and AUDIO sends only roomname, live_type, live_tabs_version
     * and the common params. Each number is sent as its decimal string, for example score "0"
     * before the device score is known.
     */
    public void savePartyName(final String liveRoomName, final LiveStyle liveStyle) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("roomname", liveRoomName);
        params.put("live_type", "" + liveStyle.getType());
        if (liveStyle.getType() == LiveStyle.VIDEO.getType()) {
            params.put("mc_num", "" + this.videoPrepareView.getMcNum());
        }
        params.put("live_tabs_version", "v2");
        if (liveStyle.getType() == LiveStyle.VIDEO.getType()) {
            params.put("is_hd", "" + this.videoPrepareView.isHdOpen());
            params.put("score", "" + this.deviceScore);
        } else if (liveStyle.getType() == LiveStyle.VIDEO_LIVE.getType()) {
            params.put("is_hd", "" + this.livePrepareView.isHdOpen());
            params.put("score", "" + this.deviceScore);
        }

        //save Config
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/anchor/change_roomcfg"), new RequestParams(params), new JSONHttpResponseHandler(StartLiveResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                super.onSuccess(response);
                if (response.getResult() == 1) {
                    StartLiveResponse infoResponse = (StartLiveResponse) response;
                    // The resolution list is saved only when both the data and the list are
                    // present. goStartLive still runs without it.
                    if (infoResponse.getData() != null && infoResponse.getData().getResolution_list() != null) {

                        //保存房间配置信息
                        AgoraManager.saveMasterConfig(infoResponse.getData().getResolution_list());
                    }

                    //进入并开启直播
                    LivePrepareActivity.this.goStartLive(liveStyle);
                    return;
                }
                // Any result other than 1 shows the server's message and keeps the activity open,
                // so the user can try again.
                AppUtils.showToast(response.getMsg());
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A network failure shows a generic failure toast, and the screen stays as it was.
                AppUtils.showToast(AppUtils.getString(R.string.party_title_save_failure));
            }
        });
    }

    /**
     * Sets goingLive before finish so finish leaves the preview running. The activity finishes
     * even when checkLiveAvailable(2) fails and no live room is started; goingLive then stays
     * false, so finish stops the preview.
     */
    public void goStartLive(@NotNull LiveStyle liveStyle) {
        if (JumpHelper.checkLiveAvailable(2)) {
            this.goingLive = true;
            Intent intent = new Intent(this, LiveOnActivity.class);
            // LiveOnActivity receives an empty bundle under EXTRA_ROOM_BUNDLE. Room mode 2, the
            // create-room flag, the live type and the device score travel as separate extras.
            intent.putExtra(SettingKeys.EXTRA_ROOM_MODE, 2);
            intent.putExtra("create-room", true);
            intent.putExtra("room_live_type", liveStyle.getType());
            intent.putExtra("device_score", this.deviceScore);
            Bundle bundle = new Bundle();
            intent.putExtra(SettingKeys.EXTRA_ROOM_BUNDLE, bundle);
            startActivity(intent);
        }
        finish();
    }
}
