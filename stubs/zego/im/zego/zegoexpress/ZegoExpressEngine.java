// Stand-in for im.zego.zegoexpress.ZegoExpressEngine of the ZEGO Express SDK (not served; its
// engine is native code). A plain engine: no microphone, speaker or network is used. It keeps the
// room the app logs in to, the stream it publishes, the streams it plays and the mute flags, and
// fires the app's handler on the main looper in the SDK's order (room logging in, then logged in;
// publish and play requesting, then publishing or playing; on logout the streams stop, then the
// room disconnects). No other user is in a room here, so no remote stream is added, a stream
// played waits in "requesting" until it is published in the room, and, as no audio is captured,
// no sound levels are reported.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;
    private static ZegoLogConfig logConfig = new ZegoLogConfig();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final long appID;
    private final ZegoScenario scenario;
    private IZegoEventHandler eventHandler;

    private String roomID;
    private ZegoUser user;
    private ZegoRoomConfig roomConfig;
    private String publishStreamID;
    private final Set<String> playingStreams = new LinkedHashSet<>();
    private ZegoAudioConfig audioConfig = new ZegoAudioConfig();
    private boolean agcEnabled;
    private boolean microphoneMuted;
    private boolean publishAudioMuted;
    private boolean allPlayAudioMuted;
    private int soundLevelInterval;

    protected ZegoExpressEngine(long appID, ZegoScenario scenario) {
        this.appID = appID;
        this.scenario = scenario;
    }

    public static void setLogConfig(ZegoLogConfig config) {
        logConfig = config == null ? new ZegoLogConfig() : config;
    }

    /**
     * Returns the engine that exists, if any. Throws, as the SDK does, without an application.
     */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine != null) {
            return engine;
        }
        Application application = profile.application;
        if (application == null) {
            throw new RuntimeException("[ZEGO] Android application context not set!");
        }
        engine = new ZegoExpressEngine(profile.appID, profile.scenario);
        engine.eventHandler = eventHandler;
        return engine;
    }

    private interface Event {
        void fire(IZegoEventHandler h);
    }

    private void emit(final Event e) {
        mainHandler.post(() -> {
            IZegoEventHandler h = eventHandler;
            if (h != null) {
                e.fire(h);
            }
        });
    }

    public void enableAGC(boolean enable) {
        agcEnabled = enable;
    }

    public void setAudioConfig(ZegoAudioConfig config) {
        audioConfig = config;
    }

    /**
     * One room at a time: logging in to another room first leaves the one the user is in.
     */
    public void loginRoom(final String roomID, ZegoUser user, ZegoRoomConfig config) {
        if (this.roomID != null) {
            logoutRoom(this.roomID);
        }
        this.roomID = roomID;
        this.user = user;
        this.roomConfig = config == null ? new ZegoRoomConfig() : config;
        final JSONObject extended = new JSONObject();
        emit(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, extended));
        emit(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, extended));
        emit(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, extended));
        emit(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, extended));
    }

    public void logoutRoom(final String roomID) {
        if (this.roomID == null || !this.roomID.equals(roomID)) {
            return;
        }
        stopPublishingStream();
        for (String streamID : new LinkedHashSet<>(playingStreams)) {
            stopPlayingStream(streamID);
        }
        this.roomID = null;
        this.user = null;
        final JSONObject extended = new JSONObject();
        emit(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT, 0, extended));
        emit(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, extended));
    }

    public void startSoundLevelMonitor(int millisecond) {
        soundLevelInterval = millisecond;
    }

    public void stopSoundLevelMonitor() {
        soundLevelInterval = 0;
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void mutePublishStreamAudio(boolean mute) {
        publishAudioMuted = mute;
    }

    public void muteAllPlayStreamAudio(boolean mute) {
        allPlayAudioMuted = mute;
    }

    /**
     * Publishing needs a room. A stream the app plays in the same room starts playing once it is
     * published.
     */
    public void startPublishingStream(final String streamID) {
        if (roomID == null || TextUtils.isEmpty(streamID) || streamID.equals(publishStreamID)) {
            return;
        }
        if (publishStreamID != null) {
            stopPublishingStream();
        }
        publishStreamID = streamID;
        final JSONObject extended = new JSONObject();
        emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, extended));
        emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, extended));
        if (playingStreams.contains(streamID)) {
            emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, extended));
        }
    }

    public void stopPublishingStream() {
        final String streamID = publishStreamID;
        if (streamID == null) {
            return;
        }
        publishStreamID = null;
        final JSONObject extended = new JSONObject();
        emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, extended));
        if (playingStreams.contains(streamID)) {
            emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, extended));
        }
    }

    /** The canvas's view is kept as it is: nothing is drawn. */
    public void startPlayingStream(final String streamID, ZegoCanvas canvas) {
        if (TextUtils.isEmpty(streamID) || !playingStreams.add(streamID)) {
            return;
        }
        final JSONObject extended = new JSONObject();
        emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, extended));
        if (streamID.equals(publishStreamID)) {
            emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, extended));
        }
    }

    public void stopPlayingStream(final String streamID) {
        if (!playingStreams.remove(streamID)) {
            return;
        }
        final JSONObject extended = new JSONObject();
        emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, extended));
    }
}
