/*
 * Wraps one LiveRoomMsgDispatcher, built with a RoomEventDispatcher when the helper is created,
 * and forwards message dispatch and observer registration to it. dispatchAction adds a
 * RoomMsgHandler as an observer and dispatchCommand removes it. After destroy the dispatcher is
 * null, so every forwarding method returns false and does nothing. Chat-room listeners are kept
 * separately, by name.
 */
package yx.glo.pala.component.vlive.ui.live.presenter;

import android.text.TextUtils;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import yx.glo.pala.component.vlive.helper.LiveRoomChatManager;
import yx.glo.pala.component.vlive.helper.RoomMsgHandler;
import yx.glo.pala.data.bean.http.chatroom.MsgBody;

public class LiveRoomMsgHelper {
    /**
     * Keyed by listener name with weak values. Adding a listener whose name is already present
     * replaces the earlier one, and a collected listener leaves an empty reference until it is
     * removed.
     */
    Map<String, WeakReference<LiveRoomChatManager.LiveRoomListener>> listenerMap = new HashMap<>();
    LiveRoomMsgDispatcher dispatcher;


    public LiveRoomMsgHelper() {
        if (this.dispatcher == null) {
            this.dispatcher = new LiveRoomMsgDispatcher(new RoomEventDispatcher());
        }
    }

    public void clearListeners() {
        if (this.listenerMap != null) {
            this.listenerMap.clear();
        }
    }

    /**
     * Clears the listeners and the observers, then drops the dispatcher. Nothing recreates it, so
     * the helper cannot dispatch again afterwards.
     */
    public void destroy() {
        clearListeners();
        if (this.dispatcher != null) {
            this.dispatcher.clearObservers();
        }
        this.dispatcher = null;
    }

    public boolean dispatchMessage(MsgBody msgBody, LiveRoomMsgDispatcher.LiveRoomMsgType msgType) {
        if (this.dispatcher == null) {
            return false;
        }
        return this.dispatcher.dispatchToObservers(msgBody, msgType);
    }

    public boolean dispatchChatMessage(ChatRoomMessage message) {
        if (this.dispatcher == null) {
            return false;
        }
        return this.dispatcher.handleRemoteMessage(message);
    }

    public LiveRoomMsgDispatcher getDispatcher() {
        return this.dispatcher;
    }

    public void addListener(LiveRoomChatManager.LiveRoomListener listener) {
        // Null listeners and listeners with an empty name are ignored.
        if (listener != null && !TextUtils.isEmpty(listener.name())) {
            this.listenerMap.put(listener.name(), new WeakReference<>(listener));
        }
    }

    public boolean dispatchAction(RoomMsgHandler handler) {
        if (this.dispatcher == null) {
            return false;
        }
        return this.dispatcher.addObserver(handler);
    }

    public boolean dispatchBroadcast(MsgBody<Object> msgBody) {
        if (this.dispatcher == null) {
            return false;
        }
        return this.dispatcher.dispatchBody(msgBody);
    }

    public void removeListener(LiveRoomChatManager.LiveRoomListener listener) {
        if (listener != null && !TextUtils.isEmpty(listener.name())) {
            this.listenerMap.remove(listener.name());
            this.listenerMap.size();
        }
    }

    public boolean dispatchCommand(RoomMsgHandler handler) {
        if (this.dispatcher == null) {
            return false;
        }
        return this.dispatcher.removeObserver(handler);
    }
}
