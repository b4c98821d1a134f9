/*
 * Builds a POST for the given path, lets the caller's block and then the global interceptor adjust
 * it, and executes it synchronously on the Net library's OkHttp client. The converter registered
 * for the request decodes the response as GiftResponseNew. Conversion errors other than
 * cancellation or NetException come back as ConvertException.
 */
package yx.glo.pala.common.gift.view

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import com.drake.net.request.BodyRequest
import okhttp3.Request
import okhttp3.Response
import yx.glo.pala.data.bean.http.GiftResponseNew
import com.drake.net.NetConfig
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postGiftListPage(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): GiftResponseNew {
    // Aborts with a cancellation exception if the scope was cancelled before the call starts.
    coroutineContext.ensureActive()
    val netRequest = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        setTag(tag)
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(netRequest)
    // Stores the expected result type on the request; the converter is looked up from the built
    // request and handed the matching Java type below.
    netRequest.okHttpRequest.setKType(typeOf<GiftResponseNew>())
    val request: Request = netRequest.buildRequest()
    val response: Response = netRequest.okHttpClient.newCall(request).execute()
    try {
        val result: Any? = response.request.converter().onConvert(typeOf<GiftResponseNew>().javaType, response)
        return result as GiftResponseNew
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
