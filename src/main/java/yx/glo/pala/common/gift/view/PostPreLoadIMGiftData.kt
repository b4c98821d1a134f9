/*
 * Sends a POST to the given path and returns the body converted to an IMGiftBeanResponse. The
 * request is set up by the caller's block and then the global interceptor, and it is executed
 * synchronously with OkHttp. The response is then decoded by the converter attached to that
 * request.
 */
package yx.glo.pala.common.gift.view

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import com.drake.net.request.BodyRequest
import yx.glo.pala.thirds.nim.bean.IMGiftBeanResponse
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import com.drake.net.NetConfig
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postPreLoadIMGiftData(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.()->Unit)? = null
): IMGiftBeanResponse {
    // A cancelled coroutine stops here with an exception before any request exists.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // Gets a null group if the context has no CoroutineExceptionHandler.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.setTag(tag)
    block?.invoke(request)

    // Comes after the block, so interceptor changes win over the caller's settings.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<IMGiftBeanResponse>())
    val builtRequest = request.buildRequest()
    val resp = request.okHttpClient.newCall(builtRequest).execute()

    // Any converter failure other than cancellation or a network error is wrapped
    return try {
        resp.request.converter().onConvert<Any>(
            typeOf<IMGiftBeanResponse>().javaType,
            resp) as IMGiftBeanResponse
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // The response is kept in the exception so the failed body can still be inspected.
        throw ConvertException(
            resp, "An unexpected error occurred in the converter", e)
    }
}
