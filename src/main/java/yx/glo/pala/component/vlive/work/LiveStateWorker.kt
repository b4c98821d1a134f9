/*
 * Asks the server to record a live state by posting the common request parameters plus a "status"
 * of "1" to the live-state endpoint. The worker starts the request and finishes straight away, and
 * its response handler ignores the reply.
 */
package yx.glo.pala.component.vlive.work

import android.content.Context
import androidx.work.WorkerParameters
import api.ApiUrls
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.HttpRestClient
import com.mt.http.net.JSONHttpResponseHandler
import app.util.AppUtils
import yx.glo.pala.component.common.worker.BaseCoroutineWorker
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse

class LiveStateWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseCoroutineWorker(appContext, workerParams) {
    /**
     * Result.success() is returned once the post has been issued, so a failed or slow request does
     * not change the worker's outcome.
     */
    override suspend fun doWork(): Result {

        val params = AppUtils.getCommonParams()
        val url = ApiUrls.getUrl(ApiUrls.LIVE_STATE)
        params.put("status", "1")

        HttpRestClient.post(
            url,
            RequestParams(params),
            ChatRoomUserInfoHandler(ChatRoomUserInfoResponse::class.java)
        )
        return Result.success()

    }

    private class ChatRoomUserInfoHandler(responseClass: Class<ChatRoomUserInfoResponse>) :
        JSONHttpResponseHandler<Any?>(responseClass) {
        override fun onSuccess(response: HttpBaseResponse) {
            // The response is not used.
        }
    }

    companion object {
    }
}
