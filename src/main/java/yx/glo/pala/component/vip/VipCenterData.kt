/*
 * Fetches VIP center data for a vipType and hands it to the activity. getVipData builds a POST to
 * the getVipCenterData endpoint on an IO coroutine. buildVipRequest sets the JSON converter and
 * vip_type. The request then passes through the global interceptor, runs, and its body is
 * converted to VipCenterResponse. After await, bindVipCenter is called only for a successful
 * result that carries data.
 */
package yx.glo.pala.component.vip

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.Method
import java.util.concurrent.CancellationException
import jsonresponse.JsonStringResponseParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import app.urlconfig.DomainConfig
import com.drake.net.request.BodyRequest
import yx.glo.pala.data.bean.vip.VipCenterResponse
import com.drake.net.NetConfig
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.getVipData(activity: VipSubscriptionActivity2, vipType: Int) {
    val api2 = DomainConfig.getAPIUrl("/u/Vip/getVipCenterData")

    // execute() blocks, so the work runs on Dispatchers.IO; the SupervisorJob parent keeps a
    // failed request from cancelling the caller's scope, and the error is raised again at await.
    val responseVipCenterData = async(Dispatchers.IO + SupervisorJob()) {
        coroutineContext.ensureActive()
        val netRequest = BodyRequest().apply {
            setPath(api2)
            method = Method.POST
            setGroup(coroutineContext[CoroutineExceptionHandler])
            setTag(null)
            buildVipRequest(vipType, this)
        }
        // The interceptor sees the request after vip_type is added and before it is built.
        NetConfig.requestInterceptor?.interceptor(netRequest)
        netRequest.okHttpRequest.setKType(typeOf<VipCenterResponse>())
        val request = netRequest.buildRequest()
        val httpCall = netRequest.okHttpClient.newCall(request)
        val response = httpCall.execute()
        // Cancellation and NetException propagate; any other converter error is wrapped in
        // ConvertException with the response.
        val convertResponse = try {
            val response3 = response.request.converter().onConvert<VipCenterResponse>(
                typeOf<VipCenterResponse>().javaType, response
            )
            response3 as VipCenterResponse?
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: NetException) {
            throw cause
        } catch (cause: Throwable) {
            val converException =
                ConvertException(response, "An unexpected error occurred in the converter", cause)
            throw converException
        }
        convertResponse
    }
    // Suspends the caller until the IO request finishes or fails.
    val obj2 = NetDeferred(responseVipCenterData).await()
    // result == 1 marks success; a null response, another result or null data leaves the activity
    // untouched, with no message shown.
    if (obj2 != null && obj2.result == 1 && obj2 != null) {
        val data1 = obj2.data
        if (data1 != null) {
            activity.bindVipCenter(data1)
        }
    }
}

// 将参数信息装配
private fun buildVipRequest(vipType: Int, netRequest: BodyRequest) {
    // vip_type is sent as a string, so vipType 3 becomes "3".
    netRequest.converter = JsonStringResponseParser()
    netRequest.param("vip_type", "" + vipType)
}
