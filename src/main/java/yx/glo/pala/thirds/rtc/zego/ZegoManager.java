/*
 * Lazily created, process-wide singleton that forwards each call to one ZegoEnginControl built in
 * its constructor. Every public method first checks that controller for null and otherwise returns
 * a fixed fallback: nothing, 0, -1, role 1, false, or a ZegoUser built from the logged-in uid. The
 * composite path is joinChannel. It rejects a missing room id, leaves the current channel, and
 * tries switchChannel, falling back to a full join. Only on success does it set remote-audio
 * receiving and the mic according to the media type.
 */
package yx.glo.pala.thirds.rtc.zego;

import android.text.TextUtils;

import app.util.Logger2;

import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;

import on.RtcEventHandler;

import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;

public class ZegoManager {

    final String TAG = ZegoManager.class.getSimpleName();

    /**
     * volatile ensures another thread reading the reference after the unlocked check sees a fully
     * constructed instance.
     */
    static volatile ZegoManager instance;
    ZegoEnginControl mZegoEnginControl;

    /**
     * Double-checked locking: the outer check skips the lock once created, and the inner check
     * stops two threads that both saw null from building two instances.
     */
    public static ZegoManager getInstance() {
        if (instance == null) {
            synchronized (ZegoManager.class) {
                if (instance == null) {
                    instance = new ZegoManager();
                }
            }
        }
        return instance;
    }

    private ZegoManager() {
        // Runs once per process, because the constructor is private and only reached through
        // getInstance.
        mZegoEnginControl = new ZegoEnginControl(LoveClubApplication.e());
    }

    public void addRtcHandler(RtcEventHandler rtcEngineHandler) {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.registerRtcHandler(rtcEngineHandler);
    }

    public void clear(AgoraManager.CallType callType) {
        if (mZegoEnginControl == null) {
            return;
        }
        // The channel is left before the stream is stopped.
        leaveChannel();
        mZegoEnginControl.stopRtcSream();
    }

    public void destory() {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.destory();
    }

    public ZegoUser getZegoUser(String uid) {
        if (mZegoEnginControl == null) {
            // The fallback uses the logged-in user's uid, not the uid argument; "" + turns it into
            // a string, e.g. 123 becomes "123".
            return new ZegoUser("" + UserLoginInfo.getInstance().getUid());
        }
        return mZegoEnginControl.getZegoUser(uid);
    }

    /**
     * 获取角色
     *
     * @return 角色
     */
    public int getClientRole() {
        if (mZegoEnginControl == null) {
            // 1 is the fallback role reported when there is no controller.
            return 1;
        }
        return mZegoEnginControl.getClientRole();
    }

    public void initRtcEngine(AgoraManager.CallMediaType mediaType, RtcConfig rtcConfig) {
        if (mZegoEnginControl == null) {
            return;
        }
        // Only the config is stored on the controller; no channel is joined here.
        mZegoEnginControl.setRtcConfig(rtcConfig);
    }

    public int joinChannel(AgoraManager.CallType callType, AgoraManager.CallMediaType callMediaType, RtcConfig rtcConfig) {


        // A null config or empty room id returns -1 before leaving anything, so the current
        // channel stays as it was.
        if (rtcConfig == null || TextUtils.isEmpty(rtcConfig.getRoom_id())) {
            Logger2.getInstance().log("测试语音", "ZegoManager-joinChannel-roomid：" + (rtcConfig == null ? null : rtcConfig.getRoom_id()));
            return -1;
        }

        Logger2.getInstance().log("测试语音", "ZegoManager-joinChannel-leaveChannel-之前");
        leaveChannel();
        Logger2.getInstance().log("测试语音", "ZegoManager-joinChannel-leaveChannel()");
        // 0 means success. Any other code from switchChannel triggers a full join, and that join's
        // code is returned. E.g. both returning -1 gives -1 with no audio changes.
        int joinChannel = switchChannel(rtcConfig);
        if (joinChannel != 0) {
            joinChannel = joinChannel(rtcConfig);
        }
        Logger2.getInstance().log("测试语音", "ZegoManager-joinChannel-joinChannel()");
        // Audio is touched only on success: NONE turns off remote audio and the mic, and every
        // other media type turns both on.
        if (joinChannel == 0) {
            switch (callMediaType) {
                case NONE:
                    receiveAllRemoteAudioStream(false);
                    setMicEnable(false);
                    Logger2.getInstance().log("测试语音", "ZegoManager-joinChannel-setMicEnable(false)");
                    break;
                default:
                    receiveAllRemoteAudioStream(true);
                    setMicEnable(true);
                    Logger2.getInstance().log("测试语音", "ZegoManager-joinChannel-setMicEnable(true)");
                    break;
            }
        }
        return joinChannel;
    }

    public int leaveChannel() {
        if (mZegoEnginControl == null) {
            return 0;
        }
        return mZegoEnginControl.leaveChannel();
    }

    public void muteRemoteAudioStream(String uid, int flag, boolean distory) {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.subscribeRemoteAudioStream(uid, flag, distory);
    }

    public void onRoomStreamUpdate(String roomID, ArrayList<ZegoStream> streamList, ZegoUpdateType updateType) {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.onRoomStreamUpdate(roomID, streamList, updateType);
    }

    public void removeRtcHandler(RtcEventHandler rtcEngineHandler) {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.removeRtcHandler(rtcEngineHandler);
    }

    public void sendLocalAudioStream(boolean isSend) {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.sendLocalAudioStream(isSend);
    }

    public void setAudioConfig() {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.setAudioConfig();
    }

    /**
     * 设置角色
     *
     * @param role 角色
     */
    public void setClientRole(int role) {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.setClientRole(role);
    }

    /**
     * joinChannel passes true here for media types other than NONE, so despite the parameter name,
     * true goes with enabling the mic.
     */
    public void setMicEnable(boolean mute) {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.setMicEnable(mute);
    }

    public void stopRtcSream() {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.stopRtcSream();
    }

    public int switchChannel(RtcConfig rtcConfig) {
        if (mZegoEnginControl == null) {
            return -1;
        }
        // Returns -1 without a controller, which joinChannel treats as failure and then tries
        // joinChannel(rtcConfig).
        return mZegoEnginControl.switchChannel(rtcConfig);
    }

    public int joinChannel(RtcConfig rtcConfig) {
        if (mZegoEnginControl == null) {
            return -1;
        }
        return mZegoEnginControl.joinChannel(rtcConfig);
    }

    /**
     * 是否接收全部远程音频流
     *
     * @param receive 是否接收
     */
    public void receiveAllRemoteAudioStream(boolean receive) {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.receiveAllRemoteAudioStream(receive);
    }

    /**
     * 是否允许使用 SDK 内部的内容审核服务
     */
    public void enableContentInspect(boolean enable) {
        if (mZegoEnginControl == null) {
            return;
        }
        mZegoEnginControl.enableContentInspect(enable);
    }
    /**
     * 获取是否发送音频流
     */
    public boolean isSendAudioStream(){
        if (mZegoEnginControl == null) {
            return false;
        }
        // Reads the controller's field directly, so the value is whatever the controller last
        // stored.
        return mZegoEnginControl.isSendAudioStream;
    }
}
