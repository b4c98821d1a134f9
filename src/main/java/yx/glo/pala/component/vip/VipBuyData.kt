/*
 * Sends a POST to a caller-given path and converts the reply to PayVipProductModel, returning it
 * or null. The request runs in the calling coroutine with no dispatcher switch, so execute()
 * blocks whatever thread that coroutine is on.
 */
package yx.glo.pala.component.vip

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import com.drake.net.request.BodyRequest
import yx.glo.pala.data.bean.vip.PayVipProductModel
import com.drake.net.NetConfig
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postVipBuyData(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): PayVipProductModel? {
    // Stops early if the coroutine is already cancelled, before any request is built.
    coroutineContext.ensureActive()
    val client = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        setTag(tag)
        // The optional block runs last, so it can add parameters or override the path, method,
        // group or tag set above.
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(client)
    client.okHttpRequest.setKType(typeOf<PayVipProductModel>())
    val request = client.buildRequest()
    // Blocks until the server replies or OkHttp throws an IOException.
    val connection = client.okHttpClient.newCall(request).execute()
    var response: PayVipProductModel?
    try {
        val convert = connection.request.converter().onConvert<PayVipProductModel>(
            typeOf<PayVipProductModel>().javaType,
            connection
        )
        response = convert as PayVipProductModel?
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: NetException) {
        throw cause
    } catch (cause: Throwable) {
        val converException = ConvertException(connection, "An unexpected error occurred in the converter", cause)
        throw converException
    }
    return response
}
