/*
 * Single shared object that stores the current call type and forwards call and media operations to
 * the AgoraManager singleton. Most methods switch on RtcType and handle only Agora, so other types
 * do nothing. placeCall, notifyCallType and finishCall store callType. placeCall, hangUp,
 * notifyCallType and releaseListener report through a weakly held CallStateListener, so the
 * listener's owner must keep it reachable.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

import java.lang.ref.WeakReference;

import app.log.Logger2;
import rtc.RtcEventListener;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;
import yx.glo.pala.thirds.rtc.RtcType;

public class RtcCallManager  {
    /**
     * Created lazily with double-checked locking. volatile makes a fully built instance visible to
     * other threads.
     */
    static volatile RtcCallManager instance;
    /**
     * Weak, so callbacks are skipped once the listener has been collected.
     */
    WeakReference<CallStateListener> listener;
    final String tag = getClass().getSimpleName();
    /**
     * Starts as NONE. finishCall compares against it and isParty reads it.
     */
    AgoraManager.CallType callType = AgoraManager.CallType.NONE;
    /**
     * setVolume switches on this stored value instead of a parameter.
     */
    RtcType rtcType = RtcType.Agora;

    public static RtcCallManager getInstance() {
        if (instance == null) {
            synchronized (RtcCallManager.class) {
                if (instance == null)
                    instance = new RtcCallManager();
            }
        }
        return instance;
    }


    public void setListener(CallStateListener stateListener) {
        this.listener = new WeakReference<CallStateListener>(stateListener);
    }

    public void addCallback(RtcType type, RtcEventListener callback) {

        switch (type) {
            case Agora:
                AgoraManager.getInstance().addRtcHandler(callback);
                break;
        }

    }

    public void finishCall(AgoraManager.CallType callType) {

        if (this.callType != callType)//不一致的不能挂断
            return;

        // Writes back the matching value, which only logs it, so callType is not cleared here.
        setCallType(callType);

        AgoraManager.getInstance().endCall(callType);
    }

    public boolean isParty() {
        return callType == AgoraManager.CallType.PARTY;
    }

    public void placeCall(RtcType type, AgoraManager.CallType callType, AgoraManager.CallMediaType CallMediaType, RtcConfig config) {
        // Stays -1 when type is not Agora, so the listener receives onDialError(-1).
        int err = -1;
        // A null config returns before callType is set or the listener is told anything.
        if (config == null)
            return;
        setCallType(callType);
        switch (type) {
            case Agora:
                err = AgoraManager.getInstance().startCall(callType, CallMediaType, config);
                break;
        }

        // The listener hears the new type first, then onDialSuccess for 0 or onDialError with the
        // code.
        if (this.listener != null) {
            CallStateListener callback = this.listener.get();
            if (callback != null) {
                callback.onCallTypeChanged(callType);
                if (err == 0)
                    callback.onDialSuccess();
                else
                    callback.onDialError(err);
            }
        }
    }

    /**
     * Leaves the channel before notifying and returns 0 in every case.
     */
    public int hangUp() {
        AgoraManager.getInstance().leaveChannel();
        if (listener == null) {
            return 0;
        }
        CallStateListener callback = listener.get();
        if (callback == null) {
            return 0;
        }
        callback.onHangUp();
        return 0;
    }

    public void notifyCallType(AgoraManager.CallType callType) {
        setCallType(callType);
        if (listener != null) {
            CallStateListener callback = listener.get();
            if (callback != null)
                callback.onCallTypeChanged(callType);
        }
    }

    /**
     * Clears listener only while its referent is alive, so a collected referent leaves the empty
     * reference in place.
     */
    public void releaseListener() {
        if (listener != null) {
            CallStateListener callback = listener.get();
            if (callback != null) {
                callback.onCallReleased();
                listener = null;
            }
        }
    }

    public void removeCallback(RtcEventListener callback) {
        AgoraManager.getInstance().removeRtcHandler(callback);
    }

    public void resetCallType(AgoraManager.CallType callType) {
        setCallType(AgoraManager.CallType.NONE);
    }

    public void setAudioMuted(RtcType type, boolean muted) {
        switch (type) {
            case Agora:
                // Muted true disables local audio, so the flag is inverted before it is forwarded.
                AgoraManager.getInstance().setLocalAudioEnabledAsync(!muted);
                break;
        }
    }

    public void initRtc(RtcType type, AgoraManager.CallMediaType mediaType, RtcConfig rtcConfig) {
        // Stores the type that setVolume later switches on.
        this.rtcType = type;
        switch (type) {
            case Agora:
                AgoraManager.getInstance().initCallMode(mediaType, rtcConfig);
                break;
        }
    }

    public void setCallType(final AgoraManager.CallType callType) {
        this.callType = callType;
        Logger2.log(tag, "setCallType:" + this.callType);
    }

    public void setSpeakerphone(RtcType type, boolean checked) {
        switch (type) {
            case Agora:
                AgoraManager.getInstance().setAudioEnabled(checked);
                break;
        }
    }

    public void setVideoMuted(RtcType type, boolean checked) {
        switch (type) {
            case Agora:
                AgoraManager.getInstance().setVideoPublishing(checked);
                break;
        }
    }

    public void setRemoteAudioMuted(RtcType type,boolean muted) {

        switch (type) {
            case Agora:
                AgoraManager.getInstance().setPushEnabledAsync(muted);
                break;
        }
    }

    public void setRemoteVideoMuted(RtcType type,boolean muted) {
        switch (type) {
            case Agora:
                AgoraManager.getInstance().setAudioCaptureEnabled(muted);
                break;
        }
    }

    public void setVolume(int volume) {

        // Does nothing when the stored type is null.
        if (rtcType == null)
            return;

        switch (rtcType) {
            case Agora:
                AgoraManager.getInstance().setClientRoleAsync(volume);
                break;
        }

    }

    public void setRtcType(RtcType type) {
        this.rtcType = type;
    }

    public void setUnusedFlag(boolean flag) {
    }

    public void switchCamera() {
        AgoraManager.getInstance().stopVideoCaptureAsync();
    }

}
