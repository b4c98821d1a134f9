/*
 * Posts a token transfer id and an action name to the mid API and reports the parsed reply through
 * `ScanCallback`. Both scan screens use it, first with `receive` and then with `auth`.
 */
package yx.glo.pala.common.qrcode

import com.drake.net.Post
import com.drake.net.tag.NetTagNew
import com.drake.net.utils.scopeNet
import app.log.Logger2
import app.urlconfig.DomainConfig
import jsonresponse.JsonStringResponseParser
import yx.glo.pala.data.bean.qrcode.ScanQRCodeAuthorizeData
import yx.glo.pala.data.bean.qrcode.ScanQRCodeAuthorizeResponse

object ScanUtils {
    /**
     * Success requires code 200 and non-null data. Code 200 with null data passes the server message to onError.
     * Other codes pass the server message to onError.
     */
    fun getData(tokenTransferId: String, action: String, callBack: ScanCallback) {
        // Runs the request in a `scopeNet` coroutine; the callbacks are called from inside that
        // scope.
        scopeNet {
            val result = Post<ScanQRCodeAuthorizeResponse>(
                DomainConfig.getMidAPIUrl("/auth/api/v2/token_transfer_actions")
            ) {
                tag(NetTagNew::class.java, NetTagNew.MID)
                // The reply body is parsed by `JsonStringResponseParser` into
                // `ScanQRCodeAuthorizeResponse`.
                setConverter(JsonStringResponseParser())
                param("token_transfer_id", tokenTransferId)
                param("action", action)
            }.await()
            if (result.code == 200) {
                result.data?.let { data ->
                    callBack.onSuccess(data)
                } ?: callBack.onError(result.msg)
            } else {
                callBack.onError(result.msg)
            }
        }.catch {
            // Any thrown failure, such as a network or parse error, reaches `onError` with an
            // empty message; the exception itself is only logged.
            callBack.onError("")
            Logger2.d(it)
        }
    }

    /**
     * Exactly one of the two methods is called per request.
     */
    interface ScanCallback {
        fun onSuccess(data: ScanQRCodeAuthorizeData)
        fun onError(msg: String)
    }
}
