/*
 * Drives a ZEGO Express engine for audio rooms. The constructor sets up logging, creates the
 * engine with the app id and sign, turns on AGC and sets a low-bitrate audio config. joinChannel
 * logs into the room named by an RtcConfig and enables remote playback. After that,
 * onRoomStreamUpdate, fed by the event handler, starts or stops playing each remote stream and
 * records which user owns it. setClientRole with role 1 publishes using the stored config's stream
 * id, and leaveChannel stops all plays, clears the publish flag and logs out, keeping isPublish
 * and the two stream maps in step.
 */
package yx.glo.pala.thirds.rtc.zego;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import on.RtcEventHandler;

import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;

public class ZegoEnginControl {
    final String TAG = ZegoEnginControl.class.getSimpleName();
    private ZegoEngineEventHandler mZegoEngineEventHandler;
    private ZegoExpressEngine mExpressEngine;
    /**
     * True once startPublishingStream has been called, so repeated startPublish calls do not
     * publish again; reset on stop and on logout.
     */
    private boolean isPublish = false;
    int clientRole;

    ZegoAudioConfig audioConfig = new ZegoAudioConfig();
    /**
     * Stream ids that startPlay has started; cleared and walked by stopAllPlayStream.
     */
    Map<String, Boolean> playStreamStateMap = new HashMap<>();

    private ZegoUser mZegoUser;
    RtcConfig mRtcConfig;
    boolean isSendAudioStream = false;
    /**
     * Maps a remote stream id to its owner; filled on stream ADD and read by getZegoUser(String)
     * to turn stream sound levels into user ids.
     */
    Map<String, ZegoUser> playStreamMap = new HashMap<>();

    public ZegoEnginControl(@NonNull LoveClubApplication application) {
        mZegoEngineEventHandler = new ZegoEngineEventHandler();
        ZegoLogConfig logConfig = new ZegoLogConfig();
        // Caps the log file at 5 MiB; set before the engine is created.
        logConfig.logSize = 5 * 1024 * 1024;
        ZegoExpressEngine.setLogConfig(logConfig);

        ZegoEngineProfile profile = new ZegoEngineProfile();
        // Throws NumberFormatException if the configured app id is not a decimal number.
        profile.appID = Long.parseLong(LoveClubApplication.getInstance().getZegoAppId());
        profile.appSign = LoveClubApplication.getInstance().getZegoAppSign();
        profile.scenario = ZegoScenario.LIVE;
        profile.application = application;
        // Create the ZegoExpressEngine object.
        mExpressEngine = ZegoExpressEngine.createEngine(profile, mZegoEngineEventHandler);
        mExpressEngine.enableAGC(true);

        audioConfig.codecID = ZegoAudioCodecID.LOW3;
        audioConfig.bitrate = 32;
        mExpressEngine.setAudioConfig(audioConfig);
    }

    public void destory() {
        logoutRoom();
    }

    public void enableContentInspect(boolean b) {

    }

    public int getClientRole() {
        return clientRole;
    }

    public ZegoUser getZegoUser() {
        // Created once the logged-in uid is positive and then reused; before that this returns
        // null, so loginRoom needs a logged-in user.
        if (mZegoUser == null && UserLoginInfo.getInstance().getUid() > 0) {
            mZegoUser = new ZegoUser(UserLoginInfo.getInstance().getUid() + "");
        }
        return mZegoUser;
    }

    public boolean isSendAudioStream() {
        return isSendAudioStream;
    }

    public int joinChannel(RtcConfig mRtcConfig) {
        loginRoom(mRtcConfig);
        // Passing true unmutes all remote audio; the flag is inverted before it reaches the
        // engine.
        receiveAllRemoteAudioStream(true);
        // Returns 0 whatever happens in loginRoom.
        return 0;
    }

    public int leaveChannel() {
        stopAllPlayStream();
        isPublish = false;
        logoutRoom();
        return 0;
    }

    void loginRoom(RtcConfig mRtcConfig) {
        // Stored before validation so setClientRole and startPublish can read the stream id even
        // when login is skipped.
        this.mRtcConfig = mRtcConfig;
        if (mRtcConfig == null || TextUtils.isEmpty(this.mRtcConfig.getRoom_id())) {
            return;
        }
        ZegoRoomConfig roomConfig = new ZegoRoomConfig();
        roomConfig.token = this.mRtcConfig.getToken();
        ZegoUser mZegoUser = getZegoUser();
        // Sets the name on the cached user object, so it persists into later logins.
        mZegoUser.userName = mRtcConfig.getUser_name();
        mExpressEngine.loginRoom(this.mRtcConfig.getRoom_id(), mZegoUser, roomConfig);

        // Sound level callbacks every 2000 ms feed the event handler's level maps.
        mExpressEngine.startSoundLevelMonitor(2 * 1000);
    }

    void logoutRoom() {
        isPublish = false;
        // Only the owner map is cleared here; the play state map is cleared by stopAllPlayStream,
        // which leaveChannel calls first.
        playStreamMap.clear();
        // Without a stored config, the flags are reset but the engine is not called.
        if (mRtcConfig == null) {
            return;
        }
        mExpressEngine.logoutRoom(mRtcConfig.getRoom_id());
        mExpressEngine.stopSoundLevelMonitor();
    }

    public void onRoomStreamUpdate(String roomID, ArrayList<ZegoStream> streamList, ZegoUpdateType type) {
        if (streamList == null) {
            return;
        }
        for (ZegoStream stream: streamList) {
            // ADD records the owner and starts playing; every other update type removes the owner
            // and stops playing.
            switch (type) {
                case ADD:
                    playStreamMap.put(stream.streamID, stream.user);
                    subscribeRemoteAudioStream(stream.streamID, 0, false);
                    break;
                default:
                    playStreamMap.remove(stream.streamID);
                    subscribeRemoteAudioStream(stream.streamID, 0, true);
                    break;
            }
        }

    }

    public void receiveAllRemoteAudioStream(boolean isMute) {
        // Example: isMute false mutes every remote stream, which is how stopRtcSream uses it.
        mExpressEngine.muteAllPlayStreamAudio(!isMute);
    }

    public void registerRtcHandler(RtcEventHandler listener) {
        if (mZegoEngineEventHandler != null) {
            mZegoEngineEventHandler.registerRtcHandler(listener);
        }
    }

    public void removeRtcHandler(RtcEventHandler listener) {
        if (mZegoEngineEventHandler != null) {
            mZegoEngineEventHandler.removeRtcHandler(listener);
        }
    }

    public void sendLocalAudioStream(boolean isSend) {
        // The stored value is returned by isSendAudioStream; false mutes the published audio
        // without stopping the publish.
        isSendAudioStream = isSend;
        mExpressEngine.mutePublishStreamAudio(!isSend);
    }

    public void setAudioConfig() {
        audioConfig.codecID = ZegoAudioCodecID.LOW3;
        audioConfig.bitrate = 32;
        audioConfig.channel = ZegoAudioChannel.MONO;
        mExpressEngine.setAudioConfig(audioConfig);
    }

    public void setClientRole(int role) {
        this.clientRole = role;
        // Role 1 unmutes the mic and publishes; mRtcConfig must already be set, through loginRoom
        // or setRtcConfig.
        if (role == 1) {
            setMicEnable(true);
            startPublish(this.mRtcConfig.getStream_id());
        } else {
            stopPublish();
        }

    }

    public void setMicEnable(boolean enable) {
        mExpressEngine.muteMicrophone(!enable);
    }

    public void setRtcConfig(RtcConfig rtcConfig) {
        this.mRtcConfig = rtcConfig;
    }


    public void startPlay(String streamId) {
        if (TextUtils.isEmpty(streamId)) return;
        Boolean isPlay = playStreamStateMap.get(streamId);
        if (isPlay != null && isPlay) {
            // Passes no canvas, so only audio is played; the stream is then marked as started.
            mExpressEngine.startPlayingStream(streamId, null);
        } else {
            mExpressEngine.startPlayingStream(streamId, null);
        }
        playStreamStateMap.put(streamId, true);
    }

    public void startPublish(String streamId) {
        //先缓存为空的情况
        if (mRtcConfig != null && TextUtils.isEmpty(streamId)) {
            // An empty id falls back to the config's stream id; for example, startPublish("") with
            // a config stream "s1" publishes "s1".
            streamId = mRtcConfig.getStream_id();
        }
        if (TextUtils.isEmpty(streamId)) return;
        if (!isPublish) {
            mExpressEngine.startPublishingStream(streamId);
        }
        isPublish = true;
    }

    void stopAllPlayStream() {
        if (playStreamStateMap != null && playStreamStateMap.size() > 0) {
            // Copies and clears first, so the state map is already empty when the engine calls run
            // and each id is stopped once.
            Map<String, Boolean> tmpMap = new HashMap<>(playStreamStateMap);
            playStreamStateMap.clear();
            Set<String> keySet = tmpMap.keySet();
            for (String streamId : keySet) {
                stopPlay(streamId);
            }
        }
    }

    void stopPlay(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            if (!TextUtils.isEmpty(streamId)) {
                mExpressEngine.stopPlayingStream(streamId);
            }
        } else {
            mExpressEngine.stopPlayingStream(streamId);
        }
    }


    public void stopPublish() {
        isPublish = false;
        // Clears the flag so the next startPublish calls the engine again.
        mExpressEngine.stopPublishingStream();
    }

    public void stopRtcSream() {
        if (mExpressEngine != null) {
            this.stopPublish();
            mExpressEngine.stopSoundLevelMonitor();
        }

        // Passing false mutes all remote playback.
        receiveAllRemoteAudioStream(false);
    }


    public void subscribeRemoteAudioStream(String streamID, int retryCount, boolean stop) {
        if (TextUtils.isEmpty(streamID)) return;
        if (stop) {
            stopPlay(streamID);
        } else {
            startPlay(streamID);
        }

    }

    public int switchChannel(RtcConfig rtcConfig) {
        //zego no need do function
        return -1;
    }

    public ZegoUser getZegoUser(String streamID) {
        // Returns null for unknown streams and after removal or logout.
        return playStreamMap.get(streamID);
    }
}
