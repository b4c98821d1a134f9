package im.zego.zegoexpress.internal;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceType;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoCameraExposureMode;
import im.zego.zegoexpress.constants.ZegoCameraFocusMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoElectronicEffectsMode;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoOrientationMode;
import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoResourceType;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoVideoStreamType;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCrossAppInfo;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoMixerOutput;
import im.zego.zegoexpress.entity.ZegoMixerOutputVideoConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoReverbAdvancedParam;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoReverbParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public class ZegoExpressEngineInternalImpl extends ZegoExpressEngine {

    /**
     * Written only under the class lock, and volatile so that getEngine sees the latest value
     * without taking the lock.
     */
    private static volatile ZegoExpressEngine engine = null;
    private static volatile boolean hasSoLoaded = false;
    /**
     * Set only by setEngineConfig, and read on every report in printDebugInfoEx.
     */
    private static boolean enableDebugErrorAlways = false;

    public static Handler mUIHandler = null;
    public static IZegoEventHandler eventHandler = null;
    public static IZegoApiCalledEventHandler apiCalledEventHandler = null;
    public static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback = null;
    public static IZegoAudioMixingHandler iZegoAudioMixingHandler = null;
    public static IZegoAudioDataHandler iZegoAudioDataHandler = null;
    /**
     * Typed as Object here. The setters only ever store the matching handler interface.
     */
    public static Object mCustomVideoRenderHandler = null;
    public static Object mCustomVideoCaptureHandler = null;
    public static Object mCustomVideoProcessHandler = null;
    public static IZegoDataRecordEventHandler iZegoDataRecordEventHandler = null;
    public static IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = null;
    public static boolean isCustomVideoCapturing = false;
    /**
     * Replaced on each setEngineConfig call and never read back in this class.
     */
    private static ZegoEngineConfig mEngineConfig;

    /**
     * Result callbacks are keyed by the ID that each native call returns. Every put and clear in
     * this class holds the class lock, so these HashMaps are not touched concurrently from here. A
     * repeated key replaces the earlier callback.
     */
    public static HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback> sRoomSetExtraInfoHandler = new HashMap<>();
    public static HashMap<Integer, IZegoRoomLoginCallback> sRoomLoginResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoRoomLogoutCallback> sRoomLogoutResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new HashMap<>();
    public static HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new HashMap<>();
    public static HashMap<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarragetMssageHandler = new HashMap<>();
    public static HashMap<Integer, IZegoMixerStartCallback> sMixerStartResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoMixerStopCallback> sMixerStopResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBoradcastMssageHandler = new HashMap<>();
    public static HashMap<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new HashMap<>();
    public static HashMap<Integer, IZegoPublisherTakeSnapshotCallback> sPublisherTakeSnapshotResultHandler = new HashMap<>();
    /**
     * This map is keyed by stream ID, not by a native ID. A second snapshot of the same stream
     * before the first result arrives replaces the first callback.
     */
    public static HashMap<String, IZegoPlayerTakeSnapshotCallback> sPlayerTakeSnapshotResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoTestNetworkConnectivityCallback> sTestNetworkConnectivityHandler = new HashMap<>();
    public static HashMap<Integer, IZegoNetworkProbeResultCallback> sNetworkProbeResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoUploadLogResultCallback> sUploadLogResultHandler = new HashMap<>();

    static {
        // A load failure is logged, not thrown, so the class still initialises. ensureSoLoaded can
        // then try again through ZegoEngineConfig.soFullPath.
        try {
            System.loadLibrary("ZegoExpressEngine");
            hasSoLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("ZEGO", "load ZegoExpressSDK native library failed", e);
            hasSoLoaded = false;
        }
    }

    /**
     * Create the engine. Returns the existing instance if one was already created.
     *
     * @return The engine instance, or null if native initialization failed.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnvironment, ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                printDebugInfo(ZegoInnerModule.ENGINE, "createEngine", 0);
                return engine;
            }

            // The jar and the native library must report exactly the same version string. A
            // mismatch, like a null application, throws instead of returning null.
            if (!"2.19.0.21996".equals(getVersion())) {
                throw new RuntimeException("[ZEGO] The version of SDK jar and native shared library (.so) does not match!");
            }
            if (application == null) {
                throw new RuntimeException("[ZEGO] Android application context not set!");
            }

            // The scenario must be non-null, since its value() is read here. A non-zero result
            // leaves engine null and mUIHandler unset, so the next call tries again from the
            // start.
            int nRet = ZegoExpressEngineJniAPI.engineInitJni(appID, appSign, isTestEnvironment, scenario.value(), application);
            printDebugInfo(ZegoInnerModule.ENGINE, "createEngine", nRet);

            if (nRet != 0) {
                return null;
            }

            // The main-looper handler exists only while an engine does. onDebugError and toasts
            // posted from other threads depend on it.
            mUIHandler = new Handler(Looper.getMainLooper());

            // engine is assigned before the handler is installed, because setEventHandler stores
            // nothing while engine is null.
            engine = new ZegoExpressEngineInternalImpl();

            // The parameter shadows the static eventHandler field. The static field is set only
            // through setEventHandler.
            if (eventHandler != null) {
                engine.setEventHandler(eventHandler);
            }
            return engine;
        }
    }

    public static void setEngineConfig(ZegoEngineConfig engineConfig) {
        setEngineConfig(engineConfig, null);
    }

    /**
     * Can be called without an engine. A null config is replaced with a default one and leaves
     * enableDebugErrorAlways as it was. The config's logConfig must be non-null.
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig, Application application) {
        if (engineConfig != null) {
            if ( engineConfig.advancedConfig != null && engineConfig.advancedConfig.containsKey("enable_debug_error_always")) {
                String enableDebugErrorAlwaysStr = engineConfig.advancedConfig.get("enable_debug_error_always");
                if (enableDebugErrorAlwaysStr != null) {
                    // Any value other than the exact string "false" turns the flag on, so "true",
                    // "0" and "False" all enable it. A null value leaves the flag unchanged.
                    enableDebugErrorAlways = !enableDebugErrorAlwaysStr.equals("false");
                }
            }
        } else {
            engineConfig = new ZegoEngineConfig();
        }
        mEngineConfig = engineConfig;

        // Serialize the advanced config as "key=value;" pairs for the native layer
        String advanceConfig = "";
        if ( mEngineConfig.advancedConfig != null) {
            for (String key : mEngineConfig.advancedConfig.keySet()) {
                advanceConfig += key + "=" + mEngineConfig.advancedConfig.get(key) + ";";
            }
        }
        // The library at soFullPath has to be loaded before the JNI call below. Otherwise that
        // call would have no native implementation behind it.
        if ( !TextUtils.isEmpty(mEngineConfig.soFullPath)) {
            ensureSoLoaded(application, mEngineConfig.soFullPath);
        }
        ZegoExpressEngineJniAPI.setEngineInitConfigToJni(mEngineConfig, mEngineConfig.logConfig.logPath, mEngineConfig.logConfig.logSize, advanceConfig);
    }

    public static void setLogConfig(ZegoLogConfig logConfig) {
        // A null config falls back to the default log path and size.
        if (logConfig == null) {
            logConfig = new ZegoLogConfig();
        }
        ZegoExpressEngineJniAPI.setLogConfigToJni(logConfig.logPath, logConfig.logSize);
    }

    /**
     * This overload always passes false for the test environment, and engineProfile must be
     * non-null.
     */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile engineProfile, IZegoEventHandler eventHandler) {
        return ZegoExpressEngine.createEngine(engineProfile.appID, engineProfile.appSign, false, engineProfile.scenario, engineProfile.application, eventHandler);
    }

    /**
     * Destroys the engine instance.
     *
     * @param callback The callback for destroy engine.
     * @brief Destroy the engine.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int nRet = 0;
            if (engine != null) {
                // The callback is stored before release(), because release() never clears
                // iZegoDestroyCompletionCallback. The callback stays set while the asynchronous
                // native uninit runs.
                iZegoDestroyCompletionCallback = callback;
                ZegoExpressEngineInternalImpl internalEngine = (ZegoExpressEngineInternalImpl) engine;
                // release() drops every Java-side handler and sets engine and mUIHandler to null
                // before the native uninit starts. Events that arrive late therefore find no
                // handler to reach.
                internalEngine.release();

                nRet = ZegoExpressEngineJniAPI.engineUninitAsyncJni();
            } else {
                if (callback != null) {
                    callback.onDestroyCompletion();
                }
            }

            // Goes straight to the native printer with module 1, which is ZegoInnerModule.ENGINE.
            // The Java-side handlers are bypassed because release() has just cleared them.
            ZegoExpressEngineJniAPI.printDebugInfoJni(1, "destroyEngine", nRet);
        }
    }

    /**
     * Set the IZegoApiCalledEventHandler handle of the SDK.
     *
     * @param handler The callback to receive the error information when the API is called.
     * @brief Set the IZegoApiCalledEventHandler handle of the SDK.
     */
    public static void setApiCalledCallback(IZegoApiCalledEventHandler handler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            apiCalledEventHandler = handler;
        }
    }

    /**
     * Set the room mode.
     *
     * @param roomMode Room mode
     * @brief Set the room mode.
     */
    public static void setRoomMode(ZegoRoomMode roomMode) {
        // The room mode must be non-null.
        int nRet = ZegoExpressEngineJniAPI.setRoomModeJni(roomMode.value());

        printDebugInfo(ZegoInnerModule.ENGINE, "setRoomMode", nRet);
    }

    /**
     * Get the engine instance.
     *
     * @return The engine instance.
     * @brief Get the engine instance.
     */
    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /**
     * Get the version number of SDK.
     *
     * @return The version number of SDK.
     * @brief Get the version number of SDK.
     */
    public static String getVersion() {
        return ZegoExpressEngineJniAPI.getVersionJni();
    }

    /**
     * Notice log to ZegoLog
     *
     * @param tag The log tag
     * @param logContent The log content
     * @brief Notice log to ZegoLog
     */
    private static void logNotice(String tag, String logContent) {
        ZegoExpressEngineJniAPI.logNoticeJni(tag, logContent);
    }

    private static void onApiCalledResult(final int errorCode, final String funcName, final String logContent) {
        // Falls back to a fresh main-looper handler, so API results still reach the handler before
        // any engine exists and after destroyEngine.
        Handler uiHandler = mUIHandler == null ? new Handler(Looper.getMainLooper()) : mUIHandler;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The handler is read when the runnable runs on the main thread, not when it is
                // posted. A handler changed in between receives the event, and a null handler
                // drops it.
                if (apiCalledEventHandler != null) {
                    apiCalledEventHandler.onApiCalledResult(errorCode, funcName, logContent);
                }
            }
        });
    }

    public static void onDebugError(final int errorCode, final String funcName, final String logContent) {
        // With no engine, debug errors are dropped rather than queued.
        if (mUIHandler == null) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onDebugError(errorCode, funcName, logContent);
                }
            }
        });
    }

    public static void printDebugInfo(int module, String function, int errorCode) {
        printDebugInfoEx(module, function, errorCode, true);
    }

    /**
     * Reports an API result to the API-called handler, and to the debug error handler on failure
     * (or always, when enabled). Optionally shows the native debug message box.
     */
    public static void printDebugInfoEx(int module, String function, int errorCode, boolean needReport) {
        String logContent = ZegoExpressEngineJniAPI.printDebugInfoJni(module, function, errorCode);
        // The native printer returns an empty string when there is nothing to report, and then no
        // handler is notified and no message box is shown.
        if (logContent.equals("")) {
            return;
        }
        onApiCalledResult(errorCode, function, logContent);
        if (errorCode != 0 || enableDebugErrorAlways) {
            onDebugError(errorCode, function, logContent);
        }

        // Callers on per-frame data paths pass false. Those paths also call this only on a
        // non-zero result, so a failing frame never raises a message box.
        if(needReport){
            ZegoExpressEngineJniAPI.showDebugMessageBoxJni(errorCode, function, logContent);
        }
    }

    /**
     * Only called from destroyEngine, inside its class lock, so clearing these maps cannot race
     * with the put calls, which take the same lock. apiCalledEventHandler is left set, so it
     * survives a destroy and a later create.
     */
    private void release() {

        eventHandler = null;

        if (sRoomSetExtraInfoHandler != null) {
            sRoomSetExtraInfoHandler.clear();
        }

        if (sRoomLoginResultHandler != null) {
            sRoomLoginResultHandler.clear();
        }

        if (sRoomLogoutResultHandler != null) {
            sRoomLogoutResultHandler.clear();
        }

        if (sPublisherUpdateCDNURLHandler != null) {
            sPublisherUpdateCDNURLHandler.clear();
        }

        if (sPublisherUpdateStreamExtraInfoHandler != null) {
            sPublisherUpdateStreamExtraInfoHandler.clear();
        }

        if (sMixerStartResultHandler != null) {
            sMixerStartResultHandler.clear();
        }

        if (sMixerStopResultHandler != null) {
            sMixerStopResultHandler.clear();
        }

        if (sIMSendBoradcastMssageHandler != null) {
            sIMSendBoradcastMssageHandler.clear();
        }

        if (sIMSendCustomCommandHandler != null) {
            sIMSendCustomCommandHandler.clear();
        }

        if (sIMSendBarragetMssageHandler != null) {
            sIMSendBarragetMssageHandler.clear();
        }

        if (sPublisherTakeSnapshotResultHandler != null) {
            sPublisherTakeSnapshotResultHandler.clear();
        }

        if (sPlayerTakeSnapshotResultHandler != null) {
            sPlayerTakeSnapshotResultHandler.clear();
        }

        if (sTestNetworkConnectivityHandler != null) {
            sTestNetworkConnectivityHandler.clear();
        }
        if (sNetworkProbeResultHandler != null) {
            sNetworkProbeResultHandler.clear();
        }
        if (sUploadLogResultHandler != null) {
            sUploadLogResultHandler.clear();
        }

        iZegoAudioMixingHandler = null;
        iZegoAudioDataHandler = null;
        mCustomVideoRenderHandler = null;
        mCustomVideoCaptureHandler = null;
        mCustomVideoProcessHandler = null;
        iZegoDataRecordEventHandler = null;
        iZegoCustomAudioProcessHandler = null;
        // Once engine is null, setEventHandler ignores every call until the next createEngine.
        // onDebugError drops events because mUIHandler is null too.
        engine = null;
        mUIHandler = null;

        // Media players are destroyed last, after the engine reference has already been dropped.
        ZegoMediaPlayerInternalImpl.destroyAllMediaPlayer();
    }


    /**
     * Load library.
     * <p>
     * Loads the library at fullPath if given; otherwise falls back to libZegoExpressEngine.so.
     *
     * @param context Context
     * @return true for success, false for failure.
     * @brief Load library.
     */
    static boolean ensureSoLoaded(Context context, String fullPath) {
        if (!hasSoLoaded && !TextUtils.isEmpty(fullPath)) {
            // load library in fullPath
            try {
                // An exception at the explicit path returns false without trying the default file.
                // A plain false result falls through to the default load below.
                hasSoLoaded = ZegoLibraryLoadUtil.loadSpecialLibrary(fullPath, context);
            } catch (UnsatisfiedLinkError | Exception e) {
                Log.e("ZEGO", String.format("Load library %s failed", fullPath), e);
                return false;
            }
        }
        if (!hasSoLoaded) {
            // Only UnsatisfiedLinkError is caught here. Other exceptions from the default load
            // reach the caller.
            try {
                // default load library
                hasSoLoaded = ZegoLibraryLoadUtil.loadSoFile("libZegoExpressEngine.so", context);
            } catch (UnsatisfiedLinkError e) {
                Log.e("ZEGO", "Load library libZegoExpressEngine.so failed", e);
            }
        }
        return hasSoLoaded;
    }

    private static void setPlatformLanguage(int platformLanguage) {
        ZegoExpressEngineJniAPI.setPlatformLanguageJni(platformLanguage);
    }

    /**
     * Module IDs passed to the native debug printer. The values are not in declaration order, so
     * pass a constant by name rather than by position.
     */
    public static final class ZegoInnerModule {
        public static final int COMMON = 0;
        public static final int ENGINE = 1;
        public static final int ROOM = 2;
        public static final int PUBLISHER = 3;
        public static final int PLAYER = 4;
        public static final int MIXER = 5;
        public static final int DEVICE = 6;
        public static final int UTILITIES = 15;
        public static final int RANGE_AUDIO = 16;
        public static final int COPYRIGHTED_MUSIC = 17;
        public static final int PREPROCESS = 7;
        public static final int MEDIAPLAYER = 8;
        public static final int IM = 9;
        public static final int RECODER = 10;
        public static final int CUSTOM_VIDEO_IO = 11;
        public static final int CUSTOM_AUDIO_IO = 12;
        public static final int AUDIO_EFFECT_PLAYER = 14;
    }

    /**
     * Does nothing when context is null. Off the main thread the toast is posted through
     * mUIHandler, which exists only while an engine does. Every exception is dropped here.
     */
    public static void showToastMsg(final String msg, final Context context) {

        if (context != null) {
            try {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) { // main thread, toast directly
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                } else {
                    // The runnable captures context and msg, which is why both parameters are
                    // final.
                    class ShowToastRunnable implements Runnable {
                        @Override
                        public void run() {
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                    mUIHandler.post(new ShowToastRunnable());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Create ZegoAudioEffectPlayer instance
     *
     * @return ZegoAudioEffectPlayer instance
     */
    @Override
    public ZegoAudioEffectPlayer createAudioEffectPlayer(){
        return ZegoAudioEffectPlayerInternalImpl.createAudioEffectPlayer();
    }

    /**
     * Destroy ZegoAudioEffectPlayer instance.
     *
     * @param audioEffectPlayer ZegoAudioEffectPlayer instance
     */
    @Override
    public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        ZegoAudioEffectPlayerInternalImpl.destroyAudioEffectPlayer(audioEffectPlayer);
    }

    /**
     * Create ZegoCopyrightedMusic instance.
     *
     * @return ZegoCopyrightedMusic instance
     */
    @Override
    public ZegoCopyrightedMusic createCopyrightedMusic() {
        return ZegoCopyrightedMusicInternalImpl.createCopyrightedMusic();
    }

    /**
     * Destroy ZegoCopyrightedMusic instance.
     *
     * @param instance ZegoCopyrightedMusic instance
     */
    @Override
    public void destroyCopyrightedMusic(ZegoCopyrightedMusic instance) {
        ZegoCopyrightedMusicInternalImpl.destroyCopyrightedMusic(instance);
    }

    /**
     * Create ZegoMediaPlayer instance.
     *
     * @return ZegoMediaPlayer instance
     */
    @Override
    public ZegoMediaPlayer createMediaPlayer() {
        return ZegoMediaPlayerInternalImpl.createMediaPlayer();
    }

    /**
     * Destroy ZegoMediaPlayer instance.
     *
     * @param instance ZegoMediaPlayer instance
     */
    @Override
    public void destroyMediaPlayer(ZegoMediaPlayer instance) {
        ZegoMediaPlayerInternalImpl.destroyMediaPlayer(instance);
    }

    /**
     * Create ZegoRangeAudio instance.
     *
     * @return ZegoRangeAudio instance
     */
    @Override
    public ZegoRangeAudio createRangeAudio() {
        return ZegoRangeAudioInternalImpl.createRangeAudio();
    }

    /**
     * Destroy ZegoRangeAudio instance.
     *
     * @param instance ZegoRangeAudio instance
     */
    @Override
    public void destroyRangeAudio(ZegoRangeAudio instance) {
        ZegoRangeAudioInternalImpl.destroyRangeAudio(instance);
    }

    /**
     * Create ZegoRealTimeSequentialDataManager instance.
     *
     * @param streamID Stream ID
     * @return ZegoRealTimeSequentialDataManager instance
     */
    @Override
    public ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String streamID) {
        return ZegoRealTimeSequentialDataManagerInternalImpl.createRealTimeSequentialDataManager(streamID);
    }

    /**
     * Destroy ZegoRealTimeSequentialDataManager instance.
     *
     * @param instance ZegoRealTimeSequentialDataManager instance
     */
    @Override
    public void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager instance) {
        ZegoRealTimeSequentialDataManagerInternalImpl.destroyRealTimeSequentialDataManager(instance);
    }

    /**
     * Enable/Disable acoustic echo cancellation.
     *
     * @param enable True for enable, false for disable.
     */
    @Override
    public void enableAEC(boolean enable) {
        int nRet = ZegoExpressEngineJniAPI.enableAECJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableAEC", nRet);
    }

    /**
     * Enable/Disable automatic gain control.
     *
     * @param enable True for enable, false for disable.
     * @brief Enable/Disable automatic gain control.
     */
    @Override
    public void enableAGC(boolean enable) {
        int nRet = ZegoExpressEngineJniAPI.enableAGCJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableAGC", nRet);
    }

    /**
     * Enable/Disable ANS.
     *
     * @param enable  True for enable, false for disable.
     * @brief Enable/Disable ANS.
     */
    @Override
    public void enableANS(boolean enable) {
        int nRet = ZegoExpressEngineJniAPI.enableANSJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableANS", nRet);
    }

    /**
     * Enable or disable the audio capture device.
     *
     * @param enable True for enable, false for disable.
     * @brief Enable or disable the audio capture device.
     */
    @Override
    public void enableAudioCaptureDevice(boolean enable) {
        int nRet = ZegoExpressEngineJniAPI.enableAudioCaptureDeviceJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableAudioCaptureDevice", nRet);
    }

    @Override
    public void enableAudioDataCallback(boolean enable, int callback, ZegoAudioFrameParam param) {

        // A null param is replaced by a default frame param. Its sampleRate and channel must be
        // non-null.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        int nRet = ZegoExpressEngineJniAPI.enableAudioDataCallbackJni(enable, callback, param.sampleRate.value(), param.channel.value());
        printDebugInfo(ZegoInnerModule.CUSTOM_AUDIO_IO, "enableAudioDataCallback", nRet);
    }

    @Override
    public void enableAudioMixing(boolean enable) {
        int ret = ZegoExpressEngineJniAPI.enableAudioMixingJni(enable);
        printDebugInfo(ZegoInnerModule.ENGINE, "enableAudioMixing", ret);
    }

    public void enableBeautify(int feature) {
        enableBeautify(feature, ZegoPublishChannel.MAIN);
    }

    public void enableBeautify(int feature, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.enableBeautifyJni(feature, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableBeautify", nRet);
    }

    public void enableCamera(boolean enable) {
        enableCamera(enable, ZegoPublishChannel.MAIN);
    }

    public void enableCamera(boolean enable, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.enableCameraJni(enable, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableCamera", nRet);
    }

    /**
     * Enable check POC.
     *
     * @param enable True indicates that POC check is enabled, false indicates that POC check is not enabled.
     */
    public void enableCheckPoc(boolean enable) {
        int nRet = ZegoExpressEngineJniAPI.enableCheckPocJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableCheckPoc", nRet);
    }

    @Override
    public void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        int sampleRate = 0;
        int channel = 0;
        int samples = 0;
        // A null config sends zero samples, zero channels and a zero sample rate. In all four
        // custom audio processing methods the native result is never reported.
        if ( config != null ){
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }

        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingJni(enable, samples, channel, sampleRate);
    }

    @Override
    public void enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(boolean enable, ZegoCustomAudioProcessConfig config) {
        int sampleRate = 0;
        int channel = 0;
        int samples = 0;
        if ( config != null ) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }

        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(enable, samples, channel, sampleRate);
    }

    @Override
    public void enableCustomAudioPlaybackProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        int sampleRate = 0;
        int channel = 0;
        int samples = 0;
        if ( config != null) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioPlaybackProcessingJni(enable, samples, channel, sampleRate);
    }

    @Override
    public void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        int sampleRate = 0;
        int channel = 0;
        int samples = 0;
        if ( config != null ) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioRemoteProcessingJni(enable, samples, channel, sampleRate);
    }

    /**
     * Enable/disable custom audio IO on the main publish channel.
     *
     * @param enable Whether to enable custom audio IO.
     * @param config Configuration for custom audio IO.
     */
    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config) {
        enableCustomAudioIO(enable, config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel) {
        // A null config uses the default source type, and a null channel falls back to MAIN.
        int nRet = ZegoExpressEngineJniAPI.enableCustomAudioIOJni(enable, (config == null ? new ZegoCustomAudioConfig() : config).sourceType.value(), (channel == null ? ZegoPublishChannel.MAIN : channel).value());
        printDebugInfo(ZegoInnerModule.CUSTOM_AUDIO_IO, "enableCustomAudioIO", nRet);
    }

    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config) {
        enableCustomVideoCapture(enable, config, ZegoPublishChannel.MAIN);
    }

    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.enableCustomVideoCaptureJni(enable, config, channel.value());
        printDebugInfo(ZegoInnerModule.ENGINE, "enableCustomVideoCapture", nRet);
    }

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
        enableCustomVideoProcessing(enable, config, ZegoPublishChannel.MAIN);
    }

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.enableCustomVideoProcessingJni(enable, config, channel.value());
        printDebugInfo(ZegoInnerModule.ENGINE, "enableCustomVideoProcessing", nRet);
    }

    public void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config) {
        int nRet = ZegoExpressEngineJniAPI.enableCustomVideoRenderJni(enable, config);
        printDebugInfo(ZegoInnerModule.ENGINE, "enableCustomVideoRender", nRet);
    }

    @Override
    public void enableDebugAssistant(boolean enable) {
        // The native result is not read, so success is always reported.
        ZegoExpressEngineJniAPI.enableDebugAssistant(enable);
        printDebugInfo(ZegoInnerModule.ENGINE, "enableDebugAssistant", 0);
    }

    @Override
    public void enableTransientANS(boolean enable) {
        int nRet = ZegoExpressEngineJniAPI.enableTransientANSJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableTransientANS", nRet);
    }

    /**
     * Fetch audio data for custom audio rendering.
     *
     * @param data Buffer that receives the audio data.
     * @param dataLength data buffer length
     * @param param Audio frame parameter, used to describe the format of the audio data.
     */
    @Override
    public void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        // Runs once per fetched buffer, so only a failure is reported, and without a message box.
        // Module 12 is ZegoInnerModule.CUSTOM_AUDIO_IO.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        int nRet = ZegoExpressEngineJniAPI.fetchCustomAudioRenderPCMDataJni(data, dataLength, param.sampleRate.value(), param.channel.value());
        if (nRet != 0) {
            printDebugInfoEx(12, "fetchCustomAudioRenderPCMData", nRet, false);
        }
    }

    /**
     * Get the audio configuration of the main publish channel.
     *
     * @return Audio configuration.
     */
    @Override
    public ZegoAudioConfig getAudioConfig() {
        return getAudioConfig(ZegoPublishChannel.MAIN);
    }

    @Override
    public ZegoAudioConfig getAudioConfig(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getAudioConfigJni(channel.value());
    }

    /**
     * Get the current audio route.
     *
     * @return Audio route, please refer to ZegoAudioRoute.
     * @brief Get the current audio route.
     */
    @Override
    public ZegoAudioRoute getAudioRouteType() {

        return ZegoAudioRoute.getZegoAudioRoute(ZegoExpressEngineJniAPI.getAudioRouteTypeJni());
    }

    /**
     * Get the maximum zoom factor of the camera.
     *
     * @return The maximum zoom factor of the camera.
     */
    public float getCameraMaxZoomFactor() {
        return getCameraMaxZoomFactor(ZegoPublishChannel.MAIN);
    }

    public float getCameraMaxZoomFactor(ZegoPublishChannel channel) {
        // Success is reported before the query runs. The returned value is not checked.
        printDebugInfo(ZegoInnerModule.DEVICE, "getCameraMaxZoomFactor", 0);
        return ZegoExpressEngineJniAPI.getCameraMaxZoomFactorJni(channel.value());
    }

    /**
     * Get the video capture SurfaceTexture object.
     *
     * @return Video capture SurfaceTexture object
     * @brief Get the video capture SurfaceTexture object
     */
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture() {
        return ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(ZegoPublishChannel.MAIN.value());
    }

    public SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(channel.value());
    }

    /**
     * Get the SurfaceTexture object for video processing output
     *
     * @param width  The width of the aspect you want
     * @param height The height of the aspect you want
     * @return SurfaceTexture object for video processing output
     * @brief Get the SurfaceTexture object for video processing output
     */
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height) {
        return getCustomVideoProcessOutputSurfaceTexture(width, height, ZegoPublishChannel.MAIN);
    }

    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getCustomVideoProcessOutputSurfaceTextureJni(width, height, channel.value());
    }

    /**
     * Get network time information.
     *
     * @return  Network time information
     * @brief Get network time information.
     */
    @Override
    public ZegoNetworkTimeInfo getNetworkTimeInfo() {
        return ZegoExpressEngineJniAPI.getNetworkTimeInfo();
    }

    /**
     * Get the video configuration of the main publish channel.
     *
     * @return Video configuration.
     */
    public ZegoVideoConfig getVideoConfig() {
        return getVideoConfig(ZegoPublishChannel.MAIN);
    }

    public ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getVideoConfigJni(channel.value());
    }

    /**
     * Whether focus metering is supported
     *
     * @param channel Publish channel.
     * @return Whether the focus is supported.
     * @brief Whether focus metering is supported
     */
    public boolean isCameraFocusSupported(ZegoPublishChannel channel) {
        // Success is reported before the query runs, and the channel must be non-null.
        printDebugInfo(ZegoInnerModule.DEVICE, "isCameraFocusSupported", 0);
        return ZegoExpressEngineJniAPI.isCameraFocusSupportedJni(channel.value());
    }

    /**
     * Returns whether the microphone is muted.
     *
     * @brief Returns whether the microphone is muted.
     */
    @Override
    public boolean isMicrophoneMuted() {

        return ZegoExpressEngineJniAPI.isMicrophoneMutedJni();
    }

    /**
     * Returns whether the speaker is muted.
     *
     * @brief Returns whether the speaker is muted.
     */
    @Override
    public boolean isSpeakerMuted() {

        return ZegoExpressEngineJniAPI.isSpeakerMutedJni();
    }

    /**
     * Whether the device supports decoding.
     *
     * @param codecID Video code format ID.
     * @return Is supported.
     * @brief Whether the device supports decoding.
     */
    @Override
    public boolean isVideoDecoderSupported(ZegoVideoCodecID codecID) {

        return ZegoExpressEngineJniAPI.isVideoDecoderSupportedJni(codecID.value());
    }

    /**
     * Whether the device supports encoding.
     *
     * @param codecID video codec format ID.
     * @return Is supported.
     * @brief Whether the device supports encoding.
     */
    @Override
    public boolean isVideoEncoderSupported(ZegoVideoCodecID codecID) {

        return ZegoExpressEngineJniAPI.isVideoEncoderSupportedJni(codecID.value());
    }

    @Override
    public void loginMultiRoom(String roomID, ZegoRoomConfig config) {
        // A null room ID is sent as "". The same holds for every loginRoom overload except the one
        // taking an extra string.
        int nRet = ZegoExpressEngineJniAPI.loginMultiRoomJni(roomID == null ? "" : roomID, config);
        printDebugInfo(ZegoInnerModule.ROOM, "loginMultiRoom", nRet);
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, null);
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        int nRet = ZegoExpressEngineJniAPI.loginRoomJni(user, roomID == null ? "" : roomID, config);
        printDebugInfo(ZegoInnerModule.ROOM, "loginRoom", nRet);
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        // The native call returns a callback ID rather than an error code. That is why 0 is
        // reported below and any failure arrives through the callback.
        int callbackID = ZegoExpressEngineJniAPI.loginRoomWithCallbackJni(user, roomID == null ? "" : roomID, config);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            // The callback is stored only after the native call returns its ID. The same order
            // holds for every other ID-keyed registration in this class.
            sRoomLoginResultHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.ROOM, "loginRoom", 0);
    }

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, String extra) {
        // Unlike the other overloads, this one passes roomID to native unchanged, even when it is
        // null.
        int nRet = ZegoExpressEngineJniAPI.loginRoomJni(user, roomID, config, extra);
        printDebugInfo(ZegoInnerModule.ROOM, "loginRoom", nRet);
    }

    @Override
    public void logoutRoom() {
        int nRet = ZegoExpressEngineJniAPI.logoutAllRoomJni();
        printDebugInfo(ZegoInnerModule.ROOM, "logoutRoom", nRet);
    }

    @Override
    public void logoutRoom(IZegoRoomLogoutCallback callback) {
        // Logs out of every room. The returned ID, not an error code, keys the logout callback, so
        // 0 is reported below.
        int callbackID = ZegoExpressEngineJniAPI.logoutAllRoomWithCallbackJni();

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sRoomLogoutResultHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.ROOM, "logoutRoom", 0);
    }

    @Override
    public void logoutRoom(String roomID) {
        int nRet = ZegoExpressEngineJniAPI.logoutRoomJni(roomID);
        printDebugInfo(ZegoInnerModule.ROOM, "logoutRoom", nRet);
    }

    @Override
    public void logoutRoom(String roomID, IZegoRoomLogoutCallback callback) {
        int callbackID = ZegoExpressEngineJniAPI.logoutRoomWithCallbackJni(roomID);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sRoomLogoutResultHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.ROOM, "logoutRoom", 0);
    }

    /**
     * Stop or resume playing all remote audio streams.
     *
     * @param mute  Whether to stop playing all audio streams.
     * @brief Stop or resume playing all remote audio streams.
     */
    @Override
    public void muteAllPlayStreamAudio(boolean mute) {

        int nRet = ZegoExpressEngineJniAPI.muteAllPlayStreamAudioJni(mute);
        printDebugInfo(ZegoInnerModule.PLAYER, "muteAllPlayStreamAudio", nRet);
    }

    public void muteAllPlayStreamVideo(boolean mute) {
        int nRet = ZegoExpressEngineJniAPI.muteAllPlayStreamVideoJni(mute);
        printDebugInfo(ZegoInnerModule.PLAYER, "muteAllPlayStreamVideo", nRet);
    }

    @Override
    public void muteLocalAudioMixing(boolean mute) {

        int nRet = ZegoExpressEngineJniAPI.muteLocalAudioMixingJni(mute);
        printDebugInfo(ZegoInnerModule.ENGINE, "muteLocalAudioMixing", nRet);
    }

    /**
     * Microphone mute.
     *
     * @param mute  Whether to stop the microphone.
     * @brief microphone mute.
     */
    @Override
    public void muteMicrophone(boolean mute) {
        int nRet = ZegoExpressEngineJniAPI.muteMicrophoneJni(mute);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "muteMicrophone" , nRet);
    }

    /**
     * Stop playing audio stream.
     *
     * @param streamID Stream ID.
     * @param mute     Whether to stop playing the specified audio stream.
     * @brief Stop playing audio stream.
     */
    @Override
    public void mutePlayStreamAudio(String streamID, boolean mute) {

        int nRet = ZegoExpressEngineJniAPI.mutePlayStreamAudioJni(streamID, mute);
        printDebugInfo(ZegoInnerModule.PLAYER, "mutePlayStreamAudio", nRet);
    }

    public void mutePlayStreamVideo(String streamID, boolean mute) {
        int nRet = ZegoExpressEngineJniAPI.mutePlayStreamVideoJni(streamID, mute);
        printDebugInfo(ZegoInnerModule.PLAYER, "mutePlayStreamVideo", nRet);
    }

    /**
     * Stop sending audio stream on the main channel.
     *
     * @param mute  Whether to stop publishing audio streams.
     * @brief Stop sending audio stream on the main channel.
     */
    @Override
    public void mutePublishStreamAudio(boolean mute) {
        mutePublishStreamAudio(mute, ZegoPublishChannel.MAIN);
    }

    /**
     * Stop sending or resuming sending audio streams.
     *
     * @param mute    Whether to stop sending audio streams.
     * @param channel Publish channel
     * @brief Stop sending or resuming sending audio streams.
     */
    @Override
    public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.mutePublishStreamAudioJni(mute, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "mutePublishStreamAudio", nRet);
    }

    public void mutePublishStreamVideo(boolean mute) {
        mutePublishStreamVideo(mute, ZegoPublishChannel.MAIN);
    }

    public void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.mutePublishStreamVideoJni(mute, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "mutePublishStreamVideo", nRet);
    }

    /**
     * Speaker mute.
     *
     * @param mute  Whether to stop the speaker.
     * @brief speaker mute.
     */
    @Override
    public void muteSpeaker(boolean mute) {
        int nRet = ZegoExpressEngineJniAPI.muteSpeakerJni(mute);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "muteSpeaker" , nRet);
    }

    /**
     * Set the publish stream encryption key on the main channel.
     *
     * @param key  Encryption key.
     */
    @Override
    public void setPublishStreamEncryptionKey(String key) {
        setPublishStreamEncryptionKey(key, ZegoPublishChannel.MAIN);
    }

    /**
     * Set the publish stream encryption key.
     *
     * @param key  Encryption key.
     * @param channel Publish channel
     */
    @Override
    public void setPublishStreamEncryptionKey(String key, ZegoPublishChannel channel) {

        int nRet = ZegoExpressEngineJniAPI.setPublishStreamEncryptionKeyJni(key, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setPublishStreamEncryptionKey", nRet);
    }

    /**
     * Set stream traffic control.
     *
     * @param enable  Whether to open traffic control. True for open, false for off.
     * @param properties Expected traffic control attributes.
     * @brief Set stream traffic control.
     */
    @Override
    public void enableTrafficControl(boolean enable, int properties) {
        enableTrafficControl(enable, properties, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableTrafficControl(boolean enable, int properties, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.enableTrafficControlJni(enable, properties, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableTrafficControl", nRet);
    }

    /**
     * Sending stream watermark.
     *
     * @param watermark  Distribution stream watermark.
     * @param isPreviewVisible  Whether to display the watermark in the preview.
     * @brief Sending stream watermark.
     */
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible) {
        setPublishWatermark(watermark, isPreviewVisible, ZegoPublishChannel.MAIN);
    }

    /**
     * Set sending stream watermark.
     *
     * @param watermark  Distribution stream watermark.
     * @param isPreviewVisible  Whether to display the watermark in the preview.
     * @param channel Sending stream channel.
     * @brief Set sending stream watermark.
     */
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel) {

        int nRet = ZegoExpressEngineJniAPI.setPublishWatermarkJni(watermark, isPreviewVisible, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setPublishWatermark", nRet);
    }

    @Override
    public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {

        // The native return value is used directly as the key for the result callback. No API
        // result is reported here, so the outcome arrives only through the callback.
        int errorCode = ZegoExpressEngineJniAPI.addPublishCdnUrlJni(streamID, targetURL);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(new Integer(errorCode), callback);
        }
    }

    /**
     * Remove stream to relay CDN.
     *
     * @param streamID  Stream ID.
     * @param targetURL CDN address
     * @param callback The callback for removing stream to relay CDN.
     * @brief Remove stream to relay CDN.
     */
    @Override
    public void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {

        int errorCode = ZegoExpressEngineJniAPI.removePublishCdnUrlJni(streamID, targetURL);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(new Integer(errorCode), callback);
        }
    }

    /**
     * The extended function interface is experimental.
     *
     * @param params Json string for extending functional interfaces.
     * @return returns the result of json or null.
     * @brief The extended function interface is experimental.
     */
    @Override
    public String callExperimentalAPI(String params){
        return ZegoExpressEngineJniAPI.callExperimentalAPIJni(params);
    }

    /**
     * Renew the Token.
     *
     * @param roomID Room ID for which a new Token is generated.
     * @param token  The new token.
     * @brief Renew the Token.
     */
    @Override
    public void renewToken(String roomID, String token) {

        int nRet = ZegoExpressEngineJniAPI.renewTokenJni(roomID, token);
        printDebugInfo(ZegoInnerModule.ROOM, "renewToken", nRet);
    }

    /**
     * Send side information audio
     *
     * @param data The buffer of the data sent
     * @param timeStampMs The time stamp of the data.
     * @param channel The Publish Channel
     * @brief Send side information audio.
     */
    @Override
    public void sendAudioSideInfo(byte[] data, double timeStampMs, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.sendAudioSideInfoJni(data, timeStampMs, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "sendAudioSideInfo", nRet);
    }

    /**
     * Send barrage message to room.
     *
     * @param roomID   Room ID.
     * @param message  message content
     * @param callback send barrage message callback
     */
    @Override
    public void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback callback) {

        int callbackID = ZegoExpressEngineJniAPI.sendBarrageMessageJni(roomID, message);

        synchronized (ZegoExpressEngineInternalImpl.class) {

            sIMSendBarragetMssageHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.IM, "sendBarrageMessage", 0);
    }

    /**
     * Send a broadcast message to the room.
     *
     * @param roomID    Room ID of the broadcast message to be sent.
     * @param message   Message content
     * @param callback  The callback for sending a room broadcast.
     * @brief Send a broadcast message to the room.
     */
    @Override
    public void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback) {

        int callbackID = ZegoExpressEngineJniAPI.sendBroadcastMessageJni(roomID, message);

        synchronized (ZegoExpressEngineInternalImpl.class) {

            sIMSendBoradcastMssageHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.IM, "sendBroadcastMessage", 0);
    }

    @Override
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMills, ZegoAudioFrameParam param) {
        sendCustomAudioCaptureAACData(data, dataLength, configLength, referenceTimeMills, param, ZegoPublishChannel.MAIN);
    }

    /**
     * Send aac data to RTC server during custom audio capturing.
     *
     * @param data Audio data.
     * @param dataLength Audio data length.
     * @param configLength Length of the audio configuration part of the data.
     * @param referenceTimeMills Audio capture timestamp.
     * @param param AAC format parameters.
     * @param channelIndex Audio publish channel.
     * @brief Send aac data to RTC server during custom audio capturing.
     */
    @Override
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMills, ZegoAudioFrameParam param, ZegoPublishChannel channelIndex) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        // A null param or a null channel falls back to defaults. Only a non-zero result is
        // reported, under CUSTOM_AUDIO_IO, without a message box.
        int nRet = ZegoExpressEngineJniAPI.sendCustomAudioCaptureAACDataJni(data, dataLength, configLength, referenceTimeMills, param.sampleRate.value(), param.channel.value(), channelIndex ==null ? ZegoPublishChannel.MAIN.value() : channelIndex.value());
        if (nRet != 0) {
            printDebugInfoEx(12, "sendCustomAudioCaptureAACData", nRet, false);
        }
    }

    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        sendCustomAudioCapturePCMData(data, dataLength, param, ZegoPublishChannel.MAIN);
    }

    /**
     * Send captured PCM audio data during custom audio capturing.
     *
     * @param data Audio data.
     * @param dataLength Audio data length.
     * @param param The configuration of param.
     * @param channelIndex The audio Publish Channel
     */
    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, ZegoPublishChannel channelIndex) {
        // Same defaults as the AAC path. Success is silent, so sending frames adds no handler
        // traffic.
        if (param == null) param = new ZegoAudioFrameParam();
        int nRet = ZegoExpressEngineJniAPI.sendCustomAudioCapturePCMDataJni(data, dataLength,param.sampleRate.value(), param.channel.value(), (channelIndex == null ? ZegoPublishChannel.MAIN : channelIndex).value());
        if(nRet != 0){
            printDebugInfoEx(ZegoInnerModule.CUSTOM_AUDIO_IO, "sendCustomAudioCapturePCMData", nRet, false);
        }
    }

    /**
     * Send custom command.
     *
     * @param roomID   The roomID of the sent custom command.
     * @param command  The content of the custom command.
     * @param userList The recipient of the signaling message.
     * @param callback The send result callback for custom signaling.
     * @brief Send custom command.
     */
    @Override
    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> userList, IZegoIMSendCustomCommandCallback callback) {
        if (userList == null) {
            userList = new ArrayList<>();
        }

        // A null user list is sent as an empty array. The returned value is the callback ID.
        int callbackID = ZegoExpressEngineJniAPI.sendCustomerMessageJni(command, userList.toArray(new ZegoUser[userList.size()]), roomID);

        synchronized (ZegoExpressEngineInternalImpl.class) {

            sIMSendCustomCommandHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.IM, "sendCustomCommand", 0);
    }

    /**
     * Send the encoded frames.
     *
     * @param data                The data pointer to raw data
     * @param dataLength          The length of raw data
     * @param videoFrameParam     Data encoding parameters.
     * @param referenceTimeMillis The UNIX timestamp, in milliseconds
     * @brief Send the encoded frames.
     */
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam videoFrameParam, long referenceTimeMillis) {
        sendCustomVideoCaptureEncodedData(data, dataLength, videoFrameParam, referenceTimeMillis, ZegoPublishChannel.MAIN);
    }

    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam videoFrameParam, long referenceTimeMillis, ZegoPublishChannel channel) {

        // videoFrameParam and channel must be non-null. Module 11 is
        // ZegoInnerModule.CUSTOM_VIDEO_IO, and only failures are reported.
        int nRet = ZegoExpressEngineJniAPI.sendCustomVideoCaptureEncodedDataJni(data, dataLength, videoFrameParam.format.value(), videoFrameParam.isKeyFrame, videoFrameParam.width, videoFrameParam.height, videoFrameParam.SEIData, videoFrameParam.SEIDataLength, videoFrameParam.rotation, referenceTimeMillis, channel.value());
        if(nRet != 0){
            printDebugInfoEx(11, "sendCustomVideoCaptureEncodedData", nRet, false);
        }

    }

    /**
     * Send raw data to ZEGO
     *
     * @param data               The data pointer to raw data
     * @param dataLength         The length of raw data
     * @param videoFrameParam    Video data frame format description.
     * @param referenceTimeMills The UNIX timestamp, in milliseconds
     * @brief Send raw data to ZEGO
     */
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam videoFrameParam, long referenceTimeMills) {
        sendCustomVideoCaptureRawData(data, dataLength, videoFrameParam, referenceTimeMills, ZegoPublishChannel.MAIN);
    }

    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam videoFrameParam, long referenceTimeMills, ZegoPublishChannel channel) {

        // videoFrameParam and channel must be non-null. Only failures are reported, without a
        // message box.
        int nRet = ZegoExpressEngineJniAPI.sendCustomVideoCaptureRawDataJni(data, dataLength, videoFrameParam.format.value(), videoFrameParam.strides, videoFrameParam.width, videoFrameParam.height, referenceTimeMills, channel.value(), videoFrameParam.rotation);
        if(nRet != 0){
            printDebugInfoEx(11, "sendCustomVideoCaptureRawData", nRet, false);
        }
    }

    /**
     * Send the video texture data.
     *
     * @param textureID       The Texture ID
     * @param width           Data width
     * @param height          Data height
     * @param referenceTimeMillis The UNIX timestamp, in milliseconds
     * @brief Send the video texture data.
     */
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillis) {
        sendCustomVideoCaptureTextureData(textureID, width, height, referenceTimeMillis, ZegoPublishChannel.MAIN);
    }

    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillis, ZegoPublishChannel channel) {

        // Only a non-zero result is reported, under CUSTOM_VIDEO_IO and without a message box.
        int nRet = ZegoExpressEngineJniAPI.sendCustomVideoCaptureTextureDataJni(textureID, width, height, referenceTimeMillis, channel.value());
        if(nRet != 0){
            printDebugInfoEx(11, "sendCustomVideoCaptureTextureData", nRet, false);
        }
    }

    /**
     * Pass processed texture data to the SDK
     *
     * @param textureID       Processed texture id
     * @param width           Processed texture width
     * @param height          Processed texture height
     * @param referenceTimeMills UNIX timestamp, in milliseconds
     * @brief Pass processed texture data to the SDK.
     */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMills) {
        sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMills, ZegoPublishChannel.MAIN);
    }

    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMills, ZegoPublishChannel channel) {
        // Only a non-zero result is reported, under CUSTOM_VIDEO_IO and without a message box.
        int nRet = ZegoExpressEngineJniAPI.sendCustomVideoProcessedTextureDataJni(textureID, width, height, referenceTimeMills, channel.value());
        if(nRet != 0){
            printDebugInfoEx(11, "sendCustomVideoProcessedTextureData", nRet, false);
        }
    }

    /**
     * Send Supplemental Enhancement Information (SEI) when publishing stream.
     *
     * @param data The data of SEI you want to send.
     * @brief Send Supplemental Enhancement Information
     */
    @Override
    public void sendSEI(byte[] data) {
        sendSEI(data, ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendSEI(byte[] data, ZegoPublishChannel channel) {

        int nRet = ZegoExpressEngineJniAPI.sendSEIJni(data, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "sendSEI", nRet);
    }

    /**
     * Send SEI synchronized with custom video.
     *
     * @param data   The data sent.
     * @param timeStampNs   The time stamp of the data.
     * @param channel The Publish Channel.
     */
    @Override
    public void sendSEISyncWithCustomVideo(byte [] data, long timeStampNs, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.sendSEISyncWithCustomVideoJni(data, timeStampNs, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "sendSEISyncWithCustomVideo", nRet);
    }

    /**
     * Set the AEC mode.
     *
     * @param mode  AEC Mode.
     * @brief Set the AEC mode.
     */
    @Override
    public void setAECMode(ZegoAECMode mode) {
        int nRet = ZegoExpressEngineJniAPI.setAECModeJni(mode.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setAECMode" , nRet);
    }

    /**
     * Set the ANS mode.
     *
     * @param mode  ANS mode.
     * @brief Set the ANS mode.
     */
    @Override
    public void setANSMode(final ZegoANSMode mode) {
        int nRet = ZegoExpressEngineJniAPI.setANSModeJni(mode.value());
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setANSMode" , nRet);
    }

    /**
     * Set the volume of all streams playback.
     *
     * @param volume  volume percentage.
     * @brief Set the volume of all streams playback.
     */
    @Override
    public void setAllPlayStreamVolume(int volume) {
        int nRet = ZegoExpressEngineJniAPI.setAllPlayStreamVolume(volume);
        printDebugInfo(ZegoInnerModule.PLAYER, "setAllPlayStreamVolume", nRet);
    }

    public void setAppOrientation(ZegoOrientation orientation) {
        setAppOrientation(orientation, ZegoPublishChannel.MAIN);
    }

    public void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel) {
        // A null orientation is sent as ORIENTATION_0. The channel must still be non-null.
        int nRet = ZegoExpressEngineJniAPI.setAppOrientationJni((orientation == null ? ZegoOrientation.ORIENTATION_0 : orientation).value(), channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setAppOrientation", nRet);
    }

    public void setAppOrientationMode(ZegoOrientationMode mode) {
        int nRet = ZegoExpressEngineJniAPI.setAppOrientationModeJni(mode.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setAppOrientationMode", nRet);
    }

    /**
     * Set audio output route to the speaker or not.
     *
     * @param mode  Whether to route audio to the speaker.
     */
    @Override
    public void setAudioRouteToSpeaker(boolean mode) {
         int nRet = ZegoExpressEngineJniAPI.setAudioRouteToSpeakerJni(mode);
        printDebugInfo(ZegoInnerModule.DEVICE, "setAudioRouteToSpeaker", nRet);
    }

    /**
     * Set audio capture stereo mode.
     *
     * @param mode  Stereo mode.
     * @brief Set audio capture stereo mode.
     */
    @Override
    public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode) {

        int nRet = ZegoExpressEngineJniAPI.setAudioCaptureStereoModeJni(mode.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setAudioCaptureStereoMode", nRet);
    }

    /**
     * Set the audio configuration of the main publish channel.
     *
     * @param config  Audio configuration.
     */
    @Override
    public void setAudioConfig(ZegoAudioConfig config) {
        setAudioConfig(config, ZegoPublishChannel.MAIN);
    }

    /**
     * Set the audio configuration.
     *
     * @param config  Audio configuration.
     * @param channel Publish channel
     */
    @Override
    public void setAudioConfig(ZegoAudioConfig config, ZegoPublishChannel channel) {

        // With a non-null config, its channel and codecID must be non-null, as must the channel
        // parameter.
        int nRet;
        if(config != null){
            nRet = ZegoExpressEngineJniAPI.setAudioConfigJni(config.bitrate, config.channel.value(), config.codecID.value(), channel.value());
        }else{
            // A null config sends -1 for every argument, the channel included, so the channel
            // parameter plays no part in that case.
            nRet = ZegoExpressEngineJniAPI.setAudioConfigJni(-1, -1, -1, -1);
        }

        printDebugInfo(ZegoInnerModule.PUBLISHER, "setAudioConfig", nRet);
    }

    /**
     * Set audio data callback.
     *
     * @param callback Audio data callback
     * @brief Set audio data callback.
     */
    @Override
    public void setAudioDataHandler(IZegoAudioDataHandler callback) {
        iZegoAudioDataHandler = callback;
    }

    /**
     * Set each gain coefficient of the audio equalizer.
     *
     * @param bandIndex Adjustment frequency band.
     * @param bandGain Gain coefficient of the band.
     * @brief Set each gain coefficient of the audio equalizer.
     */
    @Override
    public void setAudioEqualizerGain(int bandIndex, float bandGain) {
        int nRet = ZegoExpressEngineJniAPI.setAudioEqualizerGainJni(bandIndex, bandGain);
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setAudioEqualizerGain" , nRet);
    }

    /**
     * Set callback for audio mixing.
     *
     * @param callback Audio mixing callback.
     * @brief Set callback for audio mixing.
     */
    @Override
    public void setAudioMixingHandler(IZegoAudioMixingHandler callback) {

        iZegoAudioMixingHandler = callback;
    }

    /**
     * Set the volume of audio mixing.
     *
     * @param volume Mixer volume percentage.
     */
    @Override
    public void setAudioMixingVolume(int volume) {
        int nRet = ZegoExpressEngineJniAPI.setAudioMixingVolumeJni(volume);
        printDebugInfo(ZegoInnerModule.ENGINE, "setAudioMixingVolume" , nRet);
    }

    /**
     * Set the volume of audio mixing for the given volume type.
     *
     * @param volume The audio volume.
     * @param audioVolumeType The audio output stream that needs to be mixed.
     * @brief Set the volume of audio mixing.
     */
    @Override
    public void setAudioMixingVolume(int volume, ZegoVolumeType audioVolumeType) {
        int nRet = ZegoExpressEngineJniAPI.setAudioMixingVolumeJniWithType(volume, audioVolumeType.value());
        printDebugInfo(ZegoInnerModule.ENGINE, "setAudioMixingVolume" , nRet);
    }

    /**
     * Set the video stream type of a playing stream.
     *
     * @param streamID  Stream ID
     * @param type      Video stream type.
     */
    public void setPlayStreamVideoType(String streamID, ZegoVideoStreamType type) {

        int nRet = ZegoExpressEngineJniAPI.setPlayStreamVideoTypeJni(streamID, type.value());
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamVideoType", nRet);
    }

    /**
     * Set the publish stream video configuration.
     *
     * @param config Resolution, bitrate, etc.
     * @brief Set the publish stream video configuration.
     */
    public void setVideoConfig(ZegoVideoConfig config) {
        setVideoConfig(config, ZegoPublishChannel.MAIN);
    }

    public void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
        // The codec falls back to DEFAULT when the config or its codec is null. The config itself
        // is passed to native even when it is null.
        ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.DEFAULT;
        if (config != null) {
            if (config.codecID != null) {
                videoCodecID = config.codecID;
            }
        }
        int nRet = ZegoExpressEngineJniAPI.setVideoConfigJni(config, channel.value(), videoCodecID.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setVideoConfig" , nRet);
    }

    /**
     * Set the capture volume.
     *
     * @param volume Volume percentage.
     */
    @Override
    public void setCaptureVolume(int volume) {
        int nRet = ZegoExpressEngineJniAPI.setCaptureVolumeJni(volume);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setCaptureVolume" , nRet);
    }

    /**
     * Set up a custom audio processing callback.
     *
     * @param handler Custom audio processing callback.
     * @brief Set up a custom audio processing callback.
     */
    @Override
    public void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler handler) {
        iZegoCustomAudioProcessHandler = handler;
    }

    /**
     * Set custom video capture device state.
     *
     * @param enable  Is it opened.
     * @param config Device state.
     * @param channel Sending stream channel.
     */
    public void setCustomVideoCaptureDeviceState(boolean enable, ZegoRemoteDeviceState config, ZegoPublishChannel channel){
        // config and channel must be non-null. The native result is not checked.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureDeviceStateJni(enable, config.value(), channel.value());
    }

    /**
     * Set custom video capture rendering modes
     *
     * @param mode  Video Render mode
     * @brief Set custom video capture rendering modes.
     */
    public void setCustomVideoCaptureFillMode(ZegoViewMode mode) {
        setCustomVideoCaptureFillMode(mode, ZegoPublishChannel.MAIN);
    }

    public void setCustomVideoCaptureFillMode(ZegoViewMode mode, ZegoPublishChannel channel) {
        // Only failures are reported here. Unlike the frame paths, this goes through
        // printDebugInfo, so a failure can raise a message box.
        int nRet = ZegoExpressEngineJniAPI.setCustomVideoCaptureFillModeJni(mode.value(), channel.value());
        if(nRet != 0){
            printDebugInfo(ZegoInnerModule.CUSTOM_VIDEO_IO, "setCustomVideoCaptureFillMode" , nRet);
        }
    }

    /**
     * Set custom video capture flip mode
     *
     * @param mirrorMode  Video flip mode.
     */
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mirrorMode) {
        setCustomVideoCaptureFlipMode(mirrorMode, ZegoPublishChannel.MAIN);
    }

    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mirrorMode, ZegoPublishChannel channel) {
        // The native result is not reported at all.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureFlipModeJni(mirrorMode.value(), channel.value());
    }

    /**
     * Set the custom video capture callback.
     *
     * @param handler Custom video capture callback.
     */
    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler){
        mCustomVideoCaptureHandler = handler;
    }

    /**
     * Set the region of interest for custom video capture.
     *
     * @param rectSet Regions of interest.
     * @param channel  The publish channel.
     */
    public void setCustomVideoCaptureRegionOfInterest(ArrayList<ZegoRoiRect> rectSet, ZegoPublishChannel channel) {
        if (rectSet == null) {
            rectSet = new ArrayList<>();
        }
        // A null list is sent as an empty array.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureRegionOfInterestJni(rectSet.toArray(new ZegoRoiRect[rectSet.size()]), channel.value());
    }

    /**
     * Set rotation of custom capture video frames.
     *
     * @param rotation  Rotation.
     * @param channel  Publish channel
     */
    public void setCustomVideoCaptureRotation(int rotation, ZegoPublishChannel channel) {

        ZegoExpressEngineJniAPI.setCustomVideoCaptureRotationJni(rotation, channel.value());
    }

    /**
     * Set the video capture custom transform matrix.
     *
     * @param matrix  The transform matrix.
     * @param channel  The publish channel.
     */
    public void setCustomVideoCaptureTransformMatrix(float[] matrix, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureTransformMatrixJni(matrix, channel.value());
    }

    /**
     * Set custom video processing callback.
     *
     * @param handler  Custom video processing callback.
     * @brief Set custom video processing callback.
     */
    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler  handler) {
        mCustomVideoProcessHandler = handler;
    }

    /**
     * Set up custom video rendering callbacks
     *
     * @param handler Custom video rendering callbacks.
     * @brief Set up custom video rendering callbacks
     */
    public void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler  handler) {
        mCustomVideoRenderHandler = handler;
    }

    /**
     * Set data recorder callback.
     * @param handler  data recorder callback
     * @brief Set data recorder callback
     */
    @Override
    public void setDataRecordEventHandler(IZegoDataRecordEventHandler  handler) {
        iZegoDataRecordEventHandler = handler;
    }

    /**
     * Enable/Disable the verbose debug information
     *
     * @param enable   Turn on or not.
     * @param language Language of the debug information.
     * @brief Enable/Disable the verbose debug information
     */
    @Override
    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
        // The language must be non-null. Success is always reported, whatever the native layer
        // did.
        ZegoExpressEngineJniAPI.setDebugVerboseJni(enable, language.value());
        printDebugInfo(ZegoInnerModule.ENGINE, "setDebugVerbose" , 0);
    }

    /**
     * Set dummy capture images
     *
     * @param imagePath Image file path.
     * @param channel Publish channel
     * @brief Set dummy capture images.
     */
    @Override
    public void setDummyCaptureImagePath(String imagePath, ZegoPublishChannel channel){
        // Success is always reported, whatever the native layer did.
        ZegoExpressEngineJniAPI.setDummyCaptureImagePathJni(imagePath, channel.value());
        printDebugInfo(ZegoInnerModule.ENGINE, "setDummyCaptureImagePath", 0);
    }

    /**
     * Set video effects beauty parameters
     *
     * @param effectsBeautyParam effects beauty parameters
     * @brief Set video effects beauty parameters
     */
    public void setEffectsBeautyParam(ZegoEffectsBeautyParam effectsBeautyParam){
        int nRet = ZegoExpressEngineJniAPI.setEffectsBeautyParamJni(effectsBeautyParam);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setEffectsBeautyParam", nRet);
    }

    /**
     * Set electronic sound effects.
     *
     * @param enable Whether to turn on the electronic sound effect.
     * @param electronicEffectsMode Electronic Effects Mode.
     * @param modeHarmonic Tonic of the electronic effect.
     * @brief Set electronic sound effects effect.
     */
    @Override
    public void setElectronicEffects(boolean enable, ZegoElectronicEffectsMode electronicEffectsMode, int modeHarmonic) {

        int nRet = ZegoExpressEngineJniAPI.setElectronicEffectsJni(enable, electronicEffectsMode.value(), modeHarmonic);
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setElectronicEffects" , nRet);
    }

    /**
     * Set the engine event callback. A non-null handler cannot replace one that is already set.
     *
     * @param handler Notification of event callback.
     * @brief Set the event callback for the engine.
     */
    @Override
    public void setEventHandler(IZegoEventHandler handler) {

        synchronized (ZegoExpressEngineInternalImpl.class) {

            if (engine != null) {
                if (eventHandler != null && handler != null) {

                    // A fixed error code is reported and the existing handler is kept.
                    printDebugInfo(ZegoInnerModule.ENGINE, "setEventHandler", 1000008);
                } else {

                    eventHandler = handler;
                }
            }
        }
    }

    /**
     * Set the gain volume of the headphone monitor.
     *
     * @param volume Volume percentage.
     * @brief Set the gain volume of the headphone monitor.
     */
    @Override
    public void setHeadphoneMonitorVolume(int volume) {

        int nRet = ZegoExpressEngineJniAPI.setHeadphoneMonitorVolumeJni(volume);
        printDebugInfo(ZegoInnerModule.DEVICE, "setHeadphoneMonitorVolume" , nRet);
    }

    /**
     * Set the minimum video bitrate for traffic control.
     *
     * @param bitrate The minimum bitrate.
     * @param mode The expected traffic control mode.
     */
    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {
        setMinVideoBitrateForTrafficControl(bitrate, mode, ZegoPublishChannel.MAIN);
    }

    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode, ZegoPublishChannel channel) {

        int nRet = ZegoExpressEngineJniAPI.setMinVideoBitrateForTrafficControlJni(bitrate, mode.value(), channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setMinVideoBitrateForTrafficControl", nRet);
    }

    /**
     * Set the minimum video frame rate for traffic control.
     *
     * @param minFpsLower The minimum frame rate value.
     * @param channel The publish channel.
     */
    public void setMinVideoFpsForTrafficControl(int minFpsLower, ZegoPublishChannel channel) {

        int nRet = ZegoExpressEngineJniAPI.setMinVideoFpsForTrafficControlJni(minFpsLower, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setMinVideoFpsForTrafficControl" , nRet);
    }

    /**
     * Set the minimum video resolution for traffic control.
     *
     * @param minWidthLower The minimum width.
     * @param minHeightLower The minimum height.
     * @param channel The publish channel.
     */
    public void setMinVideoResolutionForTrafficControl(int minWidthLower, int minHeightLower, ZegoPublishChannel channel) {

        int nRet = ZegoExpressEngineJniAPI.setMinVideoResolutionForTrafficControlJni(minWidthLower, minHeightLower, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setMinVideoResolutionForTrafficControl", nRet);
    }

    /**
     * Set the play stream adaptive buffer interval.
     *
     * @param streamID The stream ID.
     * @param mixInterval The minimum value of adaptive buffer interval. (ms)
     * @param maxInterval The maximum value of adaptive buffer interval. (ms)
     * @brief Set the play stream adaptive buffer interval.
     */
    @Override
    public void setPlayStreamBufferIntervalRange(String streamID, int mixInterval, int maxInterval){

        int nRet = ZegoExpressEngineJniAPI.setPlayStreamBufferIntervalRangeJni(streamID, mixInterval, maxInterval);
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamBufferIntervalRange", nRet);
    }

    /**
     * Set the cross app information for specified playing stream.
     *
     * @param streamID Stream ID.
     * @param crossAppInfo The information of cross app.
     * @brief Set the cross app information for specified playing stream.
     */
    @Override
    public void setPlayStreamCrossAppInfo(String streamID, ZegoCrossAppInfo crossAppInfo) {
        // crossAppInfo must be non-null, since its fields are read directly.
        int nRet = ZegoExpressEngineJniAPI.setPlayStreamCrossAppInfoJni(streamID, crossAppInfo.appID,crossAppInfo.token);
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamCrossAppInfo", nRet);
    }

    /**
     * Set play stream decryption key.
     *
     * @param streamID  Stream ID.
     * @param key   Decryption key.
     * @brief Set play stream decryption key.
     */
    @Override
    public void setPlayStreamDecryptionKey(String streamID, String key) {

        int nRet = ZegoExpressEngineJniAPI.setPlayStreamDecryptionKeyJni(streamID, key);
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamDecryptionKey", nRet);
    }

    /**
     * Set the focus-on stream among the playing streams.
     *
     * @param streamID Setting the stream ID of the focus on stream.
     */
    @Override
    public void setPlayStreamFocusOn(String streamID) {

        int nRet = ZegoExpressEngineJniAPI.setPlayStreamFocusOnJni(streamID);
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamFocusOn", nRet);
    }

    /**
     * Set video layer for a playing stream.
     *
     * @param streamID Stream ID.
     * @param layer video layer.
     * @brief Set video layer for a playing stream.
     */
    public void setPlayStreamVideoLayer(String streamID, ZegoPlayerVideoLayer layer) {

        int nRet = ZegoExpressEngineJniAPI.setPlayStreamVideoLayerJni(streamID, layer.value());
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamVideoLayer", nRet);
    }

    /**
     * Set the alignment mode of the playing streams.
     *
     * @param mode Alignment mode.
     */
    @Override
    public void setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode mode) {

        int nRet = ZegoExpressEngineJniAPI.setPlayStreamsAlignmentPropertyJni(mode.value());
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamsAlignmentProperty", nRet);
    }

    /**
     * Set the volume of playing stream.
     *
     * @param streamID  Stream ID.
     * @param volume  The volume percent.
     * @brief Set the volume of the playing stream.
     */
    @Override
    public void setPlayVolume(String streamID, int volume) {

        int nRet = ZegoExpressEngineJniAPI.setPlayVolumeJni(streamID, volume);
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayVolume" , nRet);
    }

    /**
     * Set the beautify option of the main publish channel.
     *
     * @param option various facial parameters required to support beauty effect
     */
    public void setBeautifyOption(ZegoBeautifyOption option) {
        setBeautifyOption(option, ZegoPublishChannel.MAIN);
    }

    public void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.setBeautifyOptionJni(option, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setBeautifyOption", nRet);
    }

    /**
     * Set the built-in speaker of Android phone on or off.
     *
     * @param bOn Whether to turn on the built-in speaker.
     */
    @Override
    public void setBuiltInSpeakerOn(boolean bOn) {
        // The native result is passed straight through as the reported error code. The same holds
        // for every other one-line setter below.
        printDebugInfo(ZegoInnerModule.DEVICE, "setBuiltInSpeakerOn", ZegoExpressEngineJniAPI.setBuiltInSpeakerOnJni(bOn));
    }

    /**
     * Set the camera exposure compensation.
     *
     * @param compensation Exposure compensation value.
     */
    public void setCameraExposureCompensation(float compensation) {
        setCameraExposureCompensation(compensation, ZegoPublishChannel.MAIN);
    }

    public void setCameraExposureCompensation(float compensation, ZegoPublishChannel channel) {
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraExposureCompensation", ZegoExpressEngineJniAPI.setCameraExposureCompensationJni(compensation, channel.value()));
    }

    /**
     * Set the camera exposure mode.
     *
     * @param mode Exposure mode.
     * @param channel Publish channel.
     */
    public void setCameraExposureMode(ZegoCameraExposureMode mode, ZegoPublishChannel channel) {
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraExposureMode", ZegoExpressEngineJniAPI.setCameraExposureModeJni(mode.value(), channel.value()));
    }

    /**
     * Set the camera exposure point in the preview.
     *
     * @param x             Normalized x coordinate in the preview.
     * @param y             Normalized y coordinate in the preview.
     * @param channelIndex  Publish channel.
     */
    public void setCameraExposurePointInPreview(float x, float y, ZegoPublishChannel channelIndex) {
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraExposurePointInPreview", ZegoExpressEngineJniAPI.setCameraExposurePointInPreviewJni(x, y, channelIndex.value()));
    }

    /**
     * Setting focus mode
     *
     * @param mode   Setting the focus mode
     * @param channel Publish channel.
     * @brief Setting focus mode
     */
    public void setCameraFocusMode(ZegoCameraFocusMode  mode, ZegoPublishChannel channel){
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraFocusMode", ZegoExpressEngineJniAPI.setCameraFocusModeJni(mode.value(), channel.value()));
    }

    /**
     * Set the camera focus point in the preview.
     *
     * @param x             Normalized x coordinate in the preview.
     * @param y             Normalized y coordinate in the preview.
     * @param channelIndex Publish channel.
     */
    public void setCameraFocusPointInPreview(float x, float y, ZegoPublishChannel channelIndex) {
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraFocusPointInPreview", ZegoExpressEngineJniAPI.setCameraFocusPointInPreviewJni(x, y, channelIndex.value()));
    }

    /**
     * Setting the camera's zoom factor
     *
     * @param factor the camera zoom factor.
     * @brief Setting the camera's zoom factor.
     */
    public void setCameraZoomFactor(float factor) {
        setCameraZoomFactor(factor, ZegoPublishChannel.MAIN);
    }

    public void setCameraZoomFactor(float factor, ZegoPublishChannel channel) {
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraZoomFactor", ZegoExpressEngineJniAPI.setCameraZoomFactorJni(factor, channel.value()));
    }

    /**
     * Set capture pipeline scale mode.
     *
     * @param mode Capture pipeline scale mode.
     * @brief Set capture pipeline scale mode.
     */
    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setCapturePipelineScaleMode", ZegoExpressEngineJniAPI.setCapturePipelineScaleModeJni(mode.value()));
    }

    @Override
    public void setReverbAdvancedParam(ZegoReverbAdvancedParam param) {
        // A null param is not passed to native. A fixed error code is reported instead.
        int nRet = param != null ? ZegoExpressEngineJniAPI.setReverbAdvancedParam(param.roomSize, param.reverberance, param.damping, param.wetOnly, param.wetGain, param.dryGain, param.toneLow, param.toneHigh, param.preDelay, param.stereoWidth) : 1007006;
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setReverbAdvancedParam", nRet);
    }

    @Override
    public void setReverbEchoParam(ZegoReverbEchoParam param) {
        // A null param reports a fixed error code without a native call.
        int nRet = param != null ? ZegoExpressEngineJniAPI.setReverbEchoParamJni(param) : 1007017;
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setReverbEchoParam", nRet);
    }

    @Override
    public void setReverbParam(ZegoReverbParam param) {
        int nRet = param != null ? ZegoExpressEngineJniAPI.setReverbParamJni(param.damping, param.dryWetRatio, param.reverberance, param.roomSize) : 1007006;
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setReverbParam", nRet);
    }

    @Override
    public void setReverbPreset(ZegoReverbPreset preset) {
        int nRet = ZegoExpressEngineJniAPI.setReverbPresetJni(preset.value());
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setReverbPreset", nRet);
    }

    @Override
    public void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback callback) {

        // No API result is reported. The outcome arrives only through the callback stored under
        // the returned ID.
        int callbackID = ZegoExpressEngineJniAPI.setRoomExtraInfoJni(roomID, key, value);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sRoomSetExtraInfoHandler.put(callbackID, callback);
        }
    }

    /**
     * Set the SEI configuration of the publish stream.
     *
     * @param config SEI Config
     */
    @Override
    public void setSEIConfig(ZegoSEIConfig config) {

        int nRet = ZegoExpressEngineJniAPI.setSEIConfigJni(config);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setSEIConfig", nRet);
    }

    /**
     * set Stream Alignment Property
     *
     * @param property Alignment property.
     * @param channel channel for apply
     * @brief set Stream Alignment Property
     */
    @Override
    public void setStreamAlignmentProperty(int property, ZegoPublishChannel channel) {

        int nRet = ZegoExpressEngineJniAPI.setStreamAlignmentPropertyJni(property, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setStreamAlignmentProperty", nRet);
    }

    /**
     * Set extra information for the stream on the main publish channel.
     *
     * @param streamExtraInfo The additional information of the stream.
     * @param callback The callback for setting stream extra info.
     * @brief Set extra information for a stream.
     */
    @Override
    public void setStreamExtraInfo(String streamExtraInfo, IZegoPublisherSetStreamExtraInfoCallback callback){
        setStreamExtraInfo(streamExtraInfo, ZegoPublishChannel.MAIN, callback);
    }

    @Override
    public void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channelIndex,IZegoPublisherSetStreamExtraInfoCallback callback) {

        // The channel must be non-null. The native return value becomes the map key for the result
        // callback, and nothing is reported here.
        int errorCode = ZegoExpressEngineJniAPI.setStreamExtraInfoJni(extraInfo, channelIndex.value());

        synchronized (ZegoExpressEngineInternalImpl.class) {

            sPublisherUpdateStreamExtraInfoHandler.put(new Integer(errorCode), callback);
        }
    }

    /**
     * Set traffic control focus-on mode.
     *
     * @param mode Traffic control focus-on mode.
     * @brief Set traffic control focus-on mode.
     */
    @Override
    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode) {
        setTrafficControlFocusOn(mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode, ZegoPublishChannel channel) {

        int nRet = ZegoExpressEngineJniAPI.setTrafficControlFocusOnJni(mode.value(), channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setTrafficControlFocusOn", nRet);
    }

    /**
     * Enable or disable virtual stereo.
     *
     * @param enable Whether to enable virtual stereo.
     * @param angle The angle of the virtual sound source.
     */
    @Override
    public void enableVirtualStereo(boolean enable, int angle) {

        int nRet = ZegoExpressEngineJniAPI.enableVirtualStereoJni(enable ,angle);
        printDebugInfo(ZegoInnerModule.PREPROCESS, "enableVirtualStereo" , nRet);
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
        setVideoMirrorMode(mode, ZegoPublishChannel.MAIN);
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mode, ZegoPublishChannel channel) {
        // A null mode is sent as ONLY_PREVIEW_MIRROR.
        int nRet = ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni((mode == null ? ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR : mode).value(), channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setVideoMirrorMode", nRet);
    }

    /**
     * Set voice changer parameters
     *
     * @param voiceChangerParam Voice changer param
     * @brief Set voice changer parameters
     */
    @Override
    public void setVoiceChangerParam(ZegoVoiceChangerParam voiceChangerParam) {

        // A null param reports a fixed error code without calling native. Only the pitch is
        // forwarded.
        int nRet = voiceChangerParam != null ? ZegoExpressEngineJniAPI.setVoiceChangerParamJni(voiceChangerParam.pitch) : 1007007;
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setVoiceChangerParam" , nRet);
    }

    /**
     * Set voice changer preset.
     *
     * @param preset Voice changer preset.
     * @brief Set voice changer preset.
     */
    @Override
    public void setVoiceChangerPreset(ZegoVoiceChangerPreset preset) {

        int nRet = ZegoExpressEngineJniAPI.setVoiceChangerPresetJni(preset.value());
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setVoiceChangerPreset" , nRet);
    }

    /**
     * Turn on effects beauty
     *
     * @param enable Turn on effects beauty
     * @brief Turn on effects beauty
     */
    public void enableEffectsBeauty(boolean enable) {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableEffectsBeauty", ZegoExpressEngineJniAPI.enableEffectsBeautyJni(enable));
    }

    /**
     * Enable or disable headphone AEC.
     *
     * @param enable Whether to enable headphone AEC.
     */
    @Override
    public void enableHeadphoneAEC(boolean enable) {
        printDebugInfo(ZegoInnerModule.PREPROCESS, "enableHeadphoneAEC", ZegoExpressEngineJniAPI.enableHeadphoneAECJni(enable));
    }

    /**
     * Set hardware decoding capability
     *
     * @param enable Enable hardware decoding capability.
     * @brief Set hardware decoding capability
     */
    @Override
    public void enableHardwareDecoder(boolean enable) {
        printDebugInfo(ZegoInnerModule.PLAYER, "enableHardwareDecoder", ZegoExpressEngineJniAPI.enableHardwareDecoderJni(enable));
    }

    /**
     * Set hardware coding capability
     *
     * @param enable Enable hardware coding capability.
     * @brief Set hardware coding capability
     */
    @Override
    public void enableHardwareEncoder(boolean enable) {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableHardwareEncoder", ZegoExpressEngineJniAPI.enableHardwareEncoderJni(enable));
    }

    /**
     * Enable or disable H.265 encode fallback.
     *
     * @param enable Whether to enable H.265 encode fallback.
     */
    @Override
    public void enableH265EncodeFallback(boolean enable) {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableH265EncodeFallback", ZegoExpressEngineJniAPI.enableH265EncodeFallbackJni(enable));
    }

    /**
     * Enable headphone monitoring.
     *
     * @param enable Whether to turn on headphone monitoring.
     * @brief Enable headphone monitoring.
     */
    @Override
    public void enableHeadphoneMonitor(boolean enable) {
        printDebugInfo(ZegoInnerModule.DEVICE, "enableHeadphoneMonitor", ZegoExpressEngineJniAPI.enableHeadphoneMonitorJni(enable));
    }

    /**
     * Enable virtual stereo for a playing stream.
     *
     * @param enable Whether to enable virtual stereo.
     * @param angle The angle of the virtual sound source.
     * @param streamID Which stream is set
     */
    @Override
    public void enablePlayStreamVirtualStereo(boolean enable, int angle, String streamID) {
        printDebugInfo(ZegoInnerModule.PREPROCESS, "enablePlayStreamVirtualStereo", ZegoExpressEngineJniAPI.enablePlayStreamVirtualStereoJni(enable, angle, streamID));
    }

    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config) {
        enablePublishDirectToCDN(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Enable or disable publishing directly to CDN.
     *
     * @param enable Whether to publish directly to CDN.
     * @param config CDN configuration.
     * @param channel The publish channel
     */
    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel) {

        int nRet = ZegoExpressEngineJniAPI.enablePublishDirectToCDNJni(enable, config, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enablePublishDirectToCDN", nRet);
    }

    @Override
    public void startAudioDataObserver(int bitmask, ZegoAudioFrameParam param) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        int nRet = ZegoExpressEngineJniAPI.startAudioDataObserver(bitmask, param.sampleRate.value(), param.channel.value());
        printDebugInfo(ZegoInnerModule.CUSTOM_AUDIO_IO, "startAudioDataObserver", nRet);
    }

    @Override
    public void startAudioSpectrumMonitor() {
        // Defaults to a 100 ms interval.
        startAudioSpectrumMonitor(100);
    }

    @Override
    public void startAudioSpectrumMonitor(int millisecond) {
        int nRet = ZegoExpressEngineJniAPI.startFrequencySpectrumMonitorJni(millisecond);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startAudioSpectrumMonitor", nRet);
    }

    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type) {
        // Defaults to a 3000 ms interval.
        int nRet = ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(type.value(), 3000);
        printDebugInfo(ZegoInnerModule.DEVICE, "startAudioVADStableStateMonitor", nRet);
    }

    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type, int millisecond) {
        int nRet = ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(type.value(), millisecond);
        printDebugInfo(ZegoInnerModule.DEVICE, "startAudioVADStableStateMonitor", nRet);
    }

    @Override
    public void startAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStartCallback callback) {
        // The same native call serves start and stop, with the boolean choosing the action. Its
        // return value is the callback ID.
        int callbackID = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task, true);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.MIXER, "startAutoMixerTask", 0);
    }

    public void startEffectsEnv() {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startEffectsEnv", ZegoExpressEngineJniAPI.startEffectsEnvJni());
    }

    /**
     * Registers a mixer start callback under the ID that the native start call returns. Before the
     * call, every output that has not set its own video bitrate is rebuilt so that it carries the
     * task's video bitrate. This rewrites entries in the caller's task.outputList. The task, its
     * outputList, each output's videoConfig and the task's videoConfig must all be non-null.
     */
    @Override
    public void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback callback) {
        // Outputs whose bitrate is still the default take the task's video bitrate
        for (int i = 0; i < task.outputList.size(); i++) {
            // A fresh output for the same target serves as the reference for a default bitrate.
            // Its videoConfig starts with whatever default ZegoMixerOutputVideoConfig has.
            ZegoMixerOutput output = new ZegoMixerOutput(task.outputList.get(i).target);
            ZegoMixerOutputVideoConfig videoConfig = output.videoConfig;
            // Only outputs whose bitrate still equals that default are touched. An output with an
            // explicit bitrate is sent exactly as the caller built it.
            if (task.outputList.get(i).videoConfig.bitrate == videoConfig.bitrate) {
                // For example, with a task video bitrate of 1500 and an untouched output, the
                // output is sent with 1500. An output set to 800 stays at 800.
                videoConfig.bitrate = task.videoConfig.bitrate;
                videoConfig.videoCodecID = task.outputList.get(i).videoConfig.videoCodecID;
                videoConfig.encodeProfile = task.outputList.get(i).videoConfig.encodeProfile;
                videoConfig.encodeLatency = task.outputList.get(i).videoConfig.encodeLatency;
                // Only the target, the codec, the encode profile and the encode latency carry over
                // into the replacement output. Any other setting on the old output object is
                // dropped with it.
                task.outputList.set(i, output);
            }
        }
        int callbackID = ZegoExpressEngineJniAPI.startMixerJni(task);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.MIXER, "startMixerTask", 0);
    }

    @Override
    public void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback callback) {
        int callbackID = ZegoExpressEngineJniAPI.startNetworkProbeJni(config);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sNetworkProbeResultHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.UTILITIES, "startNetworkProbe", 0);
    }

    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config) {
        // Defaults to a 3000 ms interval.
        startNetworkSpeedTest(config, 3000);
    }

    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval) {
        int nRet = ZegoExpressEngineJniAPI.startNetworkSpeedTest(config, interval);
        printDebugInfo(ZegoInnerModule.UTILITIES, "startNetworkSpeedTest", nRet);
    }

    @Override
    public void startPerformanceMonitor(int millisecond) {
        int nRet = ZegoExpressEngineJniAPI.startPerformanceMonitorJni(millisecond);
        printDebugInfo(ZegoInnerModule.DEVICE, "startPerformanceMonitor", nRet);
    }

    @Override
    public void startPlayingStream(String streamID) {
        startPlayingStream(streamID, null, null);
    }

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, null);
    }

    @Override
    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        startPlayingStream(streamID, null, config);
    }

    /**
     * Every field of a null config falls back to a default: resource mode DEFAULT, codec UNKNOWN,
     * source type RTC, no CDN config and an empty room ID. A non-null config with a null roomID
     * passes null, not "".
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        // Layer value passed when the config sets no video layer
        int videoLayer = 99;
        if (config != null && config.videoLayer != null) {
            videoLayer = config.videoLayer.value();
        }
        ZegoCDNConfig cdnConfig = config != null ? config.cdnConfig : null;
        ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
        if (config != null && config.resourceMode != null) {
            resourceMode = config.resourceMode;
        }
        ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.UNKNOWN;
        if (config != null && config.videoCodecID != null) {
            videoCodecID = config.videoCodecID;
        }
        ZegoResourceType sourceResourceType = ZegoResourceType.RTC;
        if (config != null && config.sourceResourceType != null) {
            sourceResourceType = config.sourceResourceType;
        }
        String roomID = config != null ? config.roomID : "";

        Object view = null;
        int viewMode = 0;
        int backgroundColor = 0;
        // With no canvas, the native call receives a null view, view mode 0 and background colour
        // 0.
        if (canvas != null) {
            view = canvas.view;
            // A play canvas with no view mode uses ASPECT_FIT. A preview canvas in the same
            // situation uses ASPECT_FILL.
            viewMode = (canvas.viewMode == null ? ZegoViewMode.ASPECT_FIT : canvas.viewMode).value();
            backgroundColor = canvas.backgroundColor;
        }
        int nRet = ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, view, viewMode, backgroundColor, cdnConfig, videoLayer, resourceMode.value(), roomID, videoCodecID.value(), sourceResourceType.value());
        printDebugInfo(ZegoInnerModule.PLAYER, "startPlayingStream", nRet);
    }

    @Override
    public void startPreview() {
        startPreview(null, ZegoPublishChannel.MAIN);
    }

    public void startPreview(ZegoCanvas canvas) {
        startPreview(canvas, ZegoPublishChannel.MAIN);
    }

    public void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {
        int nRet;
        if (canvas == null) {
            // A null canvas still starts the preview, passing a null view with ASPECT_FILL and
            // background colour 0. The channel must be non-null.
            nRet = ZegoExpressEngineJniAPI.startPreviewJni(null, ZegoViewMode.ASPECT_FILL.value(), 0, channel.value());
        } else {
            ZegoViewMode viewMode = canvas.viewMode == null ? ZegoViewMode.ASPECT_FILL : canvas.viewMode;
            nRet = ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, viewMode.value(), canvas.backgroundColor, channel.value());
        }
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startPreview", nRet);
    }

    @Override
    public void startPublishingStream(String streamID) {
        startPublishingStream(streamID, ZegoPublishChannel.MAIN);
    }

    @Override
    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.startPublishingStreamJni(streamID, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startPublishingStream", nRet);
    }

    @Override
    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        int nRet = ZegoExpressEngineJniAPI.startPublishingStreamWithConfigJni(streamID, channel.value(), config);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startPublishingStreamWithConfig", nRet);
    }

    @Override
    public void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        // The defaults are written into the caller's config object, so a config passed in with a
        // null recordType comes back set to DEFAULT.
        if (config == null) {
            config = new ZegoDataRecordConfig();
        }
        if (config.recordType == null) {
            config.recordType = ZegoDataRecordType.DEFAULT;
        }
        // A null channel records on MAIN.
        int nRet = ZegoExpressEngineJniAPI.startRecordingCapturedDataJni(config.filePath, config.recordType.value(), (channel == null ? ZegoPublishChannel.MAIN : channel).value());
        printDebugInfo(ZegoInnerModule.RECODER, "startRecordingCapturedData", nRet);
    }

    @Override
    public void startSoundLevelMonitor() {
        // Defaults to a 100 ms interval with VAD off. The config overload needs a non-null config.
        int nRet = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(100, false);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor", nRet);
    }

    @Override
    public void startSoundLevelMonitor(int millisecond) {
        int nRet = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(millisecond, false);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor", nRet);
    }

    @Override
    public void startSoundLevelMonitor(ZegoSoundLevelConfig config) {
        int nRet = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(config.millisecond, config.enableVAD);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor", nRet);
    }

    @Override
    public void stopAudioDataObserver() {
        printDebugInfo(ZegoInnerModule.CUSTOM_AUDIO_IO, "stopAudioDataObserver", ZegoExpressEngineJniAPI.stopAudioDataObserver());
    }

    @Override
    public void stopAudioSpectrumMonitor() {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "stopAudioSpectrumMonitor", ZegoExpressEngineJniAPI.stopFrequencySpectrumMonitorJni());
    }

    @Override
    public void stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type) {
        printDebugInfo(ZegoInnerModule.DEVICE, "stopAudioVADStableStateMonitor", ZegoExpressEngineJniAPI.stopAudioVADStableStateMonitorJni(type.value()));
    }

    @Override
    public void stopAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStopCallback callback) {
        // Stop callbacks go to their own map, separate from start callbacks, even for the same
        // task.
        int callbackID = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task, false);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.MIXER, "stopAutoMixerTask", 0);
    }

    public void stopEffectsEnv() {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "stopEffectsEnv", ZegoExpressEngineJniAPI.stopEffectsEnvJni());
    }

    @Override
    public void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback callback) {
        int callbackID = ZegoExpressEngineJniAPI.stopMixerJni(task);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.MIXER, "stopMixerTask", 0);
    }

    @Override
    public void stopNetworkProbe() {
        printDebugInfo(ZegoInnerModule.UTILITIES, "stopNetworkProbe", ZegoExpressEngineJniAPI.stopNetworkProbeJni());
    }

    @Override
    public void stopNetworkSpeedTest() {
        printDebugInfo(ZegoInnerModule.UTILITIES, "stopNetworkSpeedTest", ZegoExpressEngineJniAPI.stopNetworkSpeedTest());
    }

    @Override
    public void stopPerformanceMonitor() {
        printDebugInfo(ZegoInnerModule.DEVICE, "stopPerformanceMonitor", ZegoExpressEngineJniAPI.stopPerformanceMonitorJni());
    }

    @Override
    public void stopPlayingStream(String streamID) {
        printDebugInfo(ZegoInnerModule.PLAYER, "stopPlayingStream", ZegoExpressEngineJniAPI.stopPlayingStreamJni(streamID));
    }

    @Override
    public void stopPreview() {
        stopPreview(ZegoPublishChannel.MAIN);
    }

    public void stopPreview(ZegoPublishChannel channel) {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "stopPreview", ZegoExpressEngineJniAPI.stopPreviewJni(channel.value()));
    }

    @Override
    public void stopPublishingStream() {
        stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPublishingStream(ZegoPublishChannel channel) {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "stopPublishingStream", ZegoExpressEngineJniAPI.stopPublishingStreamJni(channel.value()));
    }

    @Override
    public void stopRecordingCapturedData(ZegoPublishChannel channel) {
        printDebugInfo(ZegoInnerModule.RECODER, "stopRecordingCapturedData", ZegoExpressEngineJniAPI.stopRecordingCapturedDataJni((channel == null ? ZegoPublishChannel.MAIN : channel).value()));
    }

    @Override
    public void stopSoundLevelMonitor() {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "stopSoundLevelMonitor", ZegoExpressEngineJniAPI.stopSoundLevelMonitorJni());
    }

    @Override
    public void switchRoom(String fromRoomID, String toRoomID) {
        switchRoom(fromRoomID, toRoomID, null);
    }

    @Override
    public void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config) {
        printDebugInfo(ZegoInnerModule.ROOM, "switchRoom", ZegoExpressEngineJniAPI.switchRoomJni(fromRoomID, toRoomID, config));
    }

    public void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback callback) {
        // The callback is registered before the native snapshot call, because the key is known in
        // advance.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPlayerTakeSnapshotResultHandler.put(streamID, callback);
        }
        printDebugInfo(ZegoInnerModule.PLAYER, "takePlayStreamSnapshot", ZegoExpressEngineJniAPI.takePlayStreamSnapshotJni(streamID));
    }

    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback) {
        takePublishStreamSnapshot(callback, ZegoPublishChannel.MAIN);
    }

    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback, ZegoPublishChannel channel) {
        // Keyed by the channel value, so there is one outstanding snapshot callback per publish
        // channel. A second request on the same channel replaces the first callback.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherTakeSnapshotResultHandler.put(channel.value(), callback);
        }
        printDebugInfo(ZegoInnerModule.PUBLISHER, "takePublishStreamSnapshot", ZegoExpressEngineJniAPI.takePublishStreamSnapshotJni(channel.value()));
    }

    public void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback callback) {
        int callbackID = ZegoExpressEngineJniAPI.testNetworkConnectivityJni();

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sTestNetworkConnectivityHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.UTILITIES, "testNetworkConnectivity", 0);
    }

    @Override
    public void uploadLog() {
        // The returned ID is discarded, so no result callback can be matched to this upload.
        ZegoExpressEngineJniAPI.uploadLogJni();
        printDebugInfo(ZegoInnerModule.ENGINE, "uploadLog", 0);
    }

    @Override
    public void uploadLog(IZegoUploadLogResultCallback callback) {
        // Same native call as uploadLog(), but here the returned ID is kept so that the callback
        // can be matched to it.
        int callbackID = ZegoExpressEngineJniAPI.uploadLogJni();

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sUploadLogResultHandler.put(callbackID, callback);
        }
        printDebugInfo(ZegoInnerModule.ENGINE, "uploadLog", 0);
    }

    @Override
    public void useAudioDevice(String deviceID, ZegoAudioDeviceType deviceType) {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "useAudioDevice", ZegoExpressEngineJniAPI.useAudioDeviceJni(deviceID, deviceType.value()));
    }

    public void useFrontCamera(boolean enable) {
        useFrontCamera(enable, ZegoPublishChannel.MAIN);
    }

    public void useFrontCamera(boolean enable, ZegoPublishChannel channel) {
        printDebugInfo(ZegoInnerModule.PUBLISHER, "useFrontCamera", ZegoExpressEngineJniAPI.useFrontCameraJni(enable, channel.value()));
    }
}
