/*
 * Claims the daily VIP reward by POSTing vip_type and award_type on an IO coroutine and converting
 * the reply to DailyRewardResultResponse. The caller's coroutine then awaits the result and picks
 * a dialog. A success with combined rewards is copied into a NewReward for SignInNewResultDialog.
 * Other successful data opens DailyRewardDialog, whose listener may start a purchase. Failures
 * show the server message as a toast.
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
import app.util.AppUtils
import com.drake.net.request.BodyRequest
import yx.glo.pala.component.home.dialog.SignInNewResultDialog
import yx.glo.pala.data.bean.http.NewRewardResponse
import yx.glo.pala.data.bean.vip.DailyRewardResultBean
import yx.glo.pala.data.bean.vip.DailyRewardResultResponse
import com.drake.net.NetConfig
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The opt-in is needed for typeOf(...).javaType, which tells the converter the target type.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.rewardDaily(
    activity: VipSubscriptionActivity2,
    vipType: Int,
    awardType: String
) {
    val api2 = DomainConfig.getAPIUrl("/u/Vip/signDailyVipReward")
    // execute() blocks, so the request runs on Dispatchers.IO; with a SupervisorJob parent a
    // failure stays in the Deferred and is raised at await instead of cancelling the caller's
    // scope.
    val responseVipCenterData = async(Dispatchers.IO + SupervisorJob()) {
        coroutineContext.ensureActive()
        val netRequest = BodyRequest().apply {
            setPath(api2)
            method = Method.POST
            // The current CoroutineExceptionHandler, possibly null, becomes the request group, and
            // no tag is set.
            setGroup(coroutineContext[CoroutineExceptionHandler])
            setTag(null)
            buildRewardRequest(vipType, awardType, this)
        }
        // The global interceptor, when configured, runs after parameters are added and before the
        // request is built, so its changes reach the call.
        NetConfig.requestInterceptor?.interceptor(netRequest)
        netRequest.okHttpRequest.setKType(typeOf<DailyRewardResultResponse>())
        val request = netRequest.buildRequest()
        val httpCall = netRequest.okHttpClient.newCall(request)
        val response = httpCall.execute()
        // Cancellation and NetException pass through unchanged; any other converter failure is
        // wrapped in ConvertException carrying the raw response.
        val convertResponse = try {
            val response3 = response.request.converter().onConvert<DailyRewardResultResponse>(
                typeOf<DailyRewardResultResponse>().javaType, response
            )
            response3 as DailyRewardResultResponse?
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
    // Suspends the caller until the IO work finishes; a null here means the converter produced no
    // object.
    val dailyRewardResultResponse = NetDeferred(responseVipCenterData).await()
    // Only result == 1 counts as success; a null response or any other result falls to the toast
    // with whatever message is present.
    if (dailyRewardResultResponse != null && dailyRewardResultResponse.result == 1) {
        // First case: data exists and combined_rewards is non-empty, so the combined-reward dialog
        // is used.
        if (dailyRewardResultResponse.data != null && dailyRewardResultResponse.data?.combined_rewards?.isNotEmpty() == true) {
            val response = NewRewardResponse()
            val newReward = response.NewReward()
            newReward.icon = dailyRewardResultResponse.data?.icon
            newReward.reward_desc = dailyRewardResultResponse.data?.reward_desc
            newReward.desc = dailyRewardResultResponse.data?.desc
            // Missing version, day and reward_status fall back to 0.
            newReward.version = dailyRewardResultResponse.data?.version ?: 0
            newReward.day = dailyRewardResultResponse.data?.day ?: 0
            newReward.reward_status = dailyRewardResultResponse.data?.reward_status ?: 0
            newReward.combined_rewards = dailyRewardResultResponse.data?.combined_rewards
            newReward.total_value = dailyRewardResultResponse.data?.total_value
            newReward.recharge = dailyRewardResultResponse.data?.recharge
            SignInNewResultDialog(activity, newReward).show()
            activity.markDailyRewardClaimed()
        } else if (dailyRewardResultResponse.data != null) {
            if (dailyRewardResultResponse.data?.type == 1) {
                activity.markDailyRewardClaimed()
            }
            val rewardDialog = DailyRewardDialog(activity, dailyRewardResultResponse.data)
            // When the dialog reports back, handleRewardResult decides whether to start a
            // purchase.
            rewardDialog.setRewardListener { bean ->
                handleRewardResult(activity, bean)
            }
            rewardDialog.show()
        } else {
            AppUtils.showToast(dailyRewardResultResponse.msg)
        }
    } else {
        AppUtils.showToast(dailyRewardResultResponse?.msg)
    }
}

// 将参数信息装配
private fun buildRewardRequest(
    vipType: Int,
    awardType: String,
    netRequest: BodyRequest
) {
    // Values go in as strings, so vipType 2 becomes "2".
    netRequest.converter = JsonStringResponseParser()
    netRequest.param("vip_type", "" + vipType)
    netRequest.param("award_type", "" + awardType)
}

/**
 * 处理奖励结果
 */
private fun handleRewardResult(activity: VipSubscriptionActivity2, bean: DailyRewardResultBean?) {
    // Only type 0 buys the selected product; a null bean or any other type does nothing.
    if (bean?.type == 0) {
        activity.buySelectedProduct()
    }
}
