/*
 * Sends a POST with no parameters to the markMiriTra endpoint on the IO dispatcher and returns
 * without waiting for the result. The request passes through the global interceptor, is typed as
 * QuickCommentData, and its body is parsed by the request's converter and cast to that type.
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
import yx.glo.pala.data.bean.http.QuickCommentData
import com.drake.net.NetConfig
import com.drake.net.request.converter
import com.drake.net.request.setKType

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.markMiriTra() {
    val url = DomainConfig.getAPIUrl("/social/friend/markMiriTra")
    // The added SupervisorJob detaches the call from the caller's job, so it keeps running after
    // the calling scope is cancelled and its errors stay inside the unawaited deferred.
    val deferred = async(Dispatchers.IO + SupervisorJob()) {
        coroutineContext.ensureActive()
        val request = BodyRequest()
        request.setPath(url)
        request.method = Method.POST
        request.setGroup(coroutineContext[CoroutineExceptionHandler])
        request.setTag(null)
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<QuickCommentData>())
        val okHttpRequest = request.buildRequest()
        val response = request.okHttpClient.newCall(okHttpRequest).execute()
        try {
            // The nullable cast lets a null converter result through. A non-null result of another
            // type throws ClassCastException, which the last catch wraps as ConvertException.
            response.request.converter().onConvert<Any>(typeOf<QuickCommentData>().javaType, response) as QuickCommentData?
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
    // Fire and forget: the request is started but not awaited
    NetDeferred(deferred)
}
