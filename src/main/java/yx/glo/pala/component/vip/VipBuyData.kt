package yx.glo.pala.component.vip

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.l0_2
import w5.b_2
import w5.d_2
import w5.e_2
import yx.glo.pala.data.bean.vip.PayVipProductModel

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postVipBuyData(
    path: String,
    tag: Any? = null,
    block: (b_2.() -> Unit)? = null
): PayVipProductModel? {
    // Stops before any request is built if the scope is already cancelled.
    coroutineContext.ensureActive()
    val client = b_2().apply {
        m(path)
        l(Method.POST)
        j(coroutineContext[l0_2.t2])
        o(tag)
        block?.invoke(this)
    }
    com.drake.net.b_2.a.i()
    d_2.c(client.g(), typeOf<PayVipProductModel>())
    val request = client.a()
    val connection = client.f().newCall(request).execute()
    var response: PayVipProductModel?
    try {
        val convert = e_2.a(connection.request()).onConvert(
            typeOf<PayVipProductModel>().javaType,
            connection
        )
        // A null converter result is returned as null, not treated as an error.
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
