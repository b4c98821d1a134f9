/*
 * A BaseRoomMsg subtype carrying a list of MsgBody envelopes whose payloads are untyped Object, so
 * readers must cast each data value.
 */
package yx.glo.pala.data.bean.http.chatroom;

import java.util.List;

import yx.glo.pala.data.bean.livebean.BaseRoomMsg;

/**
 * Description: 主播上下麦请求
 */
public class RoomBroadCasterUpdateBody extends BaseRoomMsg {

    public List<MsgBody<Object>> _broadcast_msg;

    public List<MsgBody<Object>> get_broadcast_msg() {
        return _broadcast_msg;
    }

    public void set_broadcast_msg(List<MsgBody<Object>> _broadcast_msg) {
        this._broadcast_msg = _broadcast_msg;
    }
}
