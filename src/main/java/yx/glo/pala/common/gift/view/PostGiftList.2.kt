package yx.glo.pala.common.gift.view

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.l0_2
import netrequest.ConverterFactory
import netrequest.NetRequest
import network.NetRequestBinder
import yx.glo.pala.data.bean.http.GiftResponseNew
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postGiftList(
    path: String,
    tag: Any? = null,
    block: (NetRequest.()->Unit)? = null
): GiftResponseNew {
    // Fails fast if the scope is already cancelled, so nothing is sent.
    coroutineContext.ensureActive()
    val request = NetRequest()
    request.setPath(path)
    request.setMethod(Method.POST)
    request.setContextElement(coroutineContext[l0_2.t2])
    request.setTag(tag)
    // Runs after the defaults, so the block can override path, method or tag.
    block?.invoke(request)
    com.drake.net.b_2.a.i()
    NetRequestBinder.bindType(request.okHttpRequest(), typeOf<GiftResponseNew>())
    val builtRequest = request.buildRequest()
    // OkHttp's execute() blocks the current thread until the response arrives.
    val resp = request.okHttpClient().newCall(builtRequest).execute()

    // Any converter failure other than cancellation or a network error is wrapped
    val data = try {
        ConverterFactory.converterOf(resp.request).onConvert(
            typeOf<GiftResponseNew>().javaType,
            resp) as GiftResponseNew
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Also catches the failed cast when the converter returns another type.
        throw ConvertException(
            resp, "An unexpected error occurred in the converter", e)
    }
    return data
}
