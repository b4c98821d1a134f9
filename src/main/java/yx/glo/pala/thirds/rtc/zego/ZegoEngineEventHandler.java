/*
 * Receives ZEGO Express engine callbacks and forwards a filtered subset to one RtcEventHandler
 * held by weak reference. What it forwards is local and remote sound levels keyed by user id,
 * reconnect failures, and room connection. Stream add and delete events, minus the current user's
 * own streams, go to ZegoManager, whose stream-to-user map is then used here to translate remote
 * sound levels. Because only a weak reference is kept, the registered handler must be held
 * strongly elsewhere, or forwarding stops without notice.
 */
package yx.glo.pala.thirds.rtc.zego;

import android.text.TextUtils;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import on.RtcEventHandler;

import org.json.JSONObject;

import yx.glo.pala.data.bean.UserLoginInfo;

public class ZegoEngineEventHandler extends IZegoEventHandler {
    /**
     * Single listener slot; registering replaces whatever was there.
     */
    WeakReference<RtcEventHandler> mEventHandlers = null;

    /**
     * Remote levels keyed by user id, rebuilt on each remote callback and passed to the listener
     * as the same map instance.
     */
    HashMap<String, Float> roomSoundLevels = new HashMap<>();

    /**
     * Holds one entry, the current user's level, overwritten on each captured-audio callback.
     */
    HashMap<String, Float> mySoundLevels = new HashMap<>();

    @Override
    public void onCapturedSoundLevelUpdate(float soundLevel) {
        super.onCapturedSoundLevelUpdate(soundLevel);
        // The local level is reported only while ZegoManager says local audio is being sent.
        if (!ZegoManager.getInstance().isSendAudioStream()) {
            return;
        }

        mySoundLevels.put(String.valueOf(UserLoginInfo.getInstance().getUid()), soundLevel);
        if (mEventHandlers != null && mEventHandlers.get() != null) {
            mEventHandlers.get().onSoundLevelUpdate(mySoundLevels);
        }
    }


    @Override
    public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
        super.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
        if (errorCode != 0) {
            if (state.equals(ZegoPlayerState.NO_PLAY)) {
            }
        }
    }

    @Override
    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
        super.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
        if (errorCode != 0) {
            if (state.equals(ZegoPublisherState.NO_PUBLISH)) {
                if (mEventHandlers != null) {
                    mEventHandlers.get();
                }
            }
        }
    }


    /**
     * 房间其他人音量，key为拉流的streamID
     */
    @Override
    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
        super.onRemoteSoundLevelUpdate(soundLevels);
        // Cleared so users whose streams stopped reporting do not keep an old level.
        roomSoundLevels.clear();

        for (Map.Entry<String, Float> volume : soundLevels.entrySet()) {
            String streamID = volume.getKey();
            Float soundLevel = volume.getValue();
            if (TextUtils.isEmpty(streamID)) {
                continue;
            }
            // Streams not in the owner map, such as ones already removed, are skipped.
            ZegoUser mUser = ZegoManager.getInstance().getZegoUser(streamID);
            if (mUser == null) {
                continue;
            }

            String userID = mUser.userID;
            roomSoundLevels.put(userID, soundLevel);
            // The listener is called after each entry is added, so with two known streams it is
            // called twice: first with one entry, then with both.
            if (mEventHandlers != null && mEventHandlers.get() != null) {
                mEventHandlers.get().onSoundLevelUpdate(roomSoundLevels);
            }
        }
    }

    @Override
    public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
        super.onRoomStateChanged(roomID, reason, errorCode, extendedData);
        // Only a failed reconnect is forwarded; other reasons are ignored.
        if (reason == ZegoRoomStateChangedReason.RECONNECT_FAILED) {
            if (mEventHandlers != null && mEventHandlers.get() != null) {
                mEventHandlers.get().onRoomReconnectFailed(roomID, errorCode);
            }
        }
    }

    @Override
    public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
        super.onRoomStateUpdate(roomID, state, errorCode, extendedData);
        if (state.equals(ZegoRoomState.CONNECTED)) {
            if (mEventHandlers != null && mEventHandlers.get() != null) {
                // Connection is forwarded with both trailing arguments fixed at 0.
                mEventHandlers.get().onRoomConnected(roomID, 0, 0);
            }
        } else if (state.equals(ZegoRoomState.DISCONNECTED)) {
            if (mEventHandlers != null) {
                mEventHandlers.get();
            }
        }
    }


    @Override
    public void onRoomStreamUpdate(final String roomID, final ZegoUpdateType updateType, final ArrayList<ZegoStream> streamList, final JSONObject extendedData) {
        super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData);
        ArrayList<ZegoStream> otherStreams = new ArrayList<>();
        if (updateType.equals(ZegoUpdateType.ADD)) {   //新加入流
            for (ZegoStream stream : streamList) {
                // Despite the variable name, this is the owner's user id, compared with the
                // current uid case-insensitively to drop the user's own streams.
                String streamID = stream.user.userID;
                if (String.valueOf(UserLoginInfo.getInstance().getUid()).equalsIgnoreCase(streamID)) {
                    continue;
                }
                otherStreams.add(stream);
            }
            if (!otherStreams.isEmpty()) {
                ZegoManager.getInstance().onRoomStreamUpdate(roomID, otherStreams, ZegoUpdateType.ADD);
            }
        } else {
            // Every non-ADD update type is forwarded as DELETE; an empty result forwards nothing.
            for (ZegoStream stream : streamList) {
                String streamID = stream.user.userID;
                if (String.valueOf(UserLoginInfo.getInstance().getUid()).equalsIgnoreCase(streamID)) {
                    continue;
                }
                otherStreams.add(stream);
            }
            if (!otherStreams.isEmpty()) {
                ZegoManager.getInstance().onRoomStreamUpdate(roomID, otherStreams, ZegoUpdateType.DELETE);
            }
        }
    }


    public void registerRtcHandler(RtcEventHandler mEventHandler) {
        // Null is ignored, leaving any existing listener in place.
        if (mEventHandler == null) {
            return;
        }
        mEventHandlers = new WeakReference<>(mEventHandler);
    }

    public void removeRtcHandler(RtcEventHandler mEventHandler) {
        // Clears the handler only when it is the one currently registered.
        if (mEventHandlers != null && mEventHandlers.get() == mEventHandler) {
            mEventHandlers = null;
        }
    }
}
