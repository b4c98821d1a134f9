/*
 * Wraps one shared RtcEngineEx for a live-broadcast video session: it fetches the engine from
 * AgoraManager when needed, sets up the broadcaster flow, joins and leaves channels, and drives
 * beauty effects through extension properties. Engine calls either run directly or are posted
 * through AgoraManager.postRunnable, and the asyncDispatch flag decides which path joining and
 * leaving take. The fields engine, joined, previewStarted, broadcasting and clientRole are shared
 * by both paths, so call order matters. switchClientRole records the role that later joinChannel
 * and updateBroadcaster calls capture. release clears that state so the next switchClientRole runs
 * its full setup again.
 */
package app.rtc;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import agora.GlobalHolder;

import live.LivePrepareContract;

import app.log.Logger2;

import logging.LogUtil;

import telemetry.AvSessionReporter;

import beauty.cache.SenseBeautyCache;

import rtc.RtcEventListener;

import app.video2.VideoConfig;

import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyConfig;
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyConfigDepository;
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyInfoDepository;
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyParamItem;
import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem;
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;

/**
 * 音视频rtc交互 引擎类
 */
public class AgoraVideoEngine {
    private static final String TAG = "l";

    /**
     * Obtained from AgoraManager by initEngine; most public methods refill it through ensureEngine
     * when null, but setupLocalVideo and setEffectProperty do not.
     */
    private RtcEngineEx engine;
    private TextureView localView;
    /**
     * Volatile because it is cleared just before a separate leave thread starts and may be written
     * and read from tasks run through postRunnable.
     */
    private volatile boolean joined;
    /**
     * Set only after a broadcaster join starts the preview, so release stops the preview only when
     * joinChannelInternal started one.
     */
    private boolean previewStarted;
    /**
     * Guards the one-time setup in switchClientRole; release resets it, and updateBroadcasterRole
     * checks it so work posted after release does nothing.
     */
    private final java.util.concurrent.atomic.AtomicBoolean broadcasting = new java.util.concurrent.atomic.AtomicBoolean(false);
    /**
     * Last role accepted by switchClientRole, 0 after release; joinChannel and updateBroadcaster
     * capture it by value before posting their work.
     */
    private int clientRole = 0;

    public void muteLocalAudio(boolean mute) {
        if (!ensureEngine()) {
            return;
        }
        engine.muteLocalAudioStream(mute);
    }

    public void muteLocalVideo(boolean mute) {
        if (!ensureEngine()) {
            return;
        }
        engine.muteLocalVideoStream(mute);
    }

    public void addEventListener(RtcEventListener listener) {
        AgoraManager.getInstance().addRtcHandler(listener);
    }

    public void runBeautySetup() {
        // Only posts the work; applyBeautyConfig runs initEffect before any strength, style,
        // filter or makeup value is sent.
        AgoraManager.getInstance().postRunnable(this::applyBeautyConfig);

    }

    public void setSpeakerphoneEnabled(boolean enabled) {
        if (!ensureEngine()) {
            return;
        }
        engine.setEnableSpeakerphone(enabled);
    }

    public void setBroadcasterRole() {
        if (!ensureEngine()) {
            return;
        }
        // Copied into a local before posting so the task uses the engine seen at call time even if
        // the field changes before it runs.
        final RtcEngineEx rtcEngine = engine;
        AgoraManager.getInstance().postRunnable(() -> {
            if (rtcEngine != null) {
                rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            }
        });
    }

    public void setEffectProperty(String key, String value) {
        // No lazy init here, so properties set before the engine exists are dropped; the
        // extension's return code is only logged.
        if (engine != null) {
            int code = engine.setExtensionProperty("SenseTime", "Effect", key, value);
            Logger2.getInstance().debug("测试AV","setExtensionProperty-key："+key+"   code："+code);
        }
    }

    /**
     * Sends only the path; unlike setBeautyStyle, no strength follows.
     */
    public void setBeautyFilterPath(String path) {
        try {
            JSONObject json = new JSONObject();
            json.put("param", 501);
            json.put("path", path);
            setEffectProperty("st_mobile_effect_set_beauty", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the path first and then the strength for the same param, so the strength targets the
     * resource just set; any exception, including one from the strength call, is printed and
     * swallowed.
     */
    public void setBeautyStyle(int param, String path, float value) {
        try {
            JSONObject json = new JSONObject();
            json.put("param", param);
            json.put("path", path);
            setEffectProperty("st_mobile_effect_set_beauty", json.toString());
            setBeautyStrength(param, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides sending the value, passes it to LivePrepareContract.saveBeautyStrength, so every
     * strength replayed by applyBeautyConfig is saved again too.
     */
    public void setBeautyStrength(int param, float value) {
        try {
            JSONObject json = new JSONObject();
            json.put("param", param);
            json.put("val", value);
            setEffectProperty("st_mobile_effect_set_beauty_strength", json.toString());
            LivePrepareContract.saveBeautyStrength(param, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the engine field directly, so initEngine or a method that calls ensureEngine must have
     * run first, or this throws a NullPointerException.
     */
    public void setupLocalVideo(View view) {
        engine.setupLocalVideo(new VideoCanvas(view, Constants.RENDER_MODE_HIDDEN));
    }

    /**
     * The first call after construction or release marks broadcasting, records the role, and posts
     * a switch to the live-broadcasting profile. For a broadcaster it also enables beauty and
     * video and then runs the effect setup. Later calls only record the role and re-enable video
     * when the new role is broadcaster; any other role is ignored and clientRole keeps its old
     * value.
     */
    public void switchClientRole(int role, boolean p2p) {
        if (broadcasting.get()) {
            if (role == Constants.CLIENT_ROLE_BROADCASTER) {
                clientRole = role;
                enableVideo();
            }
            return;
        }
        broadcasting.set(true);
        clientRole = role;
        // engine may still be null here because this method never calls ensureEngine; the posted
        // task then skips the profile change.
        final RtcEngineEx rtcEngine = engine;
        AgoraManager.getInstance().postRunnable(() -> {
            if (rtcEngine != null) {
                rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            }
        });
        if (role == Constants.CLIENT_ROLE_BROADCASTER) {
            AgoraManager.getInstance().enableBeauty(GlobalHolder.getContext(), true);
            enableVideo();
            runBeautySetup();
        }
    }

    public void stopSession() {
        // ensureEngine may create the engine before AgoraManager is asked to stop it
        // asynchronously.
        if (ensureEngine()) {
            AgoraManager.getInstance().stopEngineAsync();
        }
    }

    public void removeEventListener(RtcEventListener listener) {
        AgoraManager.getInstance().removeRtcHandler(listener);
    }

    /**
     * Tears down in order: it detaches the local view, stops a preview started by
     * joinChannelInternal, clears the role, leaves the channel if joined, and resets broadcasting
     * so the next switchClientRole repeats its full setup.
     */
    public void release() {
        if (localView != null) {
            if (localView.getParent() != null) {
                ((ViewGroup) localView.getParent()).removeAllViews();
            }
            localView = null;
        }
        if (previewStarted) {
            previewStarted = false;
            if (engine != null) {
                engine.stopPreview();
            }
        }
        clientRole = 0;
        RtcEngineEx rtcEngine = engine;
        if (rtcEngine != null) {
            // Without async dispatch, joined is cleared on the calling thread and leaveChannel
            // runs on a new thread, so release does not wait for it; with async dispatch the check
            // and the clear both happen inside the posted task.
            if (!AgoraManager.asyncDispatch) {
                if (joined) {
                    joined = false;
                    new Thread(() -> {
                        try {
                            rtcEngine.leaveChannel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, "AgoraLeaveChannel").start();
                }
            } else {
                AgoraManager.getInstance().postRunnable(() -> leaveChannelIfJoined(rtcEngine));
            }
        }
        // Reset at once, before any posted leave runs, so an updateBroadcasterRole task that has
        // not run yet sees false and returns.
        broadcasting.set(false);
    }

    public void enableVideo() {
        if (!ensureEngine()) {
            return;
        }
        RtcEngineEx rtcEngine = engine;
        // enableVideoOnEngine ends with startPreviewWithConfig, which reads the engine field
        // rather than this captured copy.
        AgoraManager.getInstance().postRunnable(() -> enableVideoOnEngine(rtcEngine));
    }

    /**
     * Captures clientRole now; the posted task skips everything, callback included, when the
     * engine is null or release has reset broadcasting.
     */
    public void updateBroadcaster(boolean publishMic, boolean publishCamera, RoleResultCallback callback) {
        if (!ensureEngine()) {
            return;
        }
        RtcEngineEx rtcEngine = engine;
        int role = clientRole;
        AgoraManager.getInstance().postRunnable(() -> updateBroadcasterRole(rtcEngine, role, publishMic, publishCamera, callback));
    }

    /**
     * Creates the manager's engine only when it has none, then always takes the Ex engine from the
     * manager, so repeated calls reuse one engine.
     */
    public void initEngine() {
        AgoraManager manager = AgoraManager.getInstance();
        if (manager.getRtcEngine() == null) {
            manager.initEngine(AgoraManager.CallMediaType.NONE, null);
        }
        engine = manager.getRtcEngineEx();
    }

    public boolean isSpeakerphoneEnabled() {
        if (!ensureEngine()) {
            return false;
        }
        return engine.isSpeakerphoneEnabled();
    }

    /**
     * A uidText that is not an integer, for example "abc" or null, is logged and the uid stays 0.
     * With asyncDispatch the join is posted and true is returned at once, before its outcome is
     * known; otherwise the result of joinChannelInternal is returned.
     */
    public boolean joinChannel(String uidText, String channelId, String token) {
        // Taken before any work, so the reported elapsed time includes engine lookup and, on the
        // posted path, the wait before the task runs.
        long startAt = SystemClock.elapsedRealtime();
        if (!ensureEngine()) {
            return false;
        }
        int uid = 0;
        try {
            uid = Integer.parseInt(uidText);
        } catch (NumberFormatException e) {
            LogUtil.log(TAG, "joinChannel:" + e.getMessage());
        }
        final int finalUid = uid;
        final int role = clientRole;
        if (!AgoraManager.asyncDispatch) {
            return joinChannelInternal(token, channelId, finalUid, role, startAt);
        }
        AgoraManager.getInstance().postRunnable(() -> joinChannelOnEngine(token, channelId, finalUid, role, startAt));
        return true;
    }

    public void muteAllRemoteAudio(boolean mute) {
        if (!ensureEngine()) {
            return;
        }
        engine.muteAllRemoteAudioStreams(mute);
    }

    /**
     * Receives the raw return codes of setClientRole and updateChannelMediaOptions from
     * updateBroadcasterRole.
     */
    public interface RoleResultCallback {
        void onResult(int setClientRoleResult, int updateMediaOptionsResult);
    }

    /**
     * Each size, rate and bitrate from the app config passes through VideoConfig.Validator; a
     * validated bitrate at or below 0 falls back to STANDARD_BITRATE. The encoder configuration is
     * applied before startPreview, so the preview starts with these settings.
     */
    private void startPreviewWithConfig() {
        if (!ensureEngine()) {
            return;
        }
        PayProportionResponse.AVChatVideoConfig videoConfig = AppConfigManager.getInstance().getAvChatVideoConfig();
        VideoConfig.Validator validator = VideoConfig.Validator;
        int width = validator.width(videoConfig.getWidth());
        int height = validator.height(videoConfig.getHeight());
        int frameRate = validator.fps(videoConfig.getFrame_rate());
        int bitrate = validator.bitrate(videoConfig.getBitrate());
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration();
        configuration.dimensions = new VideoEncoderConfiguration.VideoDimensions(width, height);
        configuration.frameRate = frameRate;
        configuration.bitrate = bitrate > 0 ? bitrate : VideoEncoderConfiguration.STANDARD_BITRATE;
        configuration.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;
        configuration.degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_BALANCED;
        engine.setVideoEncoderConfiguration(configuration);
        LogUtil.log("测试码率","startAv");
        engine.startPreview();
    }

    /**
     * Profile, client role type and microphone publishing are the same for every role; only camera
     * publishing and video auto-subscription follow it. A broadcaster role gives true for
     * publishCameraTrack and autoSubscribeVideo; any other role gives false for both while the
     * microphone is still published.
     */
    private ChannelMediaOptions buildChannelOptions(int role) {
        boolean broadcaster = role == Constants.CLIENT_ROLE_BROADCASTER;
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
        options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
        options.publishMicrophoneTrack = true;
        options.publishCameraTrack = broadcaster;
        options.autoSubscribeAudio = true;
        options.autoSubscribeVideo = broadcaster;
        return options;
    }

    /**
     * Sets profile and role before each join attempt. joined is true only when the final join code
     * is 0. The report carries the last codes, 1 if the retry ran, the elapsed time, and true once
     * an engine exists. A broadcaster starts the preview and sets previewStarted even when the
     * join failed.
     */
    private boolean joinChannelInternal(String token, String channelId, int uid, int role, long startAt) {
        if (!ensureEngine()) {
            // With no engine the report uses -1 for all three codes and false.
            AvSessionReporter.reportJoinReturn(channelId, -1, -1, -1, 0,
                    SystemClock.elapsedRealtime() - startAt, false);
            return false;
        }
        ChannelMediaOptions options = buildChannelOptions(role);
        int code = engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        int clientRoleResult = engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        int joinResult = engine.joinChannel(token, channelId, uid, options);
        LogUtil.log(TAG, "joinChannel-->profileCode:" + code + ",roleCode:" + clientRoleResult + ",code:" + joinResult);
        boolean fallback = false;
        // Join refused or rejected: leave and retry once
        if (joinResult == -5 || joinResult == -17) {
            engine.leaveChannel();
            code = engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            clientRoleResult = engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            joinResult = engine.joinChannel(token, channelId, uid, options);
            LogUtil.log(TAG, "joinChannel retry-->profileCode:" + code + ",roleCode:" + clientRoleResult + ",code:" + joinResult);
            fallback = true;
        }
        // For example, -17 on the first attempt followed by 0 on the retry sets joined true and
        // reports fallback 1.
        joined = joinResult == 0;
        AvSessionReporter.reportJoinReturn(channelId, code, clientRoleResult, joinResult, fallback ? 1 : 0,
                SystemClock.elapsedRealtime() - startAt, true);
        if (role == Constants.CLIENT_ROLE_BROADCASTER) {
            engine.startPreview();
            previewStarted = true;
        }
        LogUtil.log(TAG, "joinChannel result:" + joined);
        return joined;
    }

    /**
     * Sends four extension properties in sequence: license check, face model creation, face
     * detection enable and effect handle creation. Each JSON step has its own catch, so a failed
     * step is logged and the later steps still run.
     */
    private void initEffect() {
        // Initialize license
        String licensePath = SenseBeautyCache.Companion.getInstance().getSenseMeCachePath();
        // Falls back to a license under the app's external files directory when the cache gives no
        // path.
        if (TextUtils.isEmpty(licensePath)) {
            licensePath = new File(GlobalHolder.getContext().getExternalFilesDir(null), "Resource/license/SenseME.lic").getPath();
        }
        try {
            JSONObject json = new JSONObject();
            json.put("license_path", licensePath);
            setEffectProperty("st_mobile_check_activecode", json.toString());
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        // Initialize face model
        try {
            File faceModel = new File(GlobalHolder.getContext().getExternalFilesDir(null), "Resource/models/M_SenseME_Face_Video_Template_p_4.0.0.model");
            JSONObject json = new JSONObject();
            json.put("model_path", faceModel.getPath());
            json.put("config", 0xff);
            setEffectProperty("st_mobile_human_action_create", json.toString());
            Logger2.getInstance().debug("测试AV","model-path："+faceModel.getPath());
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        // Enable face detection
        try {
            JSONObject json = new JSONObject();
            json.put("enable", true);
            setEffectProperty("st_mobile_human_action_detect_enable", json.toString());
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        // Sent last with an empty JSON object, after the license, model and detection steps.
        setEffectProperty("st_mobile_effect_create_handle", new JSONObject().toString());


    }

    /**
     * Calls initEngine whenever the field is null, so callers get false only when the manager
     * still has no Ex engine afterwards.
     */
    private boolean ensureEngine() {
        if (engine == null) {
            initEngine();
        }
        return engine != null;
    }

    /**
     * Clearing joined before leaving makes a second call return early instead of leaving twice.
     */
    private void leaveChannelIfJoined(RtcEngineEx rtcEngine) {
        if (!joined) {
            return;
        }
        joined = false;
        try {
            rtcEngine.leaveChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on the video module, local capture and the outgoing video stream, then configures the
     * encoder and starts the preview; unlike joinChannelInternal, this does not set
     * previewStarted.
     */
    private void enableVideoOnEngine(RtcEngineEx rtcEngine) {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.enableVideo();
        rtcEngine.enableLocalVideo(true);
        rtcEngine.muteLocalVideoStream(false);
        startPreviewWithConfig();
    }

    /**
     * setClientRole always asks for broadcaster, and the media options come from
     * buildChannelOptions for the captured role. Audio is muted when publishMic is false. Video is
     * muted unless the role is broadcaster and publishCamera is true, so a non-broadcaster role
     * with publishCamera true still mutes video.
     */
    private void updateBroadcasterRole(RtcEngineEx rtcEngine, int role, boolean publishMic, boolean publishCamera, RoleResultCallback callback) {
        if (rtcEngine == null || !broadcasting.get()) {
            return;
        }
        int clientRoleResult = rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        int updateResult = rtcEngine.updateChannelMediaOptions(buildChannelOptions(role));
        rtcEngine.muteLocalAudioStream(!publishMic);
        rtcEngine.muteLocalVideoStream(role != Constants.CLIENT_ROLE_BROADCASTER || !publishCamera);
        LogUtil.log(TAG, "ensureP2pBroadcaster-->roleCode:" + clientRoleResult + ",optionsCode:" + updateResult);
        if (callback != null) {
            callback.onResult(clientRoleResult, updateResult);
        }
    }

    /**
     * Posted-path wrapper that drops the boolean result, since joinChannel has already returned
     * true.
     */
    private void joinChannelOnEngine(String token, String channelId, int uid, int role, long startAt) {
        joinChannelInternal(token, channelId, uid, role, startAt);
    }

    /**
     * initEffect runs first so the license, model and handle exist before any parameter is sent.
     * Saved strengths are replayed, then each style with its group id mapped through mapErrorCode,
     * then the filter path, then makeup. The last three groups each have their own catch, so a
     * null config, style list, filter item or makeup item is skipped silently without stopping the
     * rest.
     */
    private void applyBeautyConfig() {
        initEffect();
        for (BeautyParamItem paramItem : BeautyInfoDepository.Companion.getInstance().getBeautyItems()) {
            setBeautyStrength(paramItem.getBeauty_type(), paramItem.getValue());
        }
        BeautyConfig beautyConfig = BeautyConfigDepository.Companion.getInstance().getBeautyConfig();
        try {
            List<StyleBean> styles = beautyConfig.getAllStyles();
            if (styles != null && styles.size() != 0) {
                for (StyleBean style : styles) {
                    setBeautyStyle(AgoraManager.getInstance().mapErrorCode(style.getGroup_id()), style.getCachePath(), style.getStrength());
                }
            }
        } catch (Exception ignored) {
        }
        try {
            setBeautyFilterPath(beautyConfig.getFilterItem().getCachePath());
        } catch (Exception ignored) {
        }
        try {
            MakeupsItem makeupItem = beautyConfig.getMakesUpItem();
            setBeautyStyle(410, makeupItem.getCachePath(), makeupItem.getStrength());
        } catch (Exception ignored) {
        }
    }
}
