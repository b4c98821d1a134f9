/*
 * Keeps a live room's local push state (role, LiveCtr video/audio/leave flags, room style) and
 * forwards it to the RTC layer through the RtcCallManager and AgoraManager singletons. initRtc
 * records the provider and picks an Agora video play type, and joinParty places a PARTY call.
 * startPush and reset both funnel into applyLiveState, which writes LiveCtr and then sets role,
 * speakerphone, video mute and remote audio in that order. Several methods read the style and
 * provider from LiveRoomManager rather than from fields here, so the two sources can differ.
 */
package yx.glo.pala.component.vlive;

import app.util.Logger2;

import yx.glo.pala.component.vlive.agora.AgoraEngine;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;
import yx.glo.pala.data.bean.http.chatroom.LiveCtr;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;
import yx.glo.pala.thirds.rtc.RtcType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;
import yx.glo.pala.thirds.rtc.avchat.helper.CallStateListener;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;

public class LiveRoomStreamControl {

    /**
     * Only applyLiveState reads this field, to hold back video in AUDIO rooms; updateVideoPlayType
     * and joinParty take the style from LiveRoomManager.
     */
    protected LiveStyle liveStyle = LiveStyle.UNKNOWN;
    /**
     * 1 while pushing, 2 otherwise; each value set through setRole is also passed to setVolume.
     */
    protected int role = 2;

    protected LiveCtr liveCtr = new LiveCtr();
    /**
     * Only initRtc sets this; while it is Unknown, updateVideoPlayType matches no case and does
     * nothing.
     */
    RtcType rtcType = RtcType.Unknown;


    public void endCall() {
        // reset runs first so role, audio and video are dropped while the call still exists, then
        // the call is finished with type NONE.
        reset();
        RtcCallManager.getInstance().finishCall(AgoraManager.CallType.NONE);
    }


    public LiveCtr getLiveCtr() {
        // setLiveCtr can store null, so the object is recreated on demand here.
        if (liveCtr == null) {
            liveCtr = new LiveCtr();
        }
        return liveCtr;
    }

    public int getRole() {
        return role;
    }

    public void updateVideoPlayType() {
        LiveStyle liveStyle = LiveRoomManager.getInstance().getLiveStyle();
        boolean isSelfHost = LiveRoomManager.getInstance().isSelfHost();
        // Only Agora gets a play type; Zego and Unknown make no call.
        switch (rtcType) {
            case Zego:
                break;
            case Agora:
                switch (liveStyle) {
                    case AUDIO:
                    case VIDEO:
                        AgoraManager.getInstance().setVideoPlayTypeAsync(AgoraEngine.VideoPlayType.LIVEROOM);
                        break;
                    // Only the host of a VIDEO_LIVE room gets SINGLE_LIVE; a guest in the same
                    // room, or anyone in another style, gets LIVEROOM.
                    case VIDEO_LIVE:
                        if (isSelfHost) {
                            AgoraManager.getInstance().setVideoPlayTypeAsync(AgoraEngine.VideoPlayType.SINGLE_LIVE);
                        } else {
                            AgoraManager.getInstance().setVideoPlayTypeAsync(AgoraEngine.VideoPlayType.LIVEROOM);
                        }
                        break;
                    case UNKNOWN:
                        AgoraManager.getInstance().setVideoPlayTypeAsync(AgoraEngine.VideoPlayType.LIVEROOM);
                        break;
                }
                break;
        }

    }

    public void initRtc(RtcType rtcType, AgoraManager.CallMediaType type, RtcConfig rtcConfig) {
        this.rtcType = rtcType;
        switch (rtcType) {
            case Zego:
                RtcCallManager.getInstance().initRtc(RtcType.Zego, type, rtcConfig);
                break;
            case Agora:
                RtcCallManager.getInstance().initRtc(RtcType.Agora, type, rtcConfig);
                break;
        }
        // Runs after rtcType is stored so the switch sees the new provider.
        updateVideoPlayType();
    }


    public void joinParty(RtcType rtcType, AgoraManager.CallMediaType type) {
        // Repeats the Agora play-type choice just before placing the call, using the argument
        // rather than the rtcType field.
        if (rtcType == RtcType.Agora) {
            if (LiveRoomManager.getInstance().isSelfHost() && LiveRoomManager.getInstance().getLiveStyle() == LiveStyle.VIDEO_LIVE) {
                AgoraManager.getInstance().setVideoPlayTypeAsync(AgoraEngine.VideoPlayType.SINGLE_LIVE);
            } else {
                AgoraManager.getInstance().setVideoPlayTypeAsync(AgoraEngine.VideoPlayType.LIVEROOM);
            }
        }
        LiveRoomManager.getInstance().getRtcConfig().getChannel_name();
        // The call type is always PARTY, with the room's RtcConfig from LiveRoomManager.
        RtcCallManager.getInstance().placeCall(rtcType, AgoraManager.CallType.PARTY, type, LiveRoomManager.getInstance().getRtcConfig());
    }

    public void setCallType(AgoraManager.CallType callType) {
        RtcCallManager.getInstance().notifyCallType(callType);
    }

    public void addRtcListener(CallStateListener callStateListener) {
        RtcCallManager.getInstance().setListener(callStateListener);
    }

    public void sendLocalAudioStream(boolean shouldPlayAudio) {
        RtcType type = LiveRoomManager.getInstance().getRtcType();
        RtcCallManager.getInstance().setSpeakerphone(type, shouldPlayAudio);
        Logger2.getInstance().debug("测试语音", "LiveRoomSteamControl-sendLocalAudioStream：" + shouldPlayAudio);
    }

    public void sendLocalVideoStream(boolean shouldOutputVideo) {
        RtcType type = LiveRoomManager.getInstance().getRtcType();
        // applyLiveState passes true here when video should be shown.
        RtcCallManager.getInstance().setVideoMuted(type, shouldOutputVideo);
        Logger2.getInstance().debug("测试语音", "LiveRoomSteamControl-sendLocalVideoStream：" + shouldOutputVideo);
    }

    public void setRole(int role) {
        this.role = role;
        RtcCallManager.getInstance().setVolume(role);
    }

    public void setLiveCtr(LiveCtr liveCtr) {
        this.liveCtr = liveCtr;
    }

    public void setLiveStyle(LiveStyle liveStyle) {
        this.liveStyle = liveStyle;
    }


    public void setClientRole(boolean shouldPlayAudio) {
        RtcType type = LiveRoomManager.getInstance().getRtcType();
        // The flag goes to setRemoteAudioMuted unchanged.
        RtcCallManager.getInstance().setRemoteAudioMuted(type, shouldPlayAudio);
    }


    public void startPush(boolean video, boolean audio, int leave) {
        boolean showCamera = video;
        Logger2.getInstance().debug("测试语音", "startPush-video：" + showCamera);
        // Passing true as isLiving puts this client into role 1.
        applyLiveState(true, showCamera, audio, leave);
    }

    public void reset() {
        // Clears all flags with leave 0; the non-living path also clears the floating flag.
        applyLiveState(false, false, false, 0);
    }

    /**
     * 将直播状态同步RTC
     *
     * @param video 是否允许外放视频
     * @param audio 是否允许外放音频
     */
    public void applyLiveState(boolean isLiving, boolean video, boolean audio, int leave) {
        // The getter guarantees liveCtr is non-null before the direct field uses that follow.
        getLiveCtr().setLeave(leave);
        liveCtr.setVideo(video ? 1 : 0);
        liveCtr.setAudio(audio ? 1 : 0);
        // Example: video=true in an AUDIO room gives showVideo=false, while LiveCtr still records
        // video=1.
        boolean showVideo = video & (liveStyle != LiveStyle.AUDIO);
        Logger2.getInstance().debug("测试语音", "toggleAgoRole-isLiving：" + isLiving);
        Logger2.getInstance().debug("测试语音", "toggleAgoRole-video：" + showVideo);
        Logger2.getInstance().debug("测试语音", "toggleAgoRole-audio：" + (liveCtr.getAudio() > 0));
        if (isLiving) {
            setRole(1);
            // Content inspection is switched on or off by whether the anchor is pending, and only
            // on the living path.
            AgoraManager.getInstance().getEngine().setContentInspectAsync(LiveRoomManager.getInstance().isAnchorPending());
            sendLocalAudioStream(liveCtr.getAudio() > 0);
            sendLocalVideoStream(showVideo);
            // True only when audio is on and leave is 0; for example, audio=true with leave=1
            // gives false.
            setClientRole(audio && leave == 0);
        } else {
            // Leaving the live state also clears the room's floating flag.
            LiveRoomManager.getInstance().setFloatFlag(false);
            setRole(2);
            sendLocalAudioStream(false);
            sendLocalVideoStream((false));
            setClientRole(false);
        }
    }


}
