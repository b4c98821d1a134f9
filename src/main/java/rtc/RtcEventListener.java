/*
 * Callback interface for RTC engine events using Agora's io.agora.rtc2 types. Every method has an
 * empty default body, so implementers override only the events they need and ignore the rest.
 */
package rtc;

import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.HashMap;

public interface RtcEventListener {

    /**
     * State, reason and error arguments throughout are plain ints; the interface attaches no
     * meaning to them.
     */
    default void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
    }

    default void onClientRoleChangeFailed(int reason, int role) {
    }


    default void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newOptions) {
    }


    default void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }


    default void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }


    default void onLocalAudioStateChanged(int state, int error) {
    }


    default void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
    }


    default void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }


    default void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    default void onRtcAudioRouteChanged(int rountingId) {
    }

    /**
     * Receives the engine's volume array along with the speaker count.
     */
    default void onRtcAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfo, int speakers) {
    }


    default void onRtcChannelMediaRelayEvent(int code) {
    }


    default void onRtcChannelMediaRelayStateChanged(int state, int code) {
    }


    default void onRtcConnectionStateChanged(int state, int reason) {
    }


    default void onRtcError(int errorId) {
    }


    default void onRtcJoinChannelSuccess(String channel, int uid, int elapsed) {
    }


    default void onRtcRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }


    default void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {
    }


    /**
     * Volumes keyed by a string user key, unlike the int uids of the other callbacks.
     */
    default void onSoundLevelUpdate(HashMap<String, Float> userVolume) {
    }


    /**
     * Raw message bytes and the sending stream's id, passed through unparsed.
     */
    default void onStreamMessage(int fromAgoraId, int stream, byte[] msg) {
    }


    default void onUserJoined(int uid, int elapsed) {
    }


    default void onUserMuteVideo(int agoraId, boolean mute) {
    }


    default void onUserOffline(int uid, int reason) {
    }


    /**
     * Carries the video source type as well as the channel name and both publish states.
     */
    default void onVideoPublishStateChanged(Constants.VideoSourceType source, String channel, int oldState, int newState, int elapseSinceLastState) {
    }

}
