package com.mt.libpay.billing.service.subscription

import android.app.Activity
import androidx.annotation.UiThread
import com.android.billingclient.api.Purchase
import com.mt.libpay.billing.service.BillingBindService
import com.mt.libpay.billing.service.BillingService
import com.mt.libpay.model.AppBillingResult
import com.mt.libpay.model.AppSubscribeDetails
import com.mt.libpay.model.BillingSubsParams
import com.mt.libpay.model.SubsOfferParams
import com.mt.libpay.model.SubscriptionAction

/**
 * 订阅服务接口
 */
@BillingBindService(serviceName = "SubscriptionService")
interface SubscriptionService : BillingService {

    /**
     * 确保所有订阅商品详情已缓存
     */
    suspend fun ensureProductDetailsReady()

    /**
     * 从缓存查询订阅计划/优惠详情；未缓存返回 null
     */
    fun querySubsOfferDetails(subsOfferParams: SubsOfferParams): AppSubscribeDetails?

    /**
     * 查询订阅状态；失败时订阅状态标记为过期
     */
    override suspend fun queryPurchases(): Boolean

    /**
     * 已确认的订阅，按商品 ID；传 null 返回全部
     */
    fun queryAckSubscribePurchases(productIds: List<String>? = null): Map<String, Purchase>

    /**
     * 启动订阅支付流程
     *
     * @param billingSubsParams 订阅支付参数
     * @return 支付结果信息
     */
    @UiThread
    fun launchBillingFlow(activity: Activity, billingSubsParams: BillingSubsParams): AppBillingResult

    /**
     * 按当前订阅状态判断该商品应执行的操作
     */
    fun planSubscription(productId: String): SubscriptionAction
}
