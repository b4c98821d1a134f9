// Stand-in for io.agora.rtc2.RtcEngine of the Agora RTC SDK. The SDK's engine is native code that
// can't load here, so create() hands out io.agora.rtc2.internal.RtcEngineImpl, a plain engine
// that keeps the state the app sets and fires its callbacks on the main looper.
package io.agora.rtc2;

import android.content.Context;
import android.text.TextUtils;

import io.agora.rtc2.internal.RtcEngineImpl;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.ContentInspectConfig;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public abstract class RtcEngine {
    protected static RtcEngineImpl mInstance;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context;
        config.mAppId = appId;
        config.mEventHandler = handler;
        return create(config);
    }

    /**
     * One engine at a time: a second create returns the engine that exists. Throws when the
     * context or the App ID is missing.
     */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null) {
            throw new IllegalArgumentException("RtcEngine.create: no context");
        }
        if (TextUtils.isEmpty(config.mAppId)) {
            throw new IllegalArgumentException("RtcEngine.create: no App ID");
        }
        if (mInstance == null) {
            mInstance = new RtcEngineImpl(config);
        }
        return mInstance;
    }

    /**
     * Drops the engine that exists, so the next create builds a new one.
     */
    public static synchronized void destroy() {
        if (mInstance != null) {
            mInstance.leaveChannel();
            mInstance = null;
        }
    }

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setClientRole(int role, ClientRoleOptions options);

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int uid);

    public abstract int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options);

    public abstract int leaveChannel();

    public abstract int enableAudio();

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int enableVideo();

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setCameraCapturerConfiguration(CameraCapturerConfiguration config);

    public abstract int setupLocalVideo(VideoCanvas canvas);

    public abstract int setupRemoteVideo(VideoCanvas canvas);

    public abstract int setLocalRenderMode(int renderMode);

    public abstract int setLocalRenderMode(int renderMode, int mirrorMode);

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int muteRemoteVideoStream(int uid, boolean muted);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract boolean isSpeakerphoneEnabled();

    public abstract int setDualStreamMode(Constants.SimulcastStreamMode mode);

    public abstract int setDualStreamMode(Constants.SimulcastStreamMode mode, SimulcastStreamConfig config);

    public abstract int switchCamera();

    public abstract int queryDeviceScore();

    public abstract int setLogFile(String filePath);

    public abstract int setParameters(String parameters);

    public abstract int updateChannelMediaOptions(ChannelMediaOptions options);

    public abstract int enableContentInspect(boolean enabled, ContentInspectConfig config);

    public abstract int enableExtension(String provider, String extension, boolean enable);

    public abstract int setExtensionProperty(String provider, String extension, String key, String value);
}
