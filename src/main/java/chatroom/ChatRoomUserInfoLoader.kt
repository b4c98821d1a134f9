/*
 * Requests the chat room's user info from the API using the shared chat room parameters, and hands
 * the reply to ChatRoomUserInfoHandler.
 */
package chatroom

import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import net.HttpClient
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse

object ChatRoomUserInfoLoader {
    fun fetchChatRoomUsers() {
        val params = AppUtils.getChatRoomParams()
        val url = DomainConfig.prefixApiUrl(DomainConfig.CHAT_ROOM_USER_INFO_PATH)
        // Set after the shared parameters are built, so this value replaces any status they
        // already hold.
        params["status"] = "1"
        HttpClient.sendRequest(url, RequestParams(params), ChatRoomUserInfoHandler(ChatRoomUserInfoResponse::class.java))
    }
}
