/*
 * Callbacks that a room screen implements to receive the chat-room events RoomMsgMonitor routes to
 * it by room id. Only getRoomId, getRoomIds and onTextMessage must be implemented; the other
 * callbacks default to doing nothing.
 */
package yx.glo.pala.component.vlive.helper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

public interface RoomMsgListener {

    /***
     * 通知消息
     */
    default void onNotification(ChatRoomMessage chatRoomMessage) {
    }

    // 自定义消息
    default void onCustomMessage(ChatRoomMessage baseRoomMsg) {

    }

    /**
     * 房间被踢出
     */
    default void onKickOut(ChatRoomKickOutEvent chatRoomKickOutEvent) {

    }

    /**
     * 在线状态变化
     */
    default void onStatusChanged(ChatRoomStatusChangeData status) {

    }

    /**
     * RoomMsgMonitor.registerRoom ignores a listener whose value here is empty, and leaveRoomsWith
     * compares these values ignoring case.
     */
    String getRoomId();

    /**
     * registerRoom throws when needObserve is set and this is null or empty.
     */
    List<String> getRoomIds();

    // 文本消息，黑名单中的类型已被过滤
    void onTextMessage(ChatRoomMessage baseRoomMsg);

    // 房间消息
    default void onRoomMessage(ChatRoomMessage chatRoomMessage) {

    }
}
