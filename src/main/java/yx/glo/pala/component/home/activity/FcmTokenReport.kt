package yx.glo.pala.component.home.activity

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.a_2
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
import w5.b_2
import w5.d_2
import w5.e_2

internal suspend fun CoroutineScope.reportFcmToken(token: String) {
    val url = DomainConfig.getAPIUrl("/passport/reportUserInfo")
    // The fresh SupervisorJob becomes the parent, so this request is not cancelled along with the
    // caller's scope, and its failure does not cancel that scope.
    val deferred = async(Dispatchers.IO + SupervisorJob()) {
        // Stops before any request is built if the coroutine was already cancelled.
        coroutineContext.ensureActive()
        val request = b_2()
        request.m(url)
        request.l(Method.POST)
        request.j(coroutineContext[CoroutineExceptionHandler])
        request.o(null)
        request.putFcmToken(token)
        com.drake.net.b_2.a.i()
        d_2.c(request.g(), typeOf<Any>())
        val okHttpRequest = request.a()
        // This is a blocking call, which is acceptable here because it runs on Dispatchers.IO.
        val response = request.f().newCall(okHttpRequest).execute()
        // Cancellation and NetException pass through unchanged. Any other converter error is
        // wrapped in ConvertException together with the response.
        try {
            // The converted value is discarded; the conversion only runs so that its errors are
            // raised.
            e_2.a(response.request).onConvert<Any>(typeOf<Any>().javaType, response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
    // The notice request starts only after this await returns. If the token report throws, the
    // notice request is never sent.
    a_2(deferred).await()
    val urlTag = DomainConfig.getAPIUrl("/message/pushPermanentNotice")
    val deferredTag = async(Dispatchers.IO + SupervisorJob()) {
        coroutineContext.ensureActive()
        val request = b_2()
        request.m(urlTag)
        request.l(Method.POST)
        request.j(coroutineContext[CoroutineExceptionHandler])
        request.o(null)
        com.drake.net.b_2.a.i()
        d_2.c(request.g(), typeOf<Any>())
        val okHttpRequest = request.a()
        val response = request.f().newCall(okHttpRequest).execute()
        try {
            e_2.a(response.request).onConvert<Any>(typeOf<Any>().javaType, response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
    // Fire and forget: the notice request is started but not awaited
    a_2(deferredTag)
}

/**
 * Adds the token under the key "fcm_token".
 */
private fun b_2.putFcmToken(token: String) {
    w("fcm_token", token)
}
