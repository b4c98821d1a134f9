/*
 * Performs one blocking POST through the Net library's BodyRequest and OkHttp client and returns
 * the body as a PayProportionResponse. The constructor only holds the path, tag and optional
 * configuration block. The run method applies them in a fixed order, passes the request to the
 * global request interceptor after the caller's block, and then builds, executes and converts the
 * request.
 */
package yx.glo.pala.component.home.activity

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import yx.glo.pala.data.bean.http.pay.PayProportionResponse
import com.drake.net.NetConfig
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineExceptionHandler

internal class InitCfgPostRequest(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?,
) {

    // Build a POST request for PayProportionResponse, execute it on the calling thread and
    // convert the response; converter failures other than cancellation and NetException are
    // wrapped in a ConvertException.
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun run(scope: CoroutineScope): PayProportionResponse {
        // Throws a CancellationException before any request is built if the scope is already
        // cancelled, so no network call starts for a dead caller.
        scope.coroutineContext.ensureActive()

        val request = BodyRequest()
        request.setPath(path)
        request.method = Method.POST
        // The group is the scope's CoroutineExceptionHandler, or null when the scope's context has
        // none.
        request.setGroup(scope.coroutineContext[CoroutineExceptionHandler])
        request.setTag(tag)
        block?.invoke(request)
        // Runs after the caller's block, so the global interceptor sees the request with the
        // caller's settings already applied.
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<PayProportionResponse>())
        val okHttpRequest = request.buildRequest()
        // execute() blocks the calling thread until the reply arrives, and I/O errors thrown here
        // propagate unwrapped because the try starts after this call.
        val response = request.okHttpClient.newCall(okHttpRequest).execute()
        try {
            return response.request.converter().onConvert<PayProportionResponse>(typeOf<PayProportionResponse>().javaType, response) as PayProportionResponse
        } catch (e: CancellationException) {
            // Rethrown as they are, so cancellation and the library's own network errors keep
            // their type instead of becoming a ConvertException.
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
