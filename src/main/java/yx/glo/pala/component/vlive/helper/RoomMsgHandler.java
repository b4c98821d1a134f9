package yx.glo.pala.component.vlive.helper;

import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher;
import yx.glo.pala.data.bean.http.chatroom.MsgBody;

/**
 * A handler for parsed room messages. onHandleMsg returns whether this handler consumed the
 * message.
 */
public interface RoomMsgHandler {

    /**
     * @return 序列ID
     */
    public int getObserSeqId();

    /**
     * 处理消息
     *
     * @param roomMsg 消息内容
     * @param stage   消息类型
     * @return 是否处理了
     */
    public boolean onHandleMsg(MsgBody roomMsg, LiveRoomMsgDispatcher.LiveRoomMsgType stage);
}
