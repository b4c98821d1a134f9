package app.rtc;

import android.view.View;

import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.events.EventAdapter;
import app.log.Logger2;
import rtc.RtcEventListener;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;

/**
 * The one-to-one call session on the RTC engine: starts and ends the session, joins its channel,
 * keeps the mic, camera, join and remote stream state, and hands the engine's events to the
 * registered session listeners under the event adapter's names:
 * join success - onTextChanged(channel, uid, elapsed), join failure - onReset(),
 * user joined - onOffsetChanged(uid, elapsed), first remote video decoded -
 * onRectChanged(uid, width, height, elapsed), first remote frame - onIndexSelected(uid),
 * network quality - onRangeChanged(uid, tx, rx), user video muted - onFlagChanged(uid, muted),
 * user offline - onProgressChanged(uid, reason).
 */
public class RtcSessionManager {
    private static final String TAG = "RtcSessionManager";

    private static volatile RtcSessionManager instance;

    private final AgoraVideoEngine engine = new AgoraVideoEngine();
    private final List<EventAdapter> listeners = new CopyOnWriteArrayList<>();
    private boolean bridgeAdded;

    private volatile boolean sessionActive;
    private volatile boolean joined;
    private volatile boolean broadcasting;
    private volatile boolean subscribed;
    private volatile boolean remoteStreamReady;
    private volatile boolean pendingRecovery;
    private boolean micEnabled = true;
    private boolean videoEnabled = true;

    private String uidText;
    private String channelName;
    private String token;

    private final RtcEventListener bridge = new RtcEventListener() {
        @Override
        public void onRtcJoinChannelSuccess(String channel, int uid, int elapsed) {
            joined = true;
            pendingRecovery = false;
            for (EventAdapter listener : listeners) {
                listener.onTextChanged(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            subscribed = true;
            for (EventAdapter listener : listeners) {
                listener.onOffsetChanged(uid, elapsed);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            remoteStreamReady = true;
            for (EventAdapter listener : listeners) {
                listener.onRectChanged(uid, width, height, elapsed);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            for (EventAdapter listener : listeners) {
                listener.onIndexSelected(uid);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            for (EventAdapter listener : listeners) {
                listener.onRangeChanged(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onUserMuteVideo(int agoraId, boolean mute) {
            for (EventAdapter listener : listeners) {
                listener.onFlagChanged(agoraId, mute);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            subscribed = false;
            remoteStreamReady = false;
            for (EventAdapter listener : listeners) {
                listener.onProgressChanged(uid, reason);
            }
        }

        /**
         * A connection that fails before the join ends the session's join (onReset). One lost after
         * the join is joined again by retryPendingRecovery.
         */
        @Override
        public void onRtcConnectionStateChanged(int state, int reason) {
            if (!sessionActive) {
                return;
            }
            if (state == Constants.CONNECTION_STATE_FAILED && !joined) {
                for (EventAdapter listener : listeners) {
                    listener.onReset();
                }
            } else if ((state == Constants.CONNECTION_STATE_FAILED || state == Constants.CONNECTION_STATE_DISCONNECTED) && joined) {
                joined = false;
                pendingRecovery = true;
            }
        }
    };

    public static RtcSessionManager getInstance() {
        if (instance == null) {
            synchronized (RtcSessionManager.class) {
                if (instance == null) {
                    instance = new RtcSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds (add true) or removes a session listener. The engine's events reach this manager while
     * at least one listener is registered.
     */
    public synchronized void registerListener(EventAdapter listener, boolean add) {
        if (listener == null) {
            return;
        }
        if (add) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            if (!bridgeAdded) {
                bridgeAdded = true;
                engine.addEventListener(bridge);
            }
        } else {
            listeners.remove(listener);
            if (listeners.isEmpty() && bridgeAdded) {
                bridgeAdded = false;
                engine.removeEventListener(bridge);
            }
        }
    }

    /**
     * Starts a session: mode 1 is a video call, any other mode a voice call; role is the client
     * role the session takes in its channel.
     */
    public void startSession(int mode, int role) {
        Logger2.log(TAG, "startSession mode:" + mode + " role:" + role);
        engine.initEngine();
        sessionActive = true;
        videoEnabled = mode == 1;
        micEnabled = true;
        broadcasting = role == Constants.CLIENT_ROLE_BROADCASTER;
        engine.switchClientRole(role, true);
        if (!videoEnabled) {
            engine.muteLocalVideo(true);
        }
    }

    /**
     * Hands the started session's publishing to the engine: the mic and camera are published as
     * the session's flags say.
     */
    public void releaseEngine() {
        if (!sessionActive) {
            return;
        }
        engine.updateBroadcaster(micEnabled, videoEnabled, (roleResult, optionsResult) ->
                Logger2.log(TAG, "releaseEngine role:" + roleResult + " options:" + optionsResult));
    }

    /**
     * Leaves the channel and drops the join and remote state; the session itself stays active.
     */
    public void release() {
        engine.release();
        joined = false;
        subscribed = false;
        remoteStreamReady = false;
        pendingRecovery = false;
    }

    /**
     * Joins the session's channel as uid with the token; the join result arrives through the
     * listeners.
     */
    public boolean renewToken(String uid, String channel, String token) {
        this.uidText = uid;
        this.channelName = channel;
        this.token = token;
        return engine.joinChannel(uid, channel, token);
    }

    /**
     * Joins the last channel again when the connection was lost while the app was away.
     */
    public void retryPendingRecovery() {
        if (!pendingRecovery || !sessionActive || channelName == null) {
            return;
        }
        pendingRecovery = false;
        Logger2.log(TAG, "retryPendingRecovery channel:" + channelName);
        engine.joinChannel(uidText, channelName, token);
    }

    public void resumeRemoteStreams() {
        engine.muteAllRemoteAudio(false);
    }

    public void setSpeakerOn(boolean on) {
        engine.setSpeakerphoneEnabled(on);
    }

    /**
     * Leaves the channel; with endSession the session ends too, so the audience role is allowed
     * again and no recovery is tried.
     */
    public void leaveChannel(boolean endSession) {
        release();
        broadcasting = false;
        if (endSession) {
            sessionActive = false;
            channelName = null;
            uidText = null;
            token = null;
        }
    }

    /**
     * Ends everything at sign-out: the engine's session stops and no listener stays registered.
     */
    public synchronized void leave() {
        leaveChannel(true);
        engine.stopSession();
        listeners.clear();
        if (bridgeAdded) {
            bridgeAdded = false;
            engine.removeEventListener(bridge);
        }
        micEnabled = true;
        videoEnabled = true;
    }

    public void setLocalView(View view) {
        engine.initEngine();
        engine.setupLocalVideo(view);
    }

    public void switchCamera() {
        RtcEngine rtcEngine = AgoraManager.getInstance().getRtcEngine();
        if (rtcEngine != null) {
            rtcEngine.switchCamera();
        }
    }

    public void toggleMic() {
        micEnabled = !micEnabled;
        engine.muteLocalAudio(!micEnabled);
    }

    public void toggleVideo() {
        videoEnabled = !videoEnabled;
        engine.muteLocalVideo(!videoEnabled);
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isP2pSessionActive() {
        return sessionActive;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isBroadcasting() {
        return broadcasting;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isRemoteStreamReady() {
        return remoteStreamReady;
    }
}
