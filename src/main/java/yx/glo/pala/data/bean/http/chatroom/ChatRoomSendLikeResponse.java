/*
 * Wraps the reply to a room like: HttpBaseResponse gives the base fields and data holds the
 * payload, which is null until it is set.
 */
package yx.glo.pala.data.bean.http.chatroom;

import com.mt.http.bean.HttpBaseResponse;

/**
 * 房间点赞消息
 */
public class ChatRoomSendLikeResponse extends HttpBaseResponse {

    private ChatroomSendLikeMsgData data;

    public ChatroomSendLikeMsgData getData() {
        return data;
    }

    public void setData(ChatroomSendLikeMsgData data) {
        this.data = data;
    }
}
