/*
 * Wraps one Agora RTC engine for the app's calls and live rooms: it creates the engine with a
 * SenseTime beauty extension and an event dispatcher, joins and leaves channels, mutes streams,
 * and sets up the encoder, the dual stream, beauty effects and content inspection. Encoder
 * settings come from the play type, the room's seat count and key-value config, and are then
 * clamped; createVideoEncoderConfig records the play type and master flag, which
 * updateVideoEncoder and refreshInspectConfig reuse later. Every beauty call goes through
 * setExtensionProperty as JSON, and the four setup results are kept so initSenseModels only redoes
 * failed steps. Inspection is recomputed after a join succeeds, on publish state changes and on
 * local video toggles, from session state and a cached inspect response. disposeEngine nulls the
 * engine and applyConfig rebuilds it; several methods call the engine without a null check, so
 * they need a built engine.
 */
package yx.glo.pala.component.vlive.agora;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import agora.extension.ExtensionObserver;
import agora.extension.RtcEventDispatcher;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.SimulcastStreamConfig;
import io.agora.rtc2.video.ContentInspectConfig;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.List;

import app.live.LogFileUtils;

import org.json.JSONException;
import org.json.JSONObject;

import agora.GlobalHolder;

import app.rtc.RtcSessionManager;

import app.util.Logger2;

import assets.AssetFileUtils;

import beauty.cache.SenseBeautyCache;

import app.icache.ICacheHolder;

import app.dalrelor.AppUtil;

import log.TraceLog;

import rtc.RtcEventListener;

import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;
import yx.glo.pala.data.bean.http.pay.InspectBean;
import yx.glo.pala.data.bean.http.pay.InspectResponse;
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyConfig;
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyConfigDepository;
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyInfoDepository;
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyParamItem;
import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem;
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;
import yx.glo.pala.utils.crash.CrashReporter;

public class AgoraEngine {
    private static final String TAG = AgoraEngine.class.getSimpleName();

    /**
     * Null until RtcEngine.create succeeds, and null again after disposeEngine; the methods that
     * skip the null check need it set.
     */
    private RtcEngineEx rtcEngine;
    /**
     * Given to the SDK as its event handler in initRtcEngine; listeners added here, including
     * rtcEventListener and the call callback, receive the engine's events through it.
     */
    private final RtcEventDispatcher eventHandler = new RtcEventDispatcher();
    /**
     * Handed to the SDK config as the extension observer; sendMessage and sendMessageWithCallback
     * pass messages to it.
     */
    private final ExtensionObserver extensionObserver = new ExtensionObserver();

    boolean videoEnabled = true;
    /**
     * Last value given to setAudioEnabled, which also forwards it to setLocalAudioEnabled.
     */
    boolean audioEnabled = true;

    /**
     * Recorded by createVideoEncoderConfig and null until a config has been built;
     * updateVideoEncoder skips the encoder while it is null, and refreshInspectConfig uses it to
     * pick the inspect settings.
     */
    private VideoPlayType playType;
    private boolean isMaster;
    RtcConfig rtcConfig;

    /**
     * Starts true and is not read back from the SDK; switchCamera toggles it on each switch, and
     * the mirror and render choices depend on it.
     */
    private boolean frontCamera = true;
    /**
     * The setup flag of the last updateVideoEncoder call, reused by switchCamera so the new camera
     * gets the same setup choice.
     */
    private boolean encoderSetup = false;

    /**
     * SDK codes of the four SenseTime setup steps in initSenseModels; -1 means not run or failed,
     * and 0 makes that step skip on later calls.
     */
    private int activeCodeResult = -1;
    private int humanActionCreateResult = -1;
    private int humanActionDetectResult = -1;
    private int effectCreateResult = -1;

    /**
     * App ID the engine was built with; checkAppIdMismatch compares new IDs against it.
     */
    private String appId = null;

    Application application;

    /**
     * One options object reused for every audience role change in setClientRole.
     */
    ClientRoleOptions clientRoleOptions = new ClientRoleOptions();
    /**
     * Requested publish state of local video and audio; both start false, and restoreMuteState
     * pushes them to the engine, where false mutes the stream.
     */
    boolean localVideoEnabled = false;
    boolean localAudioEnabled = false;
    /**
     * The one listener of the current call, set with setCallback; null when no call listens.
     */
    private RtcEventListener callback;

    /**
     * Builds the engine right away; if creation throws, rtcEngine stays null until applyConfig
     * tries again.
     */
    public AgoraEngine(@NonNull LoveClubApplication ctx, String appid) {
        application = ctx;
        initRtcEngine(appid);
    }

    /**
     * Decides whether content inspection runs and at which interval, then applies the result
     * through enableContentInspect. In a session joined through RtcSessionManager it needs
     * broadcasting plus a ready remote stream; otherwise it follows localVideoEnabled.
     */
    private void refreshInspectConfig() {
        boolean enableInspect = false;
        RtcSessionManager rtcSessionManager = RtcSessionManager.getInstance();
        boolean headsetJoined = rtcSessionManager.isJoined();
        if (headsetJoined) {
            enableInspect = rtcSessionManager.isBroadcasting() && rtcSessionManager.isRemoteStreamReady();
        } else {
            enableInspect = localVideoEnabled;
        }

        Integer reportTime;
        // useDefault becomes the enable flag passed to enableContentInspect; every branch without
        // a usable interval turns it off.
        boolean useDefault = true;
        int defaultEnableTime = 0;
        String defaultExtraInfo = null;
        if (enableInspect) {
            // The cached response holds separate settings per scene: avchat for a joined session,
            // live for SINGLE_LIVE and LIVE_PK, party for LIVEROOM; P2P or no play type outside a
            // session finds none, which disables inspection.
            InspectResponse rsp = (InspectResponse) ICacheHolder.Companion.getCache().getAsSerializable("agora_inspect");
            InspectBean inspectBean = null;
            if (rsp != null) {
                if (headsetJoined) {
                    inspectBean = rsp.getAvchat();
                } else if (playType == VideoPlayType.SINGLE_LIVE || playType == VideoPlayType.LIVE_PK) {
                    inspectBean = rsp.getLive();
                } else if (playType == VideoPlayType.LIVEROOM) {
                    inspectBean = rsp.getParty();
                }
            }
            if (inspectBean != null) {
                reportTime = inspectBean.getInterval();
                // Example: interval 10 gives enableContentInspect(true, 10, payload); a null, 0 or
                // negative interval turns inspection off.
                if (reportTime != null && reportTime > 0) {
                    defaultEnableTime = reportTime;
                    defaultExtraInfo = inspectBean.getPayload();
                } else {
                    useDefault = false;
                }
            } else {
                useDefault = false;
            }

        } else {
            useDefault = false;
        }
        enableContentInspect(useDefault, defaultEnableTime, defaultExtraInfo);
    }

    /**
     * Front camera: setup=true gives FIT and setup=false gives HIDDEN. The rear camera always uses
     * FIT. Keep this in step with the mirror choice in createVideoEncoderConfig.
     */
    private void setLocalRenderMode(boolean setup) {
        if (frontCamera) {
            if (setup) {
                rtcEngine.setLocalRenderMode(1, Constants.RENDER_MODE_FIT);
            } else {
                rtcEngine.setLocalRenderMode(1, Constants.RENDER_MODE_HIDDEN);
            }
        } else {
            rtcEngine.setLocalRenderMode(1, Constants.RENDER_MODE_FIT);
        }
    }

    /**
     * Registered on the dispatcher in initRtcEngine. Both callbacks only post refreshInspectConfig
     * to AgoraManager's worker instead of running it inside the callback.
     */
    private final RtcEventListener rtcEventListener = new RtcEventListener() {
        @Override
        public void onRtcJoinChannelSuccess(String channel, int uid, int elapsed) {
            AgoraManager.getInstance().postRunnable(AgoraEngine.this::refreshInspectConfig);
        }

        @Override
        public void onVideoPublishStateChanged(Constants.VideoSourceType source, String channel, int oldState, int newState, int elapseSinceLastState) {
            // Only a new publish state of 3 triggers a refresh; other transitions leave inspection
            // as it is.
            if (newState == 3) {
                AgoraManager.getInstance().postRunnable(AgoraEngine.this::refreshInspectConfig);
            }
        }
    };

    /**
     * Selects the encoder defaults in createVideoEncoderConfig and the inspect settings in
     * refreshInspectConfig; setDualStreamConfig configures a small stream for LIVEROOM only.
     */
    public enum VideoPlayType {
        P2P,            //私聊
        SINGLE_LIVE,    //单人直播
        LIVEROOM,       //多人直播间
        LIVE_PK
    }

    /**
     * Builds the encoder config for a play type and records playType and isMaster as a side
     * effect, which later updateVideoEncoder calls reuse. Values come from the app's key-value
     * store with a fallback per key, and are then clamped.
     */
    private VideoEncoderConfiguration createVideoEncoderConfig(VideoPlayType playType, boolean isMaster, boolean setup) {
        this.playType = playType;
        this.isMaster = isMaster;
        int defaultHeight = 360;
        int defaultWidth = 480;
        int defaultFps = 15;
        int bitrate = 0;
        // P2P falls to the default branch and keeps 480 x 360 at 15 fps with bitrate 0.
        switch (playType) {
            case SINGLE_LIVE:
                defaultFps = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_ENCODE_RATE", 15);
                bitrate = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_BITRATE", 0);
                defaultWidth = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_WIDTH", 856);
                defaultHeight = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_HEIGHT", 480);
                break;
            case LIVE_PK:
                defaultFps = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_ENCODE_RATE_PK", 15);
                bitrate = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_BITRATE_PK", 450);
                defaultWidth = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_WIDTH_PK", 480);
                defaultHeight = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_HEIGHT_PK", 270);
                break;
            case LIVEROOM:
                defaultHeight = 360;
                defaultWidth = 360;
                defaultFps = 15;
                bitrate = 450;
                // Seat counts 4, 6 and 9 read the master or room keys; any other count keeps 360 x
                // 360, 15 fps and bitrate 450. The log lines below also call getRtcConfig(), so
                // LiveRoomManager must hold a room config even for the other play types.
                int mcNum = LiveRoomManager.getInstance().getRtcConfig().getMc_num();
                switch (mcNum) {
                    case 4:
                        if (isMaster) {
                            defaultFps = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_ENCODE_RATE", 15);
                            bitrate = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_BITRATE", 450);
                            defaultWidth = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_WIDTH", 360);
                            defaultHeight = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_HEIGHT", 360);
                        } else {
                            defaultFps = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_ENCODE_RATE", 15);
                            bitrate = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_BITRATE", 450);
                            defaultWidth = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_PX_WIDTH", 360);
                            defaultHeight = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_PX_HEIGHT", 360);
                        }
                        break;

                    // With six seats only the non-master fallbacks drop to 240 x 240; with nine
                    // seats both drop to 240 x 240 at bitrate 250.
                    case 6:
                        if (isMaster) {
                            defaultFps = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_ENCODE_RATE", 15);
                            bitrate = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_BITRATE", 450);
                            defaultWidth = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_WIDTH", 360);
                            defaultHeight = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_HEIGHT", 360);
                        } else {
                            defaultFps = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_ENCODE_RATE", 15);
                            bitrate = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_BITRATE", 450);
                            defaultWidth = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_PX_WIDTH", 240);
                            defaultHeight = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_PX_HEIGHT", 240);
                        }
                        break;

                    case 9:
                        if (isMaster) {
                            defaultFps = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_ENCODE_RATE", 15);
                            bitrate = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_BITRATE", 250);
                            defaultWidth = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_WIDTH", 240);
                            defaultHeight = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_HEIGHT", 240);
                        } else {
                            defaultFps = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_ENCODE_RATE", 15);
                            bitrate = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_BITRATE", 250);
                            defaultWidth = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_PX_WIDTH", 240);
                            defaultHeight = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_PX_HEIGHT", 240);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
        }
        // Clamps width and height to 240..1280 and fps to 10..30. Example: a stored height of 200
        // becomes 240, a width of 1920 becomes 1280, and fps 5 becomes 10.
        defaultHeight = defaultHeight <= 240 ? 240 : defaultHeight;
        defaultHeight = defaultHeight >= 1280 ? 1280 : defaultHeight;
        defaultWidth = defaultWidth <= 240 ? 240 : defaultWidth;
        defaultWidth = defaultWidth >= 1280 ? 1280 : defaultWidth;
        defaultFps = defaultFps < 10 ? 10 : defaultFps;
        defaultFps = defaultFps > 30 ? 30 : defaultFps;
        Logger2.getInstance().debug("测试分辨率", "type：" + playType + "  mc_num:" + LiveRoomManager.getInstance().getRtcConfig().getMc_num());
        Logger2.getInstance().debug("测试分辨率", "帧率：" + defaultFps + "  码率：" + bitrate + "  宽：" + defaultWidth + "  高：" + defaultHeight);
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration();
        configuration.dimensions = new VideoEncoderConfiguration.VideoDimensions(defaultWidth, defaultHeight);
        configuration.frameRate = defaultFps;
        // Any non-positive bitrate is passed as 0, as with the P2P and SINGLE_LIVE fallbacks.
        configuration.bitrate = bitrate > 0 ? bitrate : 0;
        // Pairs with setLocalRenderMode: the front camera with setup off mirrors the encoded
        // stream; the front camera with setup on, or the rear camera, does not.
        if (frontCamera) {
            if (setup) {
                configuration.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED;
            } else {
                configuration.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED;
            }
        } else {
            configuration.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED;
        }
        Logger2.getInstance().debug("测试码率", "帧率：" + defaultFps + "  码率：" + bitrate + "  宽：" + defaultWidth + "  高：" + defaultHeight);
        return configuration;
    }

    /**
     * Maps a style's group_id to the effect type passed to setBeautyEffect. Example: group 3 gives
     * 403 and group 7 gives 406; any other id, including 0, gives 410, the same type applyBeauty
     * uses for makeup.
     */
    private int mapBeautyGroup(int groupId) {
        if (groupId == 1)
            return 402;
        if (groupId == 2)
            return 405;
        if (groupId == 3)
            return 403;
        if (groupId == 4)
            return 404;
        if (groupId == 5)
            return 408;
        if (groupId == 6)
            return 407;
        if (groupId == 7)
            return 406;
        return 410;
    }

    /**
     * Copies the license and model assets on a new thread and returns at once, so initRtcEngine
     * does not wait for it. initSenseModels can run before the copy ends; each of its steps that
     * returns non-zero is retried on the next applyBeauty.
     */
    public static void copyLicenseResources() {
        new Thread() {
            @Override
            public void run() {
                AssetFileUtils.prepareAll(GlobalHolder.getContext(), "Resource/license");
                AssetFileUtils.copyAssetFile(GlobalHolder.getContext(), "SenseME.lic", "Resource/license");
                AssetFileUtils.prepareAll(GlobalHolder.getContext(), "Resource/license");
                AssetFileUtils.prepareZips(GlobalHolder.getContext(), "Resource/models");
            }
        }.start();
    }

    /**
     * Builds the engine with the SenseTime extension, the observer and the dispatcher, then sets
     * the log file, the live-broadcasting profile, video and volume indication.
     */
    private void initRtcEngine(String appId) {
        try {
            this.appId = appId;
            RtcEngineConfig rtcEngineConfig = new RtcEngineConfig();
            rtcEngineConfig.mContext = GlobalHolder.getContext();
            rtcEngineConfig.mAppId = appId;
            rtcEngineConfig.addExtension("AgoraSenseTimeExtension");  // set extension
            rtcEngineConfig.mExtensionObserver = extensionObserver; // a observer
            rtcEngineConfig.mEventHandler = eventHandler;
            // Added before create so that the first join callback already reaches
            // rtcEventListener.
            eventHandler.addListener(rtcEventListener);

            rtcEngine = (RtcEngineEx) RtcEngine.create(rtcEngineConfig);
            rtcEngine.setLogFile(LogFileUtils.getAgoraLogPath(application));
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtcEngine.enableVideo();
            rtcEngine.enableAudioVolumeIndication(2000, 3, false);

            this.copyLicenseResources();
            TraceLog.log("声网相关", "AgoraEngine");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the four SenseTime setup calls in order: license check, face model handle, detection
     * on, effect handle. A step runs only while its stored code is not 0, so repeated calls redo
     * failed steps and skip finished ones.
     */
    private void initSenseModels() {
        if (activeCodeResult != 0) {
            String path = SenseBeautyCache.Companion.getInstance().getSenseMeCachePath();
            // An empty cached license path falls back to the license that copyLicenseResources
            // places under the external files directory.
            if (TextUtils.isEmpty(path)) {
                File activeModelFile = new File(GlobalHolder.getContext().getExternalFilesDir(null), "Resource/license/SenseME.lic");
                path = activeModelFile.getPath();
            }
            try {
                JSONObject json = new JSONObject();
                json.put("license_path", path);
                // The later steps run whatever code the license check returns; each keeps its own
                // result.
                activeCodeResult = setExtensionProperty("st_mobile_check_activecode", json.toString());
            } catch (JSONException e) {
                activeCodeResult = -1;
                Log.e(TAG, e.toString());
            }
        }

        if (humanActionCreateResult != 0) {
            try {
                File resourceModelFile = new File(GlobalHolder.getContext().getExternalFilesDir(null),
                        "Resource/models/M_SenseME_Face_Video_Template_p_4.0.0.model");
                JSONObject json = new JSONObject();
                json.put("model_path", resourceModelFile.getPath());
                json.put("config", 0xFF);
                humanActionCreateResult = setExtensionProperty("st_mobile_human_action_create", json.toString());
                Logger2.getInstance().debug("测试AV", "model-path：" + resourceModelFile.getPath());
            } catch (JSONException e) {
                humanActionCreateResult = -1;
                Log.e(TAG, e.toString());
            }
        }

        if (humanActionDetectResult != 0) {
            try {
                JSONObject json = new JSONObject();
                json.put("enable", true);
                humanActionDetectResult = setExtensionProperty("st_mobile_human_action_detect_enable", json.toString());
            } catch (JSONException e) {
                humanActionDetectResult = -1;
                Log.e(TAG, e.toString());
            }
        }

        if (effectCreateResult != 0) {
            try {
                // This catch takes any Exception, unlike the JSONException catches above, so a
                // call made while rtcEngine is null records -1 here but throws out of the earlier
                // steps.
                effectCreateResult = setExtensionProperty("st_mobile_effect_create_handle", "{}");
            } catch (Exception e) {
                effectCreateResult = -1;
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Used only by joinChannel.
     */
    private boolean isEngineReady() {
        return rtcEngine != null;
    }

    public void addEventListener(RtcEventListener listener) {
        if (eventHandler != null) {
            eventHandler.addListener(listener);
        }
    }

    /**
     * Turns detection off through the key initSenseModels uses to turn it on, without touching
     * humanActionDetectResult, so a later initSenseModels does not turn detection back on while
     * that code is 0.
     */
    public void disableHumanAction() {
        try {
            JSONObject json = new JSONObject();
            json.put("enable", false);
            setExtensionProperty("st_mobile_human_action_detect_enable", json.toString());
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
    }



    /**
     * Forwards to the observer with false and no callback; sendMessageWithCallback is the form
     * that passes true and a callback.
     */
    public void sendMessage(String message) {
        extensionObserver.updateListener(message, false, null);
    }

    public void removeEventListener(RtcEventListener listener) {
        if (eventHandler != null) {
            eventHandler.removeListener(listener);
        }
    }

    public RtcEngineEx getRtcEngine() {
        return rtcEngine;
    }

    /**
     * Acts only when the value differs and the engine exists; with a null engine the flag is not
     * updated either. Example: passing true while already true does nothing.
     */
    public void setLocalAudioEnabled(boolean enabled) {
        if (enabled != localAudioEnabled && rtcEngine != null) {
            localAudioEnabled = enabled;
            rtcEngine.muteLocalAudioStream(!enabled);
        }
    }

    /**
     * The mute call follows the same change rule as setLocalAudioEnabled, but inspection is
     * refreshed on every call and on the caller's thread, because refreshInspectConfig reads
     * localVideoEnabled when no session is joined.
     */
    public void setLocalVideoEnabled(boolean enabled) {
        if (enabled != localVideoEnabled && rtcEngine != null) {
            localVideoEnabled = enabled;
            rtcEngine.muteLocalVideoStream(!enabled);
        }
        refreshInspectConfig();
    }

    /**
     * Sets up the SenseTime handles, then applies strengths, styles, filter and makeup in that
     * order. The strength loop has no try, so a failure there stops everything after it; each
     * later stage has its own try, so a null style list, filter or makeup item skips just that
     * stage.
     */
    public void applyBeauty() {
        Logger2.getInstance().debug("测试AV", "setBeauty()");
        initSenseModels();
        List<BeautyParamItem> items = BeautyInfoDepository.Companion.getInstance().getBeautyItems();
        for (BeautyParamItem item : items) {
            setBeautyStrength(item.getBeauty_type(), item.getValue());
        }

        BeautyConfig beautyConfig = BeautyConfigDepository.Companion.getInstance().getBeautyConfig();
        try {
            List<StyleBean> styleBeans = beautyConfig.getAllStyles();
            if (styleBeans != null && styleBeans.size() != 0) {
                for (StyleBean beauty : styleBeans) {
                    // Each style's path and strength are applied with the effect type from
                    // mapBeautyGroup.
                    int effectType = mapBeautyGroup(beauty.getGroup_id());
                    setBeautyEffect(effectType, beauty.getCachePath(), beauty.getStrength());
                }
            }
        } catch (Exception e) {
        }


        try {
            setBeautyFilter(beautyConfig.getFilterItem().getCachePath());
        } catch (Exception e) {

        }

        try {
            MakeupsItem mkitem = beautyConfig.getMakesUpItem();
            // Makeup always uses type 410, the same value mapBeautyGroup returns for unknown
            // groups.
            setBeautyEffect(410, mkitem.getCachePath(), mkitem.getStrength());
        } catch (Exception e) {

        }
    }

    /**
     * Same steps as applyBeauty without initSenseModels, so it relies on handles created earlier;
     * after disposeEngine the codes are -1, and only applyBeauty creates the handles again.
     */
    public void applyBeautyOnly() {
        Logger2.getInstance().debug("测试AV", "setBeauty()");
        List<BeautyParamItem> items = BeautyInfoDepository.Companion.getInstance().getBeautyItems();
        for (BeautyParamItem item : items) {
            setBeautyStrength(item.getBeauty_type(), item.getValue());
        }

        BeautyConfig beautyConfig = BeautyConfigDepository.Companion.getInstance().getBeautyConfig();
        try {
            List<StyleBean> styleBeans = beautyConfig.getAllStyles();
            if (styleBeans != null && styleBeans.size() != 0) {
                for (StyleBean beauty : styleBeans) {
                    int effectType = mapBeautyGroup(beauty.getGroup_id());
                    setBeautyEffect(effectType, beauty.getCachePath(), beauty.getStrength());
                }
            }
        } catch (Exception e) {
        }


        try {
            setBeautyFilter(beautyConfig.getFilterItem().getCachePath());
        } catch (Exception e) {

        }

        try {
            MakeupsItem mkitem = beautyConfig.getMakesUpItem();
            setBeautyEffect(410, mkitem.getCachePath(), mkitem.getStrength());
        } catch (Exception e) {

        }
    }


    /**
     * Sends the param type and value as JSON; on a JSON error the exception is printed and nothing
     * is sent.
     */
    public void setBeautyStrength(int type, float val) {
        try {
            JSONObject json = new JSONObject();
            json.put("param", type);
            json.put("val", val);
            setExtensionProperty("st_mobile_effect_set_beauty_strength", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The broadcaster role is set plainly. Any other role uses clientRoleOptions with
     * audienceLatencyLevel 1 when the app config's low-latency flag is on. There is no engine null
     * check, so this needs a built engine.
     */
    public void setClientRole(int role) {
        if (role == Constants.CLIENT_ROLE_BROADCASTER) {
            rtcEngine.setClientRole(role);
        } else {
            if (AppConfigManager.getInstance().getPayBean().getApp_conf().is_live_low_latency_mod) {
                clientRoleOptions.audienceLatencyLevel = 1;
                rtcEngine.setClientRole(role, clientRoleOptions);
            } else {
                rtcEngine.setClientRole(role);
            }
        }
    }

    /**
     * Every beauty and setup call ends here, addressed to the SenseTime provider's Effect
     * extension; the SDK's return code is logged and returned. rtcEngine must not be null.
     */
    public int setExtensionProperty(String key, String json) {
        int codeL = rtcEngine.setExtensionProperty("SenseTime", "Effect", key, json);
        Logger2.getInstance().debug("测试AV", "setExtensionProperty-key：" + key + "   code：" + codeL);
        return codeL;
    }

    /**
     * The filter uses param 501 with the file path; unlike setBeautyEffect, no strength is set.
     */
    public void setBeautyFilter(String path) {
        try {
            JSONObject json = new JSONObject();
            json.put("param", 501);
            json.put("path", path);
            setExtensionProperty("st_mobile_effect_set_beauty", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only LIVEROOM configures the small stream; other types get auto mode. A stored 0 under the
     * ENCODE_RATE_SMALL key, which is also the fallback, selects auto mode as well.
     */
    public void setDualStreamConfig(VideoPlayType type, boolean isMaster) {
        if (type == VideoPlayType.LIVEROOM) {
            if (isMaster) {
                int isOpen = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_ENCODE_RATE_SMALL", 0);
                if (isOpen == 0) {
                    getRtcEngine().setDualStreamMode(Constants.SimulcastStreamMode.AUTO_SIMULCAST_STREAM);
                    Logger2.getInstance().debug("测试分辨率-小流", "关闭小流");
                } else {
                    // The frame rate is read from the same key as the on switch, so it equals that
                    // stored value. Example: a stored 7 with no other small-stream keys gives 240
                    // x 240, bitrate 150, 7 fps.
                    int defaultFps = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_ENCODE_RATE_SMALL", 7);
                    int bitrate = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_BITRATE_SMALL", 150);
                    int width = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_WIDTH_SMALL", 240);
                    int height = AppConfigManager.getInstance().getKvStore().getInt("LIVE_MASTER_PX_HEIGHT_SMALL", 240);
                    SimulcastStreamConfig cf = new SimulcastStreamConfig(new VideoEncoderConfiguration.VideoDimensions(width, height), bitrate, defaultFps);
                    getRtcEngine().setDualStreamMode(Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM, cf);
                    Logger2.getInstance().debug("测试分辨率-小流", "帧率：" + defaultFps + "  码率：" + bitrate + "  宽：" + width + "  高：" + height);
                }
            } else {
                int isOpen = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_ENCODE_RATE_SMALL", 0);
                if (isOpen == 0) {
                    getRtcEngine().setDualStreamMode(Constants.SimulcastStreamMode.AUTO_SIMULCAST_STREAM);
                    Logger2.getInstance().debug("测试分辨率-小流", "关闭小流");
                } else {
                    int defaultFps = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_ENCODE_RATE_SMALL", 7);
                    int bitrate = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_BITRATE_SMALL", 150);
                    int width = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_PX_WIDTH_SMALL", 240);
                    int height = AppConfigManager.getInstance().getKvStore().getInt("LIVE_ROOM_PX_HEIGHT_SMALL", 240);
                    SimulcastStreamConfig cf = new SimulcastStreamConfig(new VideoEncoderConfiguration.VideoDimensions(width, height), bitrate, defaultFps);
                    getRtcEngine().setDualStreamMode(Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM, cf);
                    Logger2.getInstance().debug("测试分辨率-小流", "帧率：" + defaultFps + "  码率：" + bitrate + "  宽：" + width + "  高：" + height);
                }
            }
        } else {
            getRtcEngine().setDualStreamMode(Constants.SimulcastStreamMode.AUTO_SIMULCAST_STREAM);
        }
    }

    /**
     * Sets the asset path, then the strength for the same type through setBeautyStrength; any
     * exception in either step is printed and the rest is skipped.
     */
    public void setBeautyEffect(int type, String path, float val) {
        try {
            JSONObject json = new JSONObject();
            json.put("param", type);
            json.put("path", path);
            setExtensionProperty("st_mobile_effect_set_beauty", json.toString());

            setBeautyStrength(type, val);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the value even when unchanged, and setLocalAudioEnabled then decides whether the
     * engine is called. Without an engine nothing is recorded.
     */
    public void setAudioEnabled(boolean enabled) {
        if (rtcEngine != null) {
            audioEnabled = enabled;
            setLocalAudioEnabled(audioEnabled);
        }
    }

    /**
     * Rebuilds the encoder from the recorded playType and isMaster only once they have been
     * recorded; render mode and encoderSetup are updated either way. Errors are logged, not
     * thrown.
     */
    public void updateVideoEncoder(boolean setup) {
        try {
            if (playType != null) {
                VideoEncoderConfiguration encoderConfig = createVideoEncoderConfig(playType, isMaster, setup);
                rtcEngine.setVideoEncoderConfiguration(encoderConfig);
            }
            setLocalRenderMode(setup);
            encoderSetup = setup;
        } catch (Exception e) {
            Logger2.getInstance().error(e);
        }
    }

    /**
     * Always uses setup false, so the front camera's stream is mirrored; render mode and
     * encoderSetup are left as they were. The small stream is then set up for the same type.
     */
    public void applyVideoEncoder(VideoPlayType playType, boolean isMaster) {
        try {
            rtcEngine.setVideoEncoderConfiguration(createVideoEncoderConfig(playType, isMaster, false));
            TraceLog.log("测试码率", "createVideoEncoderConfig(type, isMaster, false)");
            setDualStreamConfig(playType, isMaster);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public void stopLocalVideo() {
        setLocalVideoEnabled(false);
    }

    /**
     * Flips frontCamera after the SDK switches, then reapplies the encoder with the last setup so
     * the mirror and render mode follow the new camera. Example: front with setup false (mirrored,
     * HIDDEN) becomes rear (not mirrored, FIT).
     */
    public void switchCamera() {
        if (rtcEngine != null) {
            rtcEngine.switchCamera();
            frontCamera = !frontCamera;
            updateVideoEncoder(encoderSetup);
        }
    }

    /**
     * Like sendMessage, but passes true and the callback to the observer.
     */
    public void sendMessageWithCallback(String message, InspectCallback cb) {
        extensionObserver.updateListener(message, true, cb);
    }

    public void applyConfig(String appId) {
        // An engine whose creation failed is built again with this App ID; a built one keeps its
        // App ID, and a different one is handled as a mismatch.
        if (rtcEngine == null) {
            initRtcEngine(appId);
            return;
        }
        checkAppIdMismatch(appId);
    }

    /**
     * A null or empty ID is ignored. A different ID, compared ignoring case, is reported with the
     * user id and both IDs, and then the app restarts, because a built engine is not rebuilt with
     * a new ID here.
     */
    public void checkAppIdMismatch(String assetAppId) {
        if (!TextUtils.isEmpty(assetAppId) && !assetAppId.equalsIgnoreCase(appId)) {
            Logger2.getInstance().debug("测试切断", "id不匹配，去重启");
            CrashReporter.report(new Throwable("assetAppId " + UserLoginInfo.getInstance().getUid() + ":" + assetAppId + "==" + appId));
            AppUtil.restartApp(application);
        }
    }

    /**
     * Unlike the setters, this always calls the engine, even when nothing changed, and leaves the
     * flags as they are.
     */
    public void restoreMuteState() {
        if (rtcEngine != null) {
            rtcEngine.muteLocalVideoStream(!localVideoEnabled);
            rtcEngine.muteLocalAudioStream(!localAudioEnabled);
        }
    }

    /**
     * Passed with a message to extensionObserver through sendMessageWithCallback; events carry a
     * key and value, errors a code and message, and every method gets the provider and extension
     * names.
     */
    public interface InspectCallback {
        void onEvent(String provider, String extension, String key, String value);
        void onStarted(String provider, String extension);
        void onStopped(String provider, String extension);
        void onError(String provider, String extension, int error, String message);
    }

    /**
     * Without an engine the call is only logged and skipped. Enabling builds one module with the
     * given interval and type 2 and attaches extraInfo; disabling passes a null config.
     */
    public void enableContentInspect(boolean enable, int secondTime, String extraInfo) {
        if (rtcEngine == null) {
            TraceLog.log("测试截图上报", "enableContentInspect 跳过：引擎未就绪，enable:" + enable);
            return;
        }
        if (enable) {
            ContentInspectConfig config = new ContentInspectConfig();
            config.moduleCount = 1;
            ContentInspectConfig.ContentInspectModule module = new ContentInspectConfig.ContentInspectModule();
            module.interval = secondTime;
            module.type = 2;
            config.modules[0] = module;
            config.extraInfo = extraInfo;
            int code = rtcEngine.enableContentInspect(enable, config);
            TraceLog.log("测试截图上报", "code:" + code + ",interval:" + secondTime);
            rtcEngine.setParameters("{\"rtc.video.enable_device_inspect\":false}");
            rtcEngine.setParameters("{\"rtc.video.enable_cloud_inspect\":false}");
        } else {
            int code = rtcEngine.enableContentInspect(false, null);
            TraceLog.log("测试截图上报", "关闭截图上报 code:" + code);
        }
    }

    /**
     * Only checks for the engine; localVideoEnabled and inspection are left untouched.
     */
    public void enableLocalVideo(boolean enable) {
        if (rtcEngine != null) {
            rtcEngine.enableLocalVideo(enable);
        }
    }

    /**
     * Unlike setLocalAudioEnabled, this stores the flag and calls the engine even when the value
     * is unchanged.
     */
    public void applyLocalAudioEnabled(boolean enable) {
        if (rtcEngine != null) {
            localAudioEnabled = enable;
            rtcEngine.muteLocalAudioStream(!localAudioEnabled);
        }
    }

    /**
     * Stored only; createVideoEncoderConfig reads the seat count from LiveRoomManager, not from
     * this field.
     */
    public void setRtcConfig(RtcConfig config) {
        rtcConfig = config;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /**
     * Returns -1 without an engine, otherwise the SDK's join code.
     */
    public int joinChannel(String uid, String currentChannel, String agoraToken) {
        TraceLog.log(TAG, "joinChannel-->uid:" + uid + ",channel:" + currentChannel);
        if (!isEngineReady()) {
            return -1;
        }
        int mUid;
        try {
            // A uid that is not a decimal int, such as "abc" or a value above Integer.MAX_VALUE,
            // joins with uid 0.
            mUid = Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            mUid = 0;
            TraceLog.log(TAG, "joinChannel:" + e.getMessage());
        }
        int code = rtcEngine.joinChannel(agoraToken, currentChannel, "", mUid);
        TraceLog.log(TAG, "joinChannel-->code:" + code);
        // For codes -5 and -17 the engine leaves the channel and tries once more; the second code
        // is returned whatever it is.
        if (code == -5 || code == -17) {
            rtcEngine.leaveChannel();
            code = rtcEngine.joinChannel(agoraToken, currentChannel, "", mUid);
            TraceLog.log(TAG, "joinChannel retry-->code:" + code);
        }
        TraceLog.log(TAG, "joinChannel result:" + code);
        return code;
    }

    /**
     * Leaves the given connection first so that a repeated join starts fresh, and auto-subscribes
     * video but not audio. Returns true only when the SDK returns 0; there is no engine null
     * check.
     */
    public boolean joinChannelEx(RtcConnection connection, String token,
                                 IRtcEngineEventHandler eventHandler) {
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        channelMediaOptions.autoSubscribeAudio = false;
        channelMediaOptions.autoSubscribeVideo = true;

        rtcEngine.leaveChannelEx(connection);
        return rtcEngine.joinChannelEx(
                token, connection,
                channelMediaOptions, eventHandler) == 0;
    }

    /**
     * 声网跨频道连麦
     */
    public boolean joinChannelExWithOptions(RtcConnection connection, String token,
                                            boolean autoSubScribeAudio, boolean autoSubScribeVideo, int role,
                                            IRtcEngineEventHandler eventHandler) {
        // Same leave-then-join steps as joinChannelEx, with the subscriptions and client role
        // taken from the caller.
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        channelMediaOptions.autoSubscribeAudio = autoSubScribeAudio;
        channelMediaOptions.autoSubscribeVideo = autoSubScribeVideo;
        channelMediaOptions.clientRoleType = role;
        rtcEngine.leaveChannelEx(connection);
        return rtcEngine.joinChannelEx(
                token, connection,
                channelMediaOptions, eventHandler) == 0;
    }

    /**
     * -1 means there was no engine; otherwise this is the SDK's code.
     */
    public int leaveChannel() {
        if (rtcEngine != null) {
            return rtcEngine.leaveChannel();
        }
        return -1;
    }

    /**
     * No engine null check, unlike leaveChannel.
     */
    public void leaveChannelEx(RtcConnection connection) {
        rtcEngine.leaveChannelEx(connection);
    }

    /**
     * These three remote mute calls do nothing without an engine.
     */
    public void muteRemoteAudio(int uid, boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteRemoteAudioStream(uid, mute);
        }
    }

    public void muteRemoteVideo(int uid, boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteRemoteVideoStream(uid, mute);
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteAllRemoteAudioStreams(mute);
        }
    }

    /**
     * Runs the refresh on the caller's thread; setContentInspectAsync posts it to AgoraManager's
     * worker instead.
     */
    public void refreshContentInspect() {
        refreshInspectConfig();
    }

    /**
     * Replaces the call's listener on the dispatcher; null only removes the old one.
     */
    public void setCallback(RtcEventListener listener) {
        // Removing the old listener first keeps at most one call listener registered through this
        // method.
        if (callback != null) {
            eventHandler.removeListener(callback);
        }
        callback = listener;
        if (listener != null) {
            eventHandler.addListener(listener);
        }
    }

    /**
     * Microphone capture of a call. The camera is left alone, so an audio call keeps it off.
     */
    public void setCapturing(boolean capturing) {
        if (rtcEngine != null) {
            rtcEngine.enableLocalAudio(capturing);
        }
    }

    /**
     * Destroys the SDK engine. The next applyConfig builds a new one, so the beauty handles and
     * mute flags start over as well.
     */
    public void disposeEngine() {
        if (rtcEngine == null) {
            return;
        }
        // RtcEngine.destroy is static and takes no instance; nulling the field afterwards makes
        // the null-checked methods skip and lets applyConfig rebuild. frontCamera, playType and
        // encoderSetup are not reset.
        RtcEngine.destroy();
        rtcEngine = null;
        activeCodeResult = -1;
        humanActionCreateResult = -1;
        humanActionDetectResult = -1;
        effectCreateResult = -1;
        localVideoEnabled = false;
        localAudioEnabled = false;
        TraceLog.log("声网相关", "disposeEngine");
    }

    /**
     * Mirroring only applies to the front camera (see createVideoEncoderConfig), so the mirror
     * switch is offered only while it is in use.
     */
    public boolean isMirrorAvailable() {
        return frontCamera;
    }

    /**
     * Queued on AgoraManager's worker like the callback refreshes: on follows the cached inspect
     * config of the current play type, off stops inspection.
     */
    public void setContentInspectAsync(boolean enabled) {
        // The enabled flag is captured when the task is posted; the check itself runs later on the
        // worker.
        AgoraManager.getInstance().postRunnable(() -> {
            if (enabled) {
                refreshInspectConfig();
            } else {
                enableContentInspect(false, 0, null);
            }
        });
    }
}
