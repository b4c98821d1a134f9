/*
 * Wraps one Agora RTC engine behind a lazily created singleton and sends most engine calls to a
 * single background HandlerThread. Public async methods hand a lambda to postToWorker. It runs the
 * lambda at once when already on that thread and queues it otherwise, so calls queued from one
 * thread reach the engine in the order they were made. Async calls nested inside worker code run
 * inline. The static save methods copy server-sent encoding settings into the app's key-value
 * store. A call goes through initEngine or initCallMode to choose audio and video, then startCall
 * to join and set publishing from the join result, then endCall to stop pushing and leave. The
 * engine, clientRole and callMediaType fields are shared across threads, and of these only the
 * engine reference is volatile.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IMediaExtensionObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import io.agora.rte.extension.sensetime.ExtensionManager;

import java.lang.ref.WeakReference;

import agora.AgoraConfig;
import agora.GlobalHolder;

import beauty.BeautyPopup;

import capture.CaptureSizeHelper;


import effect.EffectOptions;

import app.log.Logger2;

import rtc.RtcEventListener;

import app.rtc.RtcSessionManager;

import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.agora.AgoraEngine;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;
import yx.glo.pala.data.bean.http.room.RtcConfigListBean;

/**
 * 音视频工具类
 */
public class AgoraManager implements IMediaExtensionObserver {

    /**
     * Chooses between queuing work on the worker and calling the engine directly on the caller's
     * thread. In this class it is read only by joinCall and updateChannelOptions. Being volatile,
     * a change made on one thread is seen by the next call on any thread.
     */
    public static volatile boolean asyncDispatch = true;
    /**
     * Volatile so that the double-checked locking in getInstance never publishes the reference
     * before the constructor's writes are visible to other threads.
     */
    private static volatile AgoraManager instance;
    public enum LIVE_OBSERVERKEY {
        LIVEFRAGMENT
    }
    /**
     * Created by setupEngine and never set back to null in this class. It is volatile because both
     * the worker and callers' threads read it. joinChannelInternal copies it to a local so that
     * its check and its use see the same reference.
     */
    private volatile AgoraEngine engine;
    private final Handler workerHandler;
    /**
     * The single worker thread behind workerHandler. All queued engine work runs on it in FIFO
     * order.
     */
    private final HandlerThread workerThread = new HandlerThread("agora-worker");
    /**
     * Media type of the current or last call. initEngine and startCall set it, and endCall resets
     * it to NONE.
     */
    CallMediaType callMediaType;
    private View previewView;

    /**
     * Last role applied through setClientRole. A value of -1 means no role has been set since
     * construction or since the last endCall.
     */
    int clientRole = -1;

    public enum CallType {
        NONE,
        //一对一连麦
        P2P,
        //多人房交友
        PARTY,
        //预览
        PREVIEW,
        //任务匹配
        MISSION_MATCH
    }
    /**
     * The thread must be started before getLooper, because getLooper returns null for a thread
     * that has not started. initEngine(NONE, null) then builds the engine with audio and video
     * off. Its setLocalVideoEnabledAsync(false) is always queued, since the constructor never runs
     * on the worker it has just created.
     */
    private AgoraManager() {
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        initEngine(CallMediaType.NONE, null);
    }

    /**
     * The four IMediaExtensionObserver callbacks below ignore every extension start, stop, event
     * and error report.
     */
    @Override
    public void onStarted(String provider, String extension) {

    }

    @Override
    public void onStopped(String provider, String extension) {

    }

    @Override
    public void onEvent(String provider, String extension, String key, String value) {

    }

    @Override
    public void onError(String provider, String extension, int error, String message) {

    }

    public enum CallMediaType {
        NONE, VIDEO, AUDIO,MISSION_PREVIEW
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check
     * inside the lock stops two racing threads from each building a manager, an engine and a
     * worker thread.
     */
    public static AgoraManager getInstance() {
        if (instance == null) {
            synchronized (AgoraManager.class) {
                if (instance == null) {
                    instance = new AgoraManager();
                }
            }
        }
        return instance;
    }
    /**
     * Lets callers test for the singleton without creating it, which would also start the worker
     * thread and build the engine.
     */
    public static boolean hasInstance() {
        return instance != null;
    }

    ArrayMap<Integer, WeakReference<Object>> weakObservers = new ArrayMap<>();

    /**
     * Does nothing while engine is null. Otherwise removal is delegated to the engine's listener
     * list.
     */
    public void removeRtcHandler(RtcEventListener listener) {
        Logger2.getInstance().log("音视频", "removeRtcHandler()");
        if (null != engine) {
            engine.removeEventListener(listener);
        }
    }

    /**
     * Builds the engine only when the field is null and reuses it afterwards, but applies the app
     * id config on every call. Audio is enabled when either flag is set, so MISSION_PREVIEW (audio
     * false, video true) still enables audio, and with both flags false audio is left as it was.
     * enableVideo is called only when videoEnable is true. Local video is switched on or off
     * through the worker in both cases.
     */
    void setupEngine(boolean audioEnable, boolean videoEnable, RtcConfig config) {
        Logger2.log("测试视频房", "videoEnable:" + videoEnable);
        if (engine == null) {
            engine = new AgoraEngine(LoveClubApplication.getApplication(), AgoraConfig.INSTANCE.getAgoraAppid());
        }
        engine.applyConfig(AgoraConfig.INSTANCE.getAgoraAppid());
        if (audioEnable || videoEnable) {
                engine.getRtcEngine().enableAudio();
                engine.getRtcEngine().enableLocalAudio(true);
        }
        if (videoEnable) {
            engine.getRtcEngine().enableVideo();
            setLocalVideoEnabledAsync(true);
        } else {
            setLocalVideoEnabledAsync(false);
        }
    }

    /**
     * Ignores a null view. Otherwise it binds the given uid to the view in hidden render mode,
     * which fills the view and crops the overflow. The engine call is queued on the worker.
     */
    public static void setupRemoteView(int uid, TextureView mRemoteView) {
        if (mRemoteView == null) {
            return;
        }
        getInstance().setupRemoteVideoAsync(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    /**
     * Stores audience-side encoding settings, and a null bean writes nothing. The default block is
     * written only when default_cfg exists with a non-zero bitrate; otherwise the stored values
     * stay as they were. When small_cfg is missing or its bitrate is 0, all four small keys are
     * overwritten with 0. For example, small_cfg with bitrate 0 and frame rate 15 stores 0 for all
     * four. The ENCODE_RATE keys hold the frame rate.
     */
    public static void saveLiveRoomConfig(RtcConfigListBean rtcConfigListBean) {
        if (rtcConfigListBean != null) {
            if (rtcConfigListBean.getDefault_cfg() != null&& rtcConfigListBean.getDefault_cfg().getBitrate() != 0) {
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_ENCODE_RATE", rtcConfigListBean.getDefault_cfg().getFrame_rate());
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_BITRATE", rtcConfigListBean.getDefault_cfg().getBitrate());
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_PX_WIDTH", rtcConfigListBean.getDefault_cfg().getPx_width());
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_PX_HEIGHT", rtcConfigListBean.getDefault_cfg().getPx_height());
                Logger2.getInstance().log("测试分辨率-设置观众-默认配置", "帧率：" + rtcConfigListBean.getDefault_cfg().getFrame_rate() + "  码率：" + rtcConfigListBean.getDefault_cfg().getBitrate() + "  宽：" + rtcConfigListBean.getDefault_cfg().getPx_width() + "  高：" + rtcConfigListBean.getDefault_cfg().getPx_height());
            }
            if (rtcConfigListBean.getSmall_cfg() != null && rtcConfigListBean.getSmall_cfg().getBitrate() != 0) {
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_ENCODE_RATE_SMALL", rtcConfigListBean.getSmall_cfg().getFrame_rate());
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_BITRATE_SMALL", rtcConfigListBean.getSmall_cfg().getBitrate());
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_PX_WIDTH_SMALL", rtcConfigListBean.getSmall_cfg().getPx_width());
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_PX_HEIGHT_SMALL", rtcConfigListBean.getSmall_cfg().getPx_height());
                Logger2.getInstance().log("测试分辨率-设置观众-小流配置", "帧率：" + rtcConfigListBean.getSmall_cfg().getFrame_rate() + "  码率：" + rtcConfigListBean.getSmall_cfg().getBitrate() + "  宽：" + rtcConfigListBean.getSmall_cfg().getPx_width() + "  高：" + rtcConfigListBean.getSmall_cfg().getPx_height());
            } else {
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_ENCODE_RATE_SMALL", 0);
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_BITRATE_SMALL", 0);
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_PX_WIDTH_SMALL", 0);
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_ROOM_PX_HEIGHT_SMALL", 0);
                Logger2.getInstance().log("测试分辨率-设置观众-小流配置", "清空小流配置" );
            }
        }
    }
    /**
     *
     * @param mode  视频模式
     */
    public void initEngine(CallMediaType mode, RtcConfig config) {
        // callMediaType is stored first, and then the mode is mapped to setupEngine's flags. NONE
        // gives (false, false), VIDEO gives (true, true), AUDIO gives (true, false) and
        // MISSION_PREVIEW gives (false, true).
        callMediaType = mode;
        switch (mode) {
            case NONE:
                setupEngine(false, false, config);
                break;
            case VIDEO:
                setupEngine(true, true, config);
                break;
            case AUDIO:
                setupEngine(true, false, config);
                break;
            case MISSION_PREVIEW:
                setupEngine(false, true, config);
                break;
        }
    }

    /**
     * Stores broadcaster-side settings under the LIVE_MASTER keys. Unlike saveLiveRoomConfig, it
     * writes default_cfg whenever it exists, whatever its bitrate.
     */
    public static void saveMasterConfig(RtcConfigListBean rtcConfigListBean) {
        if (rtcConfigListBean.getDefault_cfg() != null) {
            AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_ENCODE_RATE", rtcConfigListBean.getDefault_cfg().getFrame_rate());
            AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_BITRATE", rtcConfigListBean.getDefault_cfg().getBitrate());
            AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_PX_WIDTH", rtcConfigListBean.getDefault_cfg().getPx_width());
            AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_PX_HEIGHT", rtcConfigListBean.getDefault_cfg().getPx_height());
            Logger2.getInstance().log("测试分辨率-设置主播-默认配置", "帧率：" + rtcConfigListBean.getDefault_cfg().getFrame_rate() + "  码率：" + rtcConfigListBean.getDefault_cfg().getBitrate() + "  宽：" + rtcConfigListBean.getDefault_cfg().getPx_width() + "  高：" + rtcConfigListBean.getDefault_cfg().getPx_height());
        }

        // Exceptions from the small-stream block are printed and swallowed, so the PK block below
        // still runs. Here the small values are kept only when the frame rate is non-zero, not the
        // bitrate; otherwise all four are set to 0.
        try {
            if (rtcConfigListBean.getSmall_cfg() != null && rtcConfigListBean.getSmall_cfg().getFrame_rate() != 0) {
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_ENCODE_RATE_SMALL", rtcConfigListBean.getSmall_cfg().getFrame_rate());
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_BITRATE_SMALL", rtcConfigListBean.getSmall_cfg().getBitrate());
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_PX_WIDTH_SMALL", rtcConfigListBean.getSmall_cfg().getPx_width());
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_PX_HEIGHT_SMALL", rtcConfigListBean.getSmall_cfg().getPx_height());
                Logger2.getInstance().log("测试分辨率-设置主播-小流配置", "帧率：" + rtcConfigListBean.getSmall_cfg().getFrame_rate()+ "  码率：" + rtcConfigListBean.getSmall_cfg().getBitrate() + "  宽：" + rtcConfigListBean.getSmall_cfg().getPx_width() + "  高：" + rtcConfigListBean.getSmall_cfg().getPx_height());
            } else {
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_ENCODE_RATE_SMALL", 0);
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_BITRATE_SMALL", 0);
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_PX_WIDTH_SMALL", 0);
                AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_PX_HEIGHT_SMALL", 0);
                Logger2.getInstance().log("测试分辨率-setMasterVideoConfig-小流配置", "清空小流配置" );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // PK keys are written only when pk_cfg exists and are never cleared, so a missing pk_cfg
        // leaves the earlier PK values in place.
        if (rtcConfigListBean.getPk_cfg() != null) {
            AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_ENCODE_RATE_PK", rtcConfigListBean.getPk_cfg().getFrame_rate());
            AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_BITRATE_PK", rtcConfigListBean.getPk_cfg().getBitrate());
            AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_PX_WIDTH_PK", rtcConfigListBean.getPk_cfg().getPx_width());
            AppConfigManager.getInstance().getKvStore().putInt("LIVE_MASTER_PX_HEIGHT_PK", rtcConfigListBean.getPk_cfg().getPx_height());
        }
    }
    /**
     * Runs after a join, and any non-zero result returns before anything changes. A null media
     * type is handled as NONE. Push (local audio) and video publish are set per media type: AUDIO
     * turns push on and video off, and MISSION_PREVIEW does the reverse. Capture is turned off
     * only for CallType.NONE, so a null type turns it on. On the worker, as when called from
     * joinAndHandle, each async call below runs inline in the order written.
     */
    private void handleCallResult(int result, CallType type, CallMediaType mediaType) {
        if (result != 0) {
            return;
        }
        CallMediaType safeMediaType = mediaType == null ? CallMediaType.NONE : mediaType;
        switch (safeMediaType) {
            case NONE:
                setPushEnabledAsync(false);
                setVideoPublishAsync(false);
                break;
            case VIDEO:
                setVideoPublishAsync(true);
                setPushEnabledAsync(true);
                break;
            case AUDIO:
                setPushEnabledAsync(true);
                setVideoPublishAsync(false);
                break;
            case MISSION_PREVIEW:
                setPushEnabledAsync(false);
                setVideoPublishAsync(true);
                break;
        }
        if (type == CallType.NONE) {
            setCapturingAsync(false);
        }else {
            setCapturingAsync(true);
        }
    }

    /**
     * Translates codes 1 to 7 to 402, 405, 403, 404, 408, 407 and 406 in that order. Any other
     * value, including 0 and negatives, gives 410. For example, 5 returns 408.
     */
    public int mapErrorCode(int error) {
        if (error == 1) {
            return 402;
        }
        if (error == 2) {
            return 405;
        }
        if (error == 3) {
            return 403;
        }
        if (error == 4) {
            return 404;
        }
        if (error == 5) {
            return 408;
        }
        if (error == 6) {
            return 407;
        }
        if (error == 7) {
            return 406;
        }
        return 410;
    }
    /**
     * Synchronized, so concurrent endCall calls run one at a time. The callback is cleared
     * directly, but the push stop and the leave are queued when called off the worker. They then
     * run after this method returns, when clientRole and callMediaType have already been reset.
     * The push-off request queued here comes after the one inside leaveChannelInternal.
     */
    public synchronized void endCall(CallType type) {
        if (engine == null) {
            return;
        }
        engine.setCallback(null);
        stopPushVideoStream();
        leaveChannel();
        clientRole = -1;
        setPushEnabledAsync(false);
        callMediaType = CallMediaType.NONE;
    }
    /**
     * Returns -1 without touching the engine when the config is null or the channel name is empty.
     * In direct mode it joins on the caller's thread and returns the engine's result. In queued
     * mode it returns 0 at once, which only means the join was queued. The join result is then
     * seen only by handleCallResult.
     */
    private int joinCall(final CallType type, final CallMediaType mediaType, RtcConfig rtcConfig) {
        if (null == rtcConfig) {
            return -1;
        }
        final String channel = rtcConfig.getChannel_name();
        final String token = rtcConfig.getToken();
        if (TextUtils.isEmpty(channel)) {
            return -1;
        }
        if (!asyncDispatch) {
            int result = joinChannelInternal(channel, token);
            handleCallResult(result, type, mediaType);
            return result;
        }
        postToWorker(() -> joinAndHandle(channel, token, type, mediaType));
        return 0;
    }

    /**
     * The volatile field is read once so the null check and the join use the same engine. The
     * local user's uid is passed as a decimal string.
     */
    private int joinChannelInternal(String channel, String token) {
        AgoraEngine localEngine = engine;
        if (localEngine == null) {
            return -1;
        }
        return localEngine.joinChannel(String.valueOf(UserLoginInfo.getInstance().getUid()), channel, token);
    }

    /**
     * Worker-side body of a queued join. Joining and the publishing changes happen in one task, so
     * no other queued task runs between them.
     */
    private void joinAndHandle(String channel, String token, CallType type, CallMediaType mediaType)
            {
        int result = joinChannelInternal(channel, token);
        handleCallResult(result, type, mediaType);
    }

    // Runs inline when already on the worker thread, otherwise posts to it.
    private void postToWorker(Runnable runnable) {
        // Comparing loopers tells whether the current thread is the worker. Running inline there
        // means an async call made from worker code takes effect before its caller's next line,
        // not after tasks already queued.
        if (Looper.myLooper() == workerHandler.getLooper()) {
            runnable.run();
            return;
        }
        workerHandler.post(runnable);
    }

    /**
     * Returns quietly when there is no RtcEngine. The SDK result code is only logged.
     */
    private void setupRemoteVideo(VideoCanvas canvas) {
        RtcEngine engineRef = getRtcEngine();
        if (engineRef == null) {
            return;
        }
        int result = engineRef.setupRemoteVideo(canvas);
        Logger2.getInstance().log("测试4.0", "setupRemoteVideo:" + result);
    }

    /**
     * callMediaType is set before joinCall checks the channel, so it changes even when joinCall
     * returns -1 for an empty channel name. A null config returns -1 and leaves it unchanged.
     */
    public int startCall(CallType type, CallMediaType mediaType, RtcConfig rtcConfig) {
        if (null == rtcConfig) {
            return -1;
        }
        callMediaType = mediaType;
        return joinCall(type, mediaType, rtcConfig);
    }

    /**
     * Both the wrapper and its RtcEngine must exist before local video is stopped.
     */
    private void stopPushStream() {
        if (engine != null && engine.getRtcEngine() != null) {
            engine.stopLocalVideo();
        }
    }
    /**
     * Each call makes a fresh view and replaces the one kept in previewView.
     */
    private View createPreviewView(Context context) {
        previewView = TextureViewFactory.create();
        return previewView;
    }
    /**
     * Calls the SDK directly in this order: enable video, live-broadcasting profile, broadcaster
     * role, bind the canvas, start preview. The role goes straight to the SDK, so it skips both
     * the clientRole field and the P2P audience check in setClientRole.
     */
    private void setupLocalPreview(View view) {
        RtcEngine engine = getRtcEngine();
        if (engine == null) {
            return;
        }
        engine.enableVideo();
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        engine.setupLocalVideo(new VideoCanvas(view));
        engine.startPreview();
    }

    /**
     * Returns null for a null, destroyed or finishing activity. Otherwise it returns a popup built
     * with default EffectOptions and a null third argument.
     */
    public static BeautyPopup createBeautyPopup(Activity activity) {
        if (activity == null) return null;
        if (activity.isDestroyed() || activity.isFinishing()) {
            return null;
        }

        EffectOptions capturerConfiguration = new EffectOptions();
        return new BeautyPopup(
                activity,
                capturerConfiguration,
                null);
    }

    /**
     * Applies beauty on the engine when one exists.
     */
    private void startSession() {
        if (engine == null) {
            return;
        }
        engine.applyBeauty();
    }

    /**
     * Push here means local audio: the flag goes to engine.setLocalAudioEnabled.
     */
    private void setStreamPublish(boolean publish) {
        if (engine != null) {
            engine.setLocalAudioEnabled(publish);
        }
    }

    /**
     * While a P2P session is active, a request for the audience role is logged and dropped, and
     * the current role stays. Other roles apply whenever the engine exists. clientRole is updated
     * only when a role is actually applied.
     */
    private void setClientRole(int clientRole) {
        if (engine == null) {
            return;
        }
        if (clientRole == Constants.CLIENT_ROLE_AUDIENCE && RtcSessionManager.getInstance().isP2pSessionActive()) {
            Logger2.log("AgoraManager", "ignore audience role while P2P session is active");
            return;
        }
        this.clientRole = clientRole;
        engine.setClientRole(this.clientRole);
    }

    /**
     * Queues muteRemoteAudio, which checks for the engine when the task runs.
     */
    public void muteRemoteAudioAsync(int uid, boolean mute) {
        postToWorker(() -> muteRemoteAudio(uid, mute));
    }

    /**
     * The connection check runs on the caller's thread before anything is queued, and a null
     * connection or empty channel id is dropped silently. The same check guards the other
     * connection-based methods below.
     */
    public void muteRemoteAudioStreamEx(int uid, boolean mute, RtcConnection rtcConnection) {
        if (rtcConnection == null || TextUtils.isEmpty(rtcConnection.channelId)) {
            return;
        }
        postToWorker(() -> muteRemoteAudioEx(uid, mute, rtcConnection));
    }

    private void muteRemoteAudioEx(int uid, boolean mute, RtcConnection rtcConnection) {
        RtcEngineEx engineEx = getRtcEngine();
        if (engineEx == null) {
            return;
        }
        engineEx.muteRemoteAudioStreamEx(uid, mute, rtcConnection);
    }

    /**
     * Queues setRemoteAudioMute, which makes the same engine call as muteRemoteAudioAsync.
     */
    public void muteRemoteAudioStream(int uid, boolean mute) {
        postToWorker(() -> setRemoteAudioMute(uid, mute));
    }

    /**
     * Leaves the extra channel identified by the connection, with the leave queued on the worker.
     */
    public void closeChannelConnection(RtcConnection connection) {
        if (connection == null || TextUtils.isEmpty(connection.channelId)) {
            return;
        }
        postToWorker(() -> closeConnection(connection));
    }

    public RtcEngineEx getRtcEngineEx() {
        return engine.getRtcEngine();
    }

    private void closeConnection(RtcConnection connection) {
        if (engine == null) {
            return;
        }
        engine.leaveChannelEx(connection);
    }

    /**
     * Public access to the worker queue, following the same rule of running inline when already on
     * the worker.
     */
    public void postRunnable(Runnable runnable) {
        postToWorker(runnable);
    }

    /**
     * Always posts, even from the worker, so unlike postRunnable it never runs inline. A delay of
     * 0 still waits behind tasks already queued.
     */
    public void postDelayedRunnable(Runnable runnable, long delayMillis) {
        workerHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * channelId is passed to the engine separately from the connection, and the connection must
     * carry a non-empty channelId of its own.
     */
    public void addConnectionHandlerAsync(RtcConnection connectionInfo, String channelId, IRtcEngineEventHandler channelEventHandler) {
        if (connectionInfo == null || TextUtils.isEmpty(connectionInfo.channelId)) {
            return;
        }
        postToWorker(() -> addConnectionHandler(connectionInfo, channelId, channelEventHandler));
    }

    private void addConnectionHandler(RtcConnection connectionInfo, String channelId, IRtcEngineEventHandler channelEventHandler) {
        if (engine == null) {
            return;
        }
        engine.joinChannelEx(connectionInfo, channelId, channelEventHandler);
    }

    /**
     * On the worker the three async calls run inline, so capture, push and video publish are all
     * off before the engine leaves the channel.
     */
    private void leaveChannelInternal() {
        setCapturingAsync(false);
        setPushEnabledAsync(false);
        setVideoPublishAsync(false);
        if (null != engine) {
            engine.leaveChannel();
        }
    }

    /**
     * Always returns 0. The leave itself is queued, so this value says nothing about whether it
     * succeeded.
     */
    public int leaveChannel() {
        Logger2.getInstance().log("音视频", "leaveChannel()");
        postToWorker(this::leaveChannelInternal);
        return 0;
    }


    /**
     * Same guard and queuing as muteRemoteAudioStreamEx, but for the remote video stream.
     */
    public void muteRemoteVideoStreamEx(int uid, boolean mute, RtcConnection rtcConnection) {
        if (rtcConnection == null || TextUtils.isEmpty(rtcConnection.channelId)) {
            return;
        }
        postToWorker(() -> muteRemoteVideoEx(uid, mute, rtcConnection));
    }

    private void muteRemoteVideoEx(int uid, boolean mute, RtcConnection rtcConnection) {
        RtcEngineEx engineEx = getRtcEngine();
        if (engineEx == null) {
            return;
        }
        engineEx.muteRemoteVideoStreamEx(uid, mute, rtcConnection);
    }

    /**
     * Each public async method from here on queues a private counterpart, which checks for the
     * engine when the task runs, not when it was queued.
     */
    public void setCapturingAsync(boolean capturing) {
        postToWorker(() -> setCapturing(capturing));
    }

    private void setCapturing(boolean capturing) {
        if (engine == null) {
            return;
        }
        engine.setCapturing(capturing);
    }

    public void setLocalVideoEnabledAsync(boolean enabled) {
        postToWorker(() -> setLocalVideoEnabled(enabled));
    }

    private void setLocalVideoEnabled(boolean enabled) {
        if (engine == null) {
            return;
        }
        engine.enableLocalVideo(enabled);
    }

    public void setLocalAudioEnabledAsync(boolean enabled) {
        postToWorker(() -> setLocalAudioEnabled(enabled));
    }

    /**
     * Uses applyLocalAudioEnabled, a different engine method from the setLocalAudioEnabled that
     * push uses.
     */
    private void setLocalAudioEnabled(boolean enabled) {
        if (engine == null) {
            return;
        }
        engine.applyLocalAudioEnabled(enabled);
    }

    /**
     * Queues the tag to be sent to the engine through sendMessage, the same call
     * unregisterInspectCallback makes with a key.
     */
    public void setEngineTagAsync(String tag) {
        postToWorker(() -> setEngineTag(tag));
    }

    /**
     * Queues engine.disposeEngine on the worker.
     */
    public void disposeEngineAsync() {
        postToWorker(this::disposeEngine);
    }

    private void disposeEngine() {
        if (engine == null) {
            return;
        }
        engine.disposeEngine();
    }

    private void setEngineTag(String tag) {
        if (engine == null) {
            return;
        }
        engine.sendMessage(tag);
    }

    /**
     * Joins dstChannelName through the connection with the given mute flags and destination uid,
     * queued on the worker.
     */
    public void startChannelRelayAsync(RtcConnection rtcConnection, String dstChannelName, boolean muteAudio, boolean muteVideo, int dstUid, IRtcEngineEventHandler iRtcEngineEventHandler) {
        if (rtcConnection == null || TextUtils.isEmpty(rtcConnection.channelId)) {
            return;
        }
        postToWorker(() -> startChannelRelay(rtcConnection, dstChannelName, muteAudio, muteVideo, dstUid, iRtcEngineEventHandler));
    }

    private void startChannelRelay(RtcConnection rtcConnection, String dstChannelName, boolean muteAudio, boolean muteVideo, int dstUid, IRtcEngineEventHandler iRtcEngineEventHandler) {
        if (engine == null) {
            return;
        }
        engine.joinChannelExWithOptions(rtcConnection, dstChannelName, muteAudio, muteVideo, dstUid, iRtcEngineEventHandler);
    }

    /**
     * Push toggles local audio through setStreamPublish.
     */
    public void setPushEnabledAsync(boolean enabled) {
        postToWorker(() -> setStreamPublish(enabled));
    }

    /**
     * When the engine is missing, the request is only logged and is not retried later.
     */
    private void setContentInspect(boolean enabled, int motionMask, String hbInfo) {
        if (engine != null) {
            engine.enableContentInspect(enabled, motionMask, hbInfo);
        } else {
            Logger2.log("测试截图上报", "enableContentInspect 跳过：mAgoraEngine 为空，enable:" + enabled);
        }
    }

    public void setContentInspectAsync(boolean enabled, int motionMask, String hbInfo) {
        postToWorker(() -> setContentInspect(enabled, motionMask, hbInfo));
    }

    /**
     * Enabling first turns on the SenseTime effect extension and applies beauty, then enables
     * local video. Disabling only turns local video off and leaves the extension as it is.
     */
    private void setVideoPublish(boolean enabled) {
        if (engine != null) {
            if (enabled) {
                setExtensionEnabled(GlobalHolder.getContext(), true);
                engine.applyBeauty();
            }
            engine.setLocalVideoEnabled(enabled);
        }
    }

    public void setVideoPublishAsync(boolean enabled) {
        postToWorker(() -> setVideoPublish(enabled));
    }

    /**
     * Publishing of the local video for a call, queued on the worker like the other publish
     * changes.
     */
    public void setVideoPublishing(boolean enabled) {
        setVideoPublishAsync(enabled);
    }

    /**
     * Sets the engine up for a call of the given media type.
     */
    public void initCallMode(CallMediaType mode, RtcConfig config) {
        // initEngine runs on the caller's thread. The config reaches the engine only when both the
        // engine and the config are non-null.
        initEngine(mode, config);
        if (engine != null && config != null) {
            engine.setRtcConfig(config);
        }
    }

    /**
     * Calls disableHumanAction on the engine, and the engine itself stays alive.
     */
    private void stopEngine() {
        if (engine != null) {
            engine.disableHumanAction();
        }
    }

    public void stopEngineAsync() {
        postToWorker(this::stopEngine);
    }

    /**
     * Runs on the caller's thread, not the worker, and passes the flag to updateVideoEncoder.
     */
    public void setAudioCaptureEnabled(boolean enabled) {
        if (engine != null) {
            engine.updateVideoEncoder(enabled);
        }
    }

    /**
     * Forwards the flag to engine.setAudioEnabled when the task runs.
     */
    private void setEngineOption(boolean enabled) {
        if (engine != null) {
            engine.setAudioEnabled(enabled);
        }
    }

    public void setAudioEnabled(boolean enabled) {
        // The flag is forwarded as it is: true unmutes the local audio stream, false mutes it.
        postToWorker(() -> setEngineOption(enabled));
    }

    public void startSessionAsync() {
        postToWorker(this::startSession);
    }


    /**
     * Only queues the role change; the P2P audience rule is applied in setClientRole.
     */
    public void setClientRoleAsync(int clientRole) {
        postToWorker(() -> setClientRole(clientRole));
    }

    /**
     * Logs, then queues the local preview setup.
     */
    public void setupLocalPreviewAsync(View view) {
        Logger2.getInstance().log("测试AV", "setNewBeauty()");
        postToWorker(() -> setupLocalPreview(view));
    }

    public void startPreviewAsync() {
        postToWorker(this::startPreview);
    }

    /**
     * Starts preview without binding a canvas, whereas setupLocalPreview does both.
     */
    private void startPreview() {
        RtcEngine engineRef = getRtcEngine();
        if (engineRef == null) {
            return;
        }
        engineRef.startPreview();
    }

    public void stopPreviewAsync() {
        postToWorker(this::stopPreview);
    }

    private void stopPreview() {
        RtcEngine engineRef = getRtcEngine();
        if (engineRef == null) {
            return;
        }
        engineRef.stopPreview();
    }

    /**
     * 开始推流
     */
    public void startVideoStream() {
        // Requires both the wrapper and its RtcEngine. The encoder update runs at once on this
        // thread with the live room's audio capture flag. The broadcaster role and video publish
        // are queued, role first.
        if (engine != null && engine.getRtcEngine() != null) {
            Logger2.getInstance().log("音视频", "startVideoStream()");
            getInstance().getEngine().updateVideoEncoder(LiveRoomManager.getInstance().isAudioCaptureEnabled());
            getInstance().setClientRoleAsync(Constants.CLIENT_ROLE_BROADCASTER);
            setVideoPublishAsync(true);
        }
    }

    /**
     * Each call builds a new view and replaces previewView.
     */
    public static View getLocalView() {
        return getInstance().createPreviewView(GlobalHolder.getContext());
    }

    /**
     * The view is added to parent on the caller's thread, which Android requires to be the thread
     * that owns that view hierarchy. The engine setup is queued, so the view is returned before
     * preview starts.
     */
    public View createLocalPreview(ViewGroup parent) {
        TextureView textureView = TextureViewFactory.create();
        parent.addView(textureView);
        postToWorker(() -> startLocalPreview(textureView));
        return textureView;
    }

    /**
     * Like createLocalPreview, but on the worker only the beauty settings are applied again before
     * the canvas is bound.
     */
    public View restartLocalPreview(ViewGroup parent) {
        TextureView textureView = TextureViewFactory.create();
        parent.addView(textureView);
        postToWorker(() -> restartPreview(textureView));
        return textureView;
    }

    /**
     * On the worker, enableBeauty, startSessionAsync and setupLocalPreviewAsync all run inline in
     * the order written. Capture and encoder use the front camera, one size from CaptureSizeHelper
     * and 15 fps.
     */
    private void startLocalPreview(TextureView textureView) {
        if (engine == null || engine.getRtcEngine() == null) {
            return;
        }
        enableBeauty(GlobalHolder.getContext(),true);
        startSessionAsync();
        // The same width and height feed both the camera format and the encoder dimensions. For
        // example, a size of 720 by 1280 is used for both.
        CaptureSizeHelper.Size dimensions = CaptureSizeHelper.getSize(GlobalHolder.getContext());
        int width = dimensions.getWidth();
        int height = dimensions.getHeight();
        engine.getRtcEngine().setCameraCapturerConfiguration(new CameraCapturerConfiguration(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT, new CameraCapturerConfiguration.CaptureFormat(width, height, 15)));
        // Called before setVideoEncoderConfiguration below, so the explicit configuration is the
        // last one set here.
        engine.updateVideoEncoder(false);
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration();
        configuration.dimensions = new VideoEncoderConfiguration.VideoDimensions(width, height);
        configuration.frameRate = 15;
        // Auto mirror mode leaves the mirroring decision to the SDK.
        configuration.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_AUTO;
        configuration.bitrate = 0;
        engine.getRtcEngine().setVideoEncoderConfiguration(configuration);
        setupLocalPreviewAsync(textureView);
    }

    private void restartPreview(TextureView textureView) {
        if (engine == null) {
            return;
        }
        // The beauty handles already exist, so only the beauty settings are applied again. On the
        // worker the canvas setup below runs inline right after.
        engine.applyBeautyOnly();
        setupLocalPreviewAsync(textureView);
    }

    public void setVideoPlayTypeAsync(AgoraEngine.VideoPlayType videoPlayType) {
        postToWorker(() -> setVideoPlayType(videoPlayType));
    }

    /**
     * The encoder choice depends on whether the local user hosts the live room, read when the task
     * runs.
     */
    private void setVideoPlayType(AgoraEngine.VideoPlayType videoPlayType) {
        if (engine != null) {
            engine.applyVideoEncoder(videoPlayType, LiveRoomManager.getInstance().isSelfHost());
        }
    }
    public void stopVideoCaptureAsync() {
        postToWorker(this::stopVideoCapture);
    }

    /**
     * Forwards to engine.switchCamera when the engine exists.
     */
    private void stopVideoCapture() {
        if (engine != null) {
            engine.switchCamera();
        }
    }
    /**
     * Queues stopPushStream, which stops local video only when both the engine and its RtcEngine
     * exist.
     */
    public void stopPushVideoStream() {
        Logger2.getInstance().log("音视频", "stopPushVideoStream()");
        postToWorker(this::stopPushStream);
    }
    /**
     * Queued on the worker. mContext is handed to the extension manager's initialize.
     */
    public void enableBeauty(Context mContext,boolean enable) {
        postToWorker(()->enableExtension2(mContext,enable));

    }
    private void enableExtension2(Context mContext, boolean enable) {
        setExtensionEnabled(mContext, enable);
    }
    /**
     * Does nothing without an RtcEngine. The extension manager is initialized on every call,
     * before the SenseTime Effect extension is turned on or off. The SDK result is logged at error
     * level whatever its value.
     */
    private void setExtensionEnabled(Context mContext, boolean enable) {
        if(getRtcEngine() == null)
            return;
        ExtensionManager.getInstance(getRtcEngine()).initialize(mContext);
        Log.e("测试AV", "enableExtension,result :  " + getRtcEngine().enableExtension("SenseTime", "Effect", enable));

    }

    private void updateMediaOptions(ChannelMediaOptions options) {
        RtcEngine engineRef = getRtcEngine();
        if (engineRef == null) {
            return;
        }
        engineRef.updateChannelMediaOptions(options);
    }

    /**
     * A null options object is ignored. In queued mode the update runs on the worker. In direct
     * mode it goes to the SDK on the caller's thread.
     */
    public void updateChannelOptions(ChannelMediaOptions options) {
        if (options == null) {
            return;
        }
        if (asyncDispatch) {
            postToWorker(() -> updateMediaOptions(options));
            return;
        }
        RtcEngine engineRef = getRtcEngine();
        if (engineRef == null) {
            return;
        }
        engineRef.updateChannelMediaOptions(options);
    }

    /**
     * Does nothing while the engine is null, so a listener added at that point is not kept.
     */
    public void addRtcHandler(RtcEventListener listener) {
        Logger2.getInstance().log("音视频", "addRtcHandler()");
        if (null != engine) {
            engine.addEventListener(listener);
        }
    }

    /**
     * Queued on the worker like the other engine changes.
     */
    public void refreshContentInspect() {
        postToWorker(() -> {
            if (engine != null) {
                engine.refreshContentInspect();
            }
        });
    }

    /**
     * Queues restoreMuteState on the engine.
     */
    public void resetEngineAsync() {
        postToWorker(this::resetEngine);
    }

    /**
     * Returns the field as it is, which may be null.
     */
    public AgoraEngine getEngine() {
        return engine;
    }

    private void resetEngine() {
        if (engine != null) {
            engine.restoreMuteState();
        }
    }

    /**
     * Null-safe accessor: returns null when there is no wrapper, otherwise the wrapper's SDK
     * engine.
     */
    public RtcEngineEx getRtcEngine() {
        if (engine == null) {
            return null;
        }
        return engine.getRtcEngine();
    }

    /**
     * Makes the same engine call as muteRemoteAudio below.
     */
    private void setRemoteAudioMute(int uid, boolean mute) {
        if (engine != null) {
            engine.muteRemoteAudio(uid, mute);
        }
    }

    private void muteRemoteAudio(int uid, boolean mute) {
        if (engine != null) {
            engine.muteRemoteAudio(uid, mute);
        }
    }

    /**
     * The parameters go straight to the SDK's volume indication call.
     */
    private void enableVolumeIndication(int interval, int smooth, boolean reportVad) {
        RtcEngine engineRef = getRtcEngine();
        if (engineRef == null) {
            return;
        }
        engineRef.enableAudioVolumeIndication(interval, smooth, reportVad);
    }

    public void enableVolumeIndicationAsync(int interval, int smooth, boolean reportVad) {
        postToWorker(() -> enableVolumeIndication(interval, smooth, reportVad));
    }

    /**
     * Registers the callback with the engine under the given key.
     */
    private void setEngineListener(String key, AgoraEngine.InspectCallback inspectCallback) {
        if (engine != null) {
            engine.sendMessageWithCallback(key, inspectCallback);
        }
    }

    public void setEngineListenerAsync(String key, AgoraEngine.InspectCallback inspectCallback) {
        postToWorker(() -> setEngineListener(key, inspectCallback));
    }

    /**
     * Drops the callback registered under this key; queued on the worker after any pending
     * registration, so a register followed by an unregister leaves none.
     */
    public void unregisterInspectCallback(String key) {
        postToWorker(() -> {
            if (engine != null) {
                engine.sendMessage(key);
            }
        });
    }

    /**
     * Queues the remote canvas binding. setupRemoteView is the static entry point that builds the
     * canvas.
     */
    public void setupRemoteVideoAsync(VideoCanvas renderer) {
        postToWorker(() -> setupRemoteVideo(renderer));
    }
}
