// Stand-in for the Agora RTC SDK's engine (io.agora.rtc2.internal.RtcEngineImpl), whose native
// code can't load here. No camera, microphone, renderer or network is used: the engine keeps the
// state the app sets (channel, uid, role, mute and publish flags, views, configs) and answers the
// calls with the codes the SDK gives, firing the app's callbacks on the main looper in the order
// the SDK does (connecting, connected, joined, then publish states). No other user's device runs
// here: another user joins or leaves a channel only when whoever plays that device says so
// (remoteUserJoined, remoteUserLeft).
package io.agora.rtc2.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IMediaExtensionObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.SimulcastStreamConfig;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.ContentInspectConfig;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public class RtcEngineImpl extends RtcEngineEx {
    // Error codes of the SDK.
    public static final int ERR_INVALID_ARGUMENT = -2;
    public static final int ERR_NOT_SUPPORTED = -4;
    public static final int ERR_NOT_INITIALIZED = -7;
    public static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    // Connection states and reasons.
    static final int CONNECTION_STATE_DISCONNECTED = 1;
    static final int CONNECTION_STATE_CONNECTING = 2;
    static final int CONNECTION_STATE_CONNECTED = 3;
    static final int REASON_CONNECTING = 0;
    static final int REASON_JOIN_SUCCESS = 1;
    static final int REASON_LEAVE_CHANNEL = 5;
    // Publish states.
    static final int PUB_STATE_NO_PUBLISHED = 1;
    static final int PUB_STATE_PUBLISHING = 2;
    static final int PUB_STATE_PUBLISHED = 3;
    // Local capture states.
    static final int LOCAL_STATE_STOPPED = 0;
    static final int LOCAL_STATE_CAPTURING = 1;
    // Audio routes.
    static final int AUDIO_ROUTE_EARPIECE = 1;
    static final int AUDIO_ROUTE_SPEAKERPHONE = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final IMediaExtensionObserver extensionObserver;

    private int channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private ClientRoleOptions clientRoleOptions = new ClientRoleOptions();
    private String channel;
    private int localUid;

    private boolean audioEnabled = true;
    private boolean videoEnabled = false;
    private boolean localAudioEnabled = true;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted = false;
    private boolean localVideoMuted = false;
    private boolean publishCamera = true;
    private boolean publishMicrophone = true;
    private boolean autoSubscribeAudio = true;
    private boolean autoSubscribeVideo = true;
    private boolean allRemoteAudioMuted = false;
    private final Set<Integer> remoteAudioMuted = new HashSet<>();
    private final Set<Integer> remoteVideoMuted = new HashSet<>();
    private boolean previewing = false;
    private boolean capturing = false;
    private boolean recording = false;
    private boolean speakerphone = true;
    private boolean frontCamera = true;

    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private VideoEncoderConfiguration encoderConfiguration = new VideoEncoderConfiguration();
    private CameraCapturerConfiguration capturerConfiguration;
    private int localRenderMode = Constants.RENDER_MODE_HIDDEN;
    private int localMirrorMode = 0;
    private Constants.SimulcastStreamMode dualStreamMode = Constants.SimulcastStreamMode.AUTO_SIMULCAST_STREAM;
    private SimulcastStreamConfig simulcastStreamConfig;
    private int volumeIndicationInterval;
    private String logFile;
    private final Map<String, Object> parameters = new HashMap<>();
    private boolean contentInspectEnabled;
    private ContentInspectConfig contentInspectConfig;
    private final Set<String> extensions = new HashSet<>();
    private final Set<String> enabledExtensions = new HashSet<>();

    private final Map<String, Connection> connections = new HashMap<>();

    private static class Connection {
        final RtcConnection connection;
        final IRtcEngineEventHandler handler;
        final long joinedAt = SystemClock.elapsedRealtime();
        final Set<Integer> audioMuted = new HashSet<>();
        final Set<Integer> videoMuted = new HashSet<>();
        final Map<Integer, VideoCanvas> canvases = new HashMap<>();

        Connection(RtcConnection connection, IRtcEngineEventHandler handler) {
            this.connection = connection;
            this.handler = handler;
        }
    }

    public RtcEngineImpl(RtcEngineConfig config) {
        this.appId = config.mAppId;
        this.handler = config.mEventHandler instanceof IRtcEngineEventHandler ? (IRtcEngineEventHandler) config.mEventHandler : null;
        this.extensionObserver = config.mExtensionObserver;
        extensions.addAll(config.mExtensionList);
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private void emit(final Event e) {
        final IRtcEngineEventHandler h = handler;
        if (h != null) {
            post(() -> e.fire(h));
        }
    }

    private interface Event {
        void fire(IRtcEngineEventHandler h);
    }

    private boolean joined() {
        return channel != null;
    }

    private boolean broadcaster() {
        return channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION || clientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private boolean audioPublished() {
        return joined() && broadcaster() && audioEnabled && localAudioEnabled && publishMicrophone && !localAudioMuted;
    }

    private boolean videoPublished() {
        return joined() && broadcaster() && videoEnabled && localVideoEnabled && publishCamera && !localVideoMuted;
    }

    /** Reports publish changes: what was published before the change against what is now. */
    private void publishChanged(boolean audioBefore, boolean videoBefore) {
        final String ch = channel != null ? channel : "";
        boolean audioNow = audioPublished();
        boolean videoNow = videoPublished();
        if (audioBefore != audioNow) {
            if (audioNow) {
                emit(h -> h.onAudioPublishStateChanged(ch, PUB_STATE_NO_PUBLISHED, PUB_STATE_PUBLISHING, 0));
                emit(h -> h.onAudioPublishStateChanged(ch, PUB_STATE_PUBLISHING, PUB_STATE_PUBLISHED, 0));
            } else {
                emit(h -> h.onAudioPublishStateChanged(ch, PUB_STATE_PUBLISHED, PUB_STATE_NO_PUBLISHED, 0));
            }
        }
        if (videoBefore != videoNow) {
            if (videoNow) {
                emit(h -> h.onVideoPublishStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, ch, PUB_STATE_NO_PUBLISHED, PUB_STATE_PUBLISHING, 0));
                emit(h -> h.onVideoPublishStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, ch, PUB_STATE_PUBLISHING, PUB_STATE_PUBLISHED, 0));
            } else {
                emit(h -> h.onVideoPublishStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, ch, PUB_STATE_PUBLISHED, PUB_STATE_NO_PUBLISHED, 0));
            }
        }
        updateDevices();
    }

    /** The camera captures while previewing or publishing video; the microphone while publishing audio. */
    private void updateDevices() {
        boolean capture = videoEnabled && localVideoEnabled && (previewing || videoPublished());
        if (capture != capturing) {
            capturing = capture;
            final int state = capture ? LOCAL_STATE_CAPTURING : LOCAL_STATE_STOPPED;
            emit(h -> h.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, state, 0));
        }
        boolean record = audioEnabled && localAudioEnabled && joined() && broadcaster();
        if (record != recording) {
            recording = record;
            final int state = record ? LOCAL_STATE_CAPTURING : LOCAL_STATE_STOPPED;
            emit(h -> h.onLocalAudioStateChanged(state, 0));
        }
    }

    @Override
    public int setChannelProfile(int profile) {
        if (profile != Constants.CHANNEL_PROFILE_COMMUNICATION && profile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING) {
            return ERR_INVALID_ARGUMENT;
        }
        channelProfile = profile;
        return 0;
    }

    @Override
    public int setClientRole(int role) {
        return setClientRole(role, clientRoleOptions);
    }

    @Override
    public int setClientRole(int role, ClientRoleOptions options) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        boolean audioBefore = audioPublished();
        boolean videoBefore = videoPublished();
        final int oldRole = clientRole;
        clientRole = role;
        if (options != null) {
            clientRoleOptions = options;
        }
        if (joined() && oldRole != role) {
            final ClientRoleOptions current = clientRoleOptions;
            emit(h -> h.onClientRoleChanged(oldRole, role, current));
            publishChanged(audioBefore, videoBefore);
        }
        return 0;
    }

    @Override
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        return join(channelName, uid);
    }

    @Override
    public int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options) {
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_ARGUMENT;
        }
        if (joined()) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        applyOptions(options);
        return join(channelName, uid);
    }

    /** A uid of 0 gets one assigned, as the SDK's server does. */
    private int join(String channelName, int uid) {
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_ARGUMENT;
        }
        if (joined()) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        final int assigned = uid != 0 ? uid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        final String ch = channelName;
        final long start = SystemClock.elapsedRealtime();
        channel = channelName;
        localUid = assigned;
        emit(h -> h.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, REASON_CONNECTING));
        emit(h -> h.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, REASON_JOIN_SUCCESS));
        emit(h -> h.onJoinChannelSuccess(ch, assigned, (int) (SystemClock.elapsedRealtime() - start)));
        publishChanged(false, false);
        return 0;
    }

    @Override
    public int leaveChannel() {
        if (!joined()) {
            return 0;
        }
        boolean audioBefore = audioPublished();
        boolean videoBefore = videoPublished();
        // Publishing stops before the channel is left.
        final String c = channel;
        if (audioBefore) {
            emit(h -> h.onAudioPublishStateChanged(c, PUB_STATE_PUBLISHED, PUB_STATE_NO_PUBLISHED, 0));
        }
        if (videoBefore) {
            emit(h -> h.onVideoPublishStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, c, PUB_STATE_PUBLISHED, PUB_STATE_NO_PUBLISHED, 0));
        }
        channel = null;
        localUid = 0;
        remoteCanvases.clear();
        updateDevices();
        emit(h -> h.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, REASON_LEAVE_CHANNEL));
        return 0;
    }

    @Override
    public int enableAudio() {
        audioEnabled = true;
        updateDevices();
        return 0;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        return 0;
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        boolean audioBefore = audioPublished();
        localAudioEnabled = enabled;
        publishChanged(audioBefore, videoPublished());
        return 0;
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        boolean audioBefore = audioPublished();
        localAudioMuted = muted;
        publishChanged(audioBefore, videoPublished());
        return 0;
    }

    @Override
    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            remoteAudioMuted.add(uid);
        } else {
            remoteAudioMuted.remove(uid);
        }
        return 0;
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    @Override
    public int enableVideo() {
        boolean videoBefore = videoPublished();
        videoEnabled = true;
        publishChanged(audioPublished(), videoBefore);
        return 0;
    }

    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (config == null || config.dimensions == null) {
            return ERR_INVALID_ARGUMENT;
        }
        encoderConfiguration = config;
        return 0;
    }

    @Override
    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        if (config == null) {
            return ERR_INVALID_ARGUMENT;
        }
        capturerConfiguration = config;
        frontCamera = config.cameraDirection != CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR;
        return 0;
    }

    @Override
    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    @Override
    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return ERR_INVALID_ARGUMENT;
        }
        if (canvas.view == null) {
            remoteCanvases.remove(canvas.uid);
        } else {
            remoteCanvases.put(canvas.uid, canvas);
        }
        return 0;
    }

    @Override
    public int setLocalRenderMode(int renderMode) {
        localRenderMode = renderMode;
        return 0;
    }

    @Override
    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        localRenderMode = renderMode;
        localMirrorMode = mirrorMode;
        return 0;
    }

    @Override
    public int startPreview() {
        previewing = true;
        updateDevices();
        return 0;
    }

    @Override
    public int stopPreview() {
        previewing = false;
        updateDevices();
        return 0;
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        boolean videoBefore = videoPublished();
        localVideoEnabled = enabled;
        publishChanged(audioPublished(), videoBefore);
        return 0;
    }

    @Override
    public int muteLocalVideoStream(boolean muted) {
        boolean videoBefore = videoPublished();
        localVideoMuted = muted;
        publishChanged(audioPublished(), videoBefore);
        return 0;
    }

    @Override
    public int muteRemoteVideoStream(int uid, boolean muted) {
        if (muted) {
            remoteVideoMuted.add(uid);
        } else {
            remoteVideoMuted.remove(uid);
        }
        return 0;
    }

    @Override
    public int setEnableSpeakerphone(boolean enabled) {
        boolean changed = speakerphone != enabled;
        speakerphone = enabled;
        if (changed && joined()) {
            final int route = enabled ? AUDIO_ROUTE_SPEAKERPHONE : AUDIO_ROUTE_EARPIECE;
            emit(h -> h.onAudioRouteChanged(route));
        }
        return 0;
    }

    @Override
    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    @Override
    public int setDualStreamMode(Constants.SimulcastStreamMode mode) {
        dualStreamMode = mode;
        return 0;
    }

    @Override
    public int setDualStreamMode(Constants.SimulcastStreamMode mode, SimulcastStreamConfig config) {
        dualStreamMode = mode;
        simulcastStreamConfig = config;
        return 0;
    }

    @Override
    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    /** The score rates the phone's camera and processing; with no device measured it is not supported. */
    @Override
    public int queryDeviceScore() {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    /** Takes a JSON object of settings, as the SDK does. */
    @Override
    public int setParameters(String params) {
        try {
            JSONObject json = new JSONObject(params);
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                parameters.put(key, json.get(key));
            }
            return 0;
        } catch (JSONException | NullPointerException e) {
            return ERR_INVALID_ARGUMENT;
        }
    }

    private void applyOptions(ChannelMediaOptions options) {
        if (options == null) {
            return;
        }
        if (options.channelProfile != null) {
            channelProfile = options.channelProfile;
        }
        if (options.clientRoleType != null) {
            clientRole = options.clientRoleType;
        }
        if (options.audienceLatencyLevel != null) {
            clientRoleOptions.audienceLatencyLevel = options.audienceLatencyLevel;
        }
        if (options.publishCameraTrack != null) {
            publishCamera = options.publishCameraTrack;
        }
        if (options.publishMicrophoneTrack != null) {
            publishMicrophone = options.publishMicrophoneTrack;
        }
        if (options.autoSubscribeAudio != null) {
            autoSubscribeAudio = options.autoSubscribeAudio;
        }
        if (options.autoSubscribeVideo != null) {
            autoSubscribeVideo = options.autoSubscribeVideo;
        }
        if (Boolean.TRUE.equals(options.startPreview)) {
            previewing = true;
        }
    }

    @Override
    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        if (options == null) {
            return ERR_INVALID_ARGUMENT;
        }
        boolean audioBefore = audioPublished();
        boolean videoBefore = videoPublished();
        final int oldRole = clientRole;
        applyOptions(options);
        if (joined() && oldRole != clientRole) {
            final int newRole = clientRole;
            final ClientRoleOptions current = clientRoleOptions;
            emit(h -> h.onClientRoleChanged(oldRole, newRole, current));
        }
        publishChanged(audioBefore, videoBefore);
        return 0;
    }

    @Override
    public int enableContentInspect(boolean enabled, ContentInspectConfig config) {
        if (enabled && config == null) {
            return ERR_INVALID_ARGUMENT;
        }
        contentInspectEnabled = enabled;
        contentInspectConfig = enabled ? config : null;
        return 0;
    }

    /** Switches an extension on or off and tells the extension observer. */
    @Override
    public int enableExtension(final String provider, final String extension, boolean enable) {
        String key = provider + "." + extension;
        if (enable) {
            enabledExtensions.add(key);
        } else {
            enabledExtensions.remove(key);
        }
        final IMediaExtensionObserver observer = extensionObserver;
        if (observer != null) {
            if (enable) {
                post(() -> observer.onStarted(provider, extension));
            } else {
                post(() -> observer.onStopped(provider, extension));
            }
        }
        return 0;
    }

    /**
     * An extension's properties are read by its own native library, which can't load here: a
     * property is refused when the extension is off, and not supported when it is on.
     */
    @Override
    public int setExtensionProperty(String provider, String extension, String key, String value) {
        if (!enabledExtensions.contains(provider + "." + extension)) {
            return ERR_NOT_INITIALIZED;
        }
        return ERR_NOT_SUPPORTED;
    }

    private static String keyOf(RtcConnection connection) {
        return connection.channelId + "/" + connection.localUid;
    }

    @Override
    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, final IRtcEngineEventHandler eventHandler) {
        if (connection == null || TextUtils.isEmpty(connection.channelId)) {
            return ERR_INVALID_ARGUMENT;
        }
        String key = keyOf(connection);
        if (connections.containsKey(key)) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        final Connection c = new Connection(connection, eventHandler);
        connections.put(key, c);
        if (eventHandler != null) {
            final String ch = connection.channelId;
            final int uid = connection.localUid;
            post(() -> eventHandler.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, REASON_CONNECTING));
            post(() -> eventHandler.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, REASON_JOIN_SUCCESS));
            post(() -> eventHandler.onJoinChannelSuccess(ch, uid, (int) (SystemClock.elapsedRealtime() - c.joinedAt)));
        }
        return 0;
    }

    @Override
    public int leaveChannelEx(RtcConnection connection) {
        if (connection == null) {
            return ERR_INVALID_ARGUMENT;
        }
        final Connection c = connections.remove(keyOf(connection));
        if (c != null && c.handler != null) {
            post(() -> c.handler.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, REASON_LEAVE_CHANNEL));
        }
        return 0;
    }

    private Connection connectionOf(RtcConnection connection) {
        return connection == null ? null : connections.get(keyOf(connection));
    }

    @Override
    public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        Connection c = connectionOf(connection);
        if (c == null) {
            return ERR_NOT_INITIALIZED;
        }
        if (muted) {
            c.audioMuted.add(uid);
        } else {
            c.audioMuted.remove(uid);
        }
        return 0;
    }

    @Override
    public int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection) {
        Connection c = connectionOf(connection);
        if (c == null) {
            return ERR_NOT_INITIALIZED;
        }
        if (muted) {
            c.videoMuted.add(uid);
        } else {
            c.videoMuted.remove(uid);
        }
        return 0;
    }

    @Override
    public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        Connection c = connectionOf(connection);
        if (c == null || canvas == null) {
            return ERR_INVALID_ARGUMENT;
        }
        if (canvas.view == null) {
            c.canvases.remove(canvas.uid);
        } else {
            c.canvases.put(canvas.uid, canvas);
        }
        return 0;
    }

    /**
     * Another user's device (played by a test or the app's server) joins the channel: the engine
     * in that channel hears the user join and its first video frame, as from the SDK's server.
     */
    /** The channel this device is in, or null: another device joins only one this device is in. */
    public static String joinedChannel() {
        final RtcEngineImpl e = mInstance;
        return e != null ? e.channel : null;
    }

    public static void remoteUserJoined(String channelName, final int uid) {
        final RtcEngineImpl e = mInstance;
        if (e != null && channelName != null && channelName.equals(e.channel)) {
            e.emit(h -> h.onUserJoined(uid, 0));
            if (e.videoEnabled) {
                e.emit(h -> h.onFirstRemoteVideoFrame(uid, 720, 1280, 0));
            }
        }
    }

    /** That device leaves the channel (reason 0: the user quit). */
    public static void remoteUserLeft(String channelName, final int uid) {
        final RtcEngineImpl e = mInstance;
        if (e != null && channelName != null && channelName.equals(e.channel)) {
            e.emit(h -> h.onUserOffline(uid, 0));
        }
    }
}
