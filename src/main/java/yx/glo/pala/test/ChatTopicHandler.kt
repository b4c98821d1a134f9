/*
 * Handles the callback result of a ChatTopicResponse request: it lets the base handler run first,
 * then shows a network-failure toast on failure, and casts the response on success.
 */
package yx.glo.pala.test

import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.msg.ChatTopicResponse

class ChatTopicHandler(schemaClazz: Class<ChatTopicResponse>) : JSONHttpResponseHandler<Any>(schemaClazz) {
    override fun onFailure(throwable: Throwable) {
        super.onFailure(throwable)
        AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
    }

    override fun onSuccess(response: HttpBaseResponse) {
        super.onSuccess(response)
        val chatTopicResponse = response as ChatTopicResponse
    }
}
