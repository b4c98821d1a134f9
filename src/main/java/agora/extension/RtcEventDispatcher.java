/*
 * Receives the RTC engine's callbacks and passes each one on to every registered RtcEventListener,
 * in the order they were added, often under an onRtc-prefixed name. Audio volume reports are also
 * turned into a map from uid string to level, with uid 0 replaced by the logged-in user's uid. A
 * few overrides call the base handler first, and the token-expiry callback goes only to the base.
 * Dispatch loops over the listener list with for-each, so listeners must not be added or removed
 * from inside a callback, or the loop throws ConcurrentModificationException.
 */
package agora.extension;

import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashMap;

import rtc.RtcEventListener;
import yx.glo.pala.data.bean.UserLoginInfo;

public class RtcEventDispatcher extends IRtcEngineEventHandler {

    /**
     * Registered listeners, kept free of duplicates by addListener; their order is the order in
     * which every event is delivered.
     */
    private ArrayList<RtcEventListener> listeners = new ArrayList<RtcEventListener>();
    /**
     * Reused on every volume report, so listeners get the same map instance each time and its
     * contents are replaced on the next report.
     */
    HashMap<String, Float> volumes = new HashMap<>();

    /**
     * Uses equals through contains, so registering the same listener twice still gives it each
     * event only once.
     */
    public void addListener(RtcEventListener callback) {
        if (!listeners.contains(callback))
            listeners.add(callback);
    }

    /**
     * Removes the matching listener if present; an unknown listener is a no-op.
     */
    public void removeListener(RtcEventListener callback) {
        listeners.remove(callback);
    }

    @Override
    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
        for (RtcEventListener callback : listeners) {
            callback.onAudioPublishStateChanged(channel, oldState, newState, elapseSinceLastState);
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        for (RtcEventListener callback : listeners) {
            callback.onRtcAudioRouteChanged(routing);
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        // Cleared first so a speaker missing from this report does not keep a level from an
        // earlier one.
        volumes.clear();
        for(AudioVolumeInfo info : speakers){
            int uid = info.uid;
            // Example: speakers {uid 0, volume 120} and {uid 345, volume 30} give {"<login uid>":
            // 120.0, "345": 30.0}.
            if(uid==0){
                volumes.put(String.valueOf(UserLoginInfo.getInstance().getUid()),info.volume*1.0f);
            }else {
                // A uid repeated in one report overwrites the earlier entry, so the last one wins.
                volumes.put(uid+"",info.volume*1.0f);
            }
        }
        // An empty speakers array leaves the map empty, and then neither callback reaches any
        // listener.
        if(volumes.size()>0){
            for (RtcEventListener callback : listeners) {
                // Each listener gets the map before the raw speaker array.
                callback.onSoundLevelUpdate(volumes);
                callback.onRtcAudioVolumeIndication(speakers, totalVolume);
            }
        }
    }

    @Override
    public void onChannelMediaRelayEvent(int code) {
        for (RtcEventListener callback : listeners) {
            callback.onRtcChannelMediaRelayEvent(code);
        }
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        for (RtcEventListener callback : listeners) {
            callback.onRtcChannelMediaRelayStateChanged(state, code);
        }
    }

    @Override
    public void onClientRoleChangeFailed(int reason, int currentRole) {
        for (RtcEventListener callback : listeners) {
            callback.onClientRoleChangeFailed(reason, currentRole);
        }
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
        for (RtcEventListener callback : listeners) {
            callback.onClientRoleChanged(oldRole, newRole, newRoleOptions);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        // The base handler runs before any listener sees the change.
        super.onConnectionStateChanged(state, reason);
        for (RtcEventListener callback : listeners) {
            callback.onRtcConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        for (RtcEventListener callback : listeners) {
            callback.onRtcError(err);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (RtcEventListener callback : listeners) {
            callback.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        for (RtcEventListener callback : listeners) {
            callback.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEventListener callback : listeners) {
            callback.onRtcJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        for (RtcEventListener callback : listeners) {
            callback.onLocalAudioStateChanged(state, error);
        }
    }

    @Override
    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state,
                                         int error) {
        for (RtcEventListener callback : listeners) {
            callback.onLocalVideoStateChanged(source, state, error);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (RtcEventListener callback : listeners) {
            callback.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        for (RtcEventListener callback : listeners) {
            callback.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        for (RtcEventListener callback : listeners) {
            callback.onRtcRemoteVideoStateChanged(uid, state, reason, elapsed);
        }
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        for (RtcEventListener callback : listeners) {
            callback.onRtcStats(stats);
        }
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        super.onStreamMessage(uid, streamId, data);
        for (RtcEventListener callback : listeners) {
            callback.onStreamMessage(uid, streamId, data);
        }
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        // Not passed on to listeners; only the base handler sees token expiry.
        super.onTokenPrivilegeWillExpire(token);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (RtcEventListener callback : listeners) {
            callback.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        for (RtcEventListener callback : listeners) {
            callback.onUserMuteVideo(uid, muted);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (RtcEventListener callback : listeners) {
            callback.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onVideoPublishStateChanged(Constants.VideoSourceType source, String channel, int oldState, int newState, int elapseSinceLastState) {
        for (RtcEventListener callback : listeners) {
            callback.onVideoPublishStateChanged(source,channel, oldState, newState, elapseSinceLastState);
        }
    }
}
