/* Stands in for the IM SDK (NetEase NIM): a chat-room message of the in-process store, as the
 * server posts it into a room and each member of the room gets it. */
package com.netease.nimlib;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

final class RoomMessage extends MessageRecord implements ChatRoomMessage {
    RoomMessage(String roomId, MsgTypeEnum msgType) {
        super(roomId, SessionTypeEnum.ChatRoom, msgType);
    }
}
