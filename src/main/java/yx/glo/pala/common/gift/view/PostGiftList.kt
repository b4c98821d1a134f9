package yx.glo.pala.common.gift.view

import com.drake.net.b_2
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.l0_2
import network.ConverterFactory
import network.NetRequest
import network.NetRequestBinder
import okhttp3.Request
import okhttp3.Response
import yx.glo.pala.data.bean.http.GiftResponseNew

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postGiftList(
    path: String,
    tag: Any? = null,
    block: (NetRequest.() -> Unit)? = null
): GiftResponseNew {
    // Fails fast if the scope is already cancelled, so no request is built or sent.
    coroutineContext.ensureActive()
    val netRequest = NetRequest().apply {
        setPath(path)
        setMethod(Method.POST)
        setContextElement(coroutineContext[l0_2.t2])
        setTag(tag)
        // The caller's block runs last and can override the path, method and tag set above.
        block?.invoke(this)
    }
    b_2.a.i()
    NetRequestBinder.bindType(netRequest.requestBuilder(), typeOf<GiftResponseNew>())
    val request: Request = netRequest.buildRequest()
    // execute() blocks the calling thread, and any error it throws is outside the try, so it
    // propagates unwrapped.
    val response: Response = netRequest.okHttpClient().newCall(request).execute()
    try {
        val result: Any? = ConverterFactory.converterOf(response.request)
            .onConvert(typeOf<GiftResponseNew>().javaType, response)
        // A null result fails this cast and is reported as a ConvertException below.
        return result as GiftResponseNew
    } catch (e: CancellationException) {
        // Cancellation and NetException pass through unchanged; any other failure is wrapped with
        // the response attached.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
