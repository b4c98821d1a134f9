/*
 * Posts the FCM token to the user-info endpoint, waits for that call to finish, then starts a
 * second POST to the permanent-notice endpoint. Both calls are built the same way: path, POST
 * method, the caller's exception handler as group, the global interceptor and a declared result
 * type. Each then runs a blocking OkHttp call on the IO dispatcher and passes the response through
 * the request's converter.
 */
package yx.glo.pala.component.home.activity

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.Method
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import app.urlconfig.DomainConfig
import com.drake.net.request.BodyRequest
import com.drake.net.NetConfig
import com.drake.net.request.converter
import com.drake.net.request.setKType

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.reportFcmToken(token: String) {
    val url = DomainConfig.getAPIUrl("/passport/reportUserInfo")
    // The added SupervisorJob replaces the scope's job as parent, so cancelling the calling scope
    // does not cancel this call and its failure does not cancel the scope.
    val deferred = async(Dispatchers.IO + SupervisorJob()) {
        coroutineContext.ensureActive()
        val request = BodyRequest()
        request.setPath(url)
        request.method = Method.POST
        request.setGroup(coroutineContext[CoroutineExceptionHandler])
        request.setTag(null)
        request.putFcmToken(token)
        // The interceptor runs after the token parameter is added, so it sees the full parameter
        // set before the request is built.
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<Any>())
        val okHttpRequest = request.buildRequest()
        val response = request.okHttpClient.newCall(okHttpRequest).execute()
        try {
            response.request.converter().onConvert<Any>(typeOf<Any>().javaType, response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            // Any other converter failure is wrapped with the response attached, so callers only
            // see cancellation, network or conversion exceptions.
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
    // Awaiting means a failure of the first call is rethrown to the caller and the notice request
    // is never started.
    NetDeferred(deferred).await()
    val urlTag = DomainConfig.getAPIUrl("/message/pushPermanentNotice")
    // Same pipeline as above but with no parameters; the token is not sent on this call.
    val deferredTag = async(Dispatchers.IO + SupervisorJob()) {
        coroutineContext.ensureActive()
        val request = BodyRequest()
        request.setPath(urlTag)
        request.method = Method.POST
        request.setGroup(coroutineContext[CoroutineExceptionHandler])
        request.setTag(null)
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<Any>())
        val okHttpRequest = request.buildRequest()
        val response = request.okHttpClient.newCall(okHttpRequest).execute()
        try {
            response.request.converter().onConvert<Any>(typeOf<Any>().javaType, response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
    // Fire and forget: the notice request is started but not awaited
    NetDeferred(deferredTag)
}

private fun BodyRequest.putFcmToken(token: String) {
    param("fcm_token", token)
}
