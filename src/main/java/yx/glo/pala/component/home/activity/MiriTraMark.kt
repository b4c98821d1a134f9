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
import yx.glo.pala.data.bean.http.QuickCommentData

internal suspend fun CoroutineScope.markMiriTra() {
    val url = DomainConfig.getAPIUrl("/social/friend/markMiriTra")
    // The SupervisorJob parent detaches this request from the caller's scope, so cancelling the
    // caller does not cancel it.
    val deferred = async(Dispatchers.IO + SupervisorJob()) {
        coroutineContext.ensureActive()
        val request = b_2()
        request.m(url)
        request.l(Method.POST)
        request.j(coroutineContext[CoroutineExceptionHandler])
        request.o(null)
        com.drake.net.b_2.a.i()
        d_2.c(request.g(), typeOf<QuickCommentData>())
        val okHttpRequest = request.a()
        val response = request.f().newCall(okHttpRequest).execute()
        try {
            // The parsed QuickCommentData is never read, because the result is not awaited.
            e_2.a(response.request)
                .onConvert<Any>(typeOf<QuickCommentData>().javaType, response) as QuickCommentData?
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
    // Fire and forget: the request is started but not awaited
    a_2(deferred)
}
