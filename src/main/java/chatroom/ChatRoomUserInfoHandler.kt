package chatroom

import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse

/**
 * Takes the response class and passes it on to JSONHttpResponseHandler.
 */
class ChatRoomUserInfoHandler(clazz: Class<ChatRoomUserInfoResponse>) :
    JSONHttpResponseHandler<Any>(clazz) {

    /**
     * ① 当api调用成功，本函数 会被调用。
     */
    override fun onSuccess(response: HttpBaseResponse) {
    }
}
