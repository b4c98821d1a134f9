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

internal class InitCfgPostRequest(
    private val path: String,
    private val tag: Any?,
    private val block: (w5.b.() -> Unit)?,
) {

    // Build a POST request for PayProportionResponse, execute it on the calling thread and
    // convert the response; converter failures other than cancellation and NetException are
    // wrapped in a ConvertException.
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun run(scope: CoroutineScope): PayProportionResponse {
        // Fails at once if the scope is already cancelled, before any request is built or sent.
        scope.coroutineContext.ensureActive()

        val request = w5.b()
        request.m(path)
        request.l(Method.POST)
        request.j(scope.coroutineContext[kotlinx.coroutines.l0.t2])
        request.o(tag)
        block?.invoke(request)
        com.drake.net.b.a.i()
        w5.d.c(request.g(), typeOf<PayProportionResponse>())
        val okHttpRequest = request.a()
        // OkHttp's execute() blocks the calling thread until a response arrives.
        val response = request.f().newCall(okHttpRequest).execute()
        try {
            return w5.e.a(response.request())
                .onConvert(typeOf<PayProportionResponse>().javaType, response) as PayProportionResponse
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
