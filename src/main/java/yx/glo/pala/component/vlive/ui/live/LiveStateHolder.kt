/*
 * Reports a user status number to the live status endpoint. The companion object launches the
 * request on GlobalScope, so callers do not wait and get nothing back. The handler ignores both
 * success and failure.
 */
package yx.glo.pala.component.vlive.ui.live

import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.urlconfig.DomainConfig
import app.util.AppUtils
import http.ApiClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse

open class LiveStateHolder {

    companion object UserStatusHelper {
        val idleState: Int = 0

        private const val ACTIVE_STATE = 1

        /**
         * Any integer is sent as given, e.g. reportStatus(0) sends status=0, matching idleState.
         */
        fun reportStatus(state: Int) {
            GlobalScope.launch {
                // The chat-room parameters are built inside the coroutine, so they are read when
                // it runs and not when the call is made.
                val params = AppUtils.getChatRoomParams()
                val url: String = DomainConfig.prefixApiUrl(DomainConfig.LIVE_STATUS_PATH)
                params["status"] = "" + state

                ApiClient.get2(url, RequestParams(params),
                    UserStatusHandler(ChatRoomUserInfoResponse::class.java)
                )
            }
        }

        /**
         * Failures are dropped quietly, and on success the result is only read.
         */
        class UserStatusHandler(c: Class<ChatRoomUserInfoResponse>) :
            JSONHttpResponseHandler<Any>(c) {
            override fun onFailure(ex: Throwable) {
            }

            override fun onSuccess(response: HttpBaseResponse) {
                response.result
            }
        }
    }
}
