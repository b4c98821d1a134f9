package chatroom

import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse
import yx.glo.pala.data.bean.http.chatroom.MsgBody

/**
 * Takes the response class and passes it on to JSONHttpResponseHandler.
 */
class ChatRoomUserInfoHandler(clazz: Class<ChatRoomUserInfoResponse>) :
    JSONHttpResponseHandler<Any>(clazz) {

    /**
     * ① 当api调用成功，本函数 会被调用。The room's base info (its seats among it) is the room's
     * now, and the room's seats are told with a local seat update.
     */
    override fun onSuccess(response: HttpBaseResponse) {
        val data = (response as? ChatRoomUserInfoResponse)?.data
        if (response.result != 1 || data?.roominfo == null) {
            return
        }
        LiveRoomManager.getInstance().setChatBaseRoomInfo(data)
        val type = LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_SEAT_UPDATE_MSG
        LiveRoomChatManager.getInstance().handleRoomMsg(MsgBody(type.id, data), type)
    }
}
