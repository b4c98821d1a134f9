package com.mt.libpay.billing.service.onetime

import android.app.Activity
import androidx.annotation.UiThread
import com.mt.libpay.billing.service.BillingBindService
import com.mt.libpay.billing.service.BillingService
import com.mt.libpay.model.AppBillingResult
import com.mt.libpay.model.AppProductDetails
import com.mt.libpay.model.BillingParams

/**
 * 内购服务接口
 */
@BillingBindService(serviceName = "OneTimeService")
interface OneTimeService : BillingService {

    /**
     * 启动内购支付流程
     *
     * @param billingParams 支付参数
     * @return 支付结果信息
     */
    @UiThread
    fun launchBillingFlow(activity: Activity, billingParams: BillingParams): AppBillingResult

    /**
     * 查询内购商品详情
     *
     * @param productIds 商品ID列表
     * @return 商品详情列表
     */
    suspend fun queryProductDetails(productIds: List<String>): List<AppProductDetails>

}
