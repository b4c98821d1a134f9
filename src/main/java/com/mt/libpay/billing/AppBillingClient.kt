/*
 * Forwards every call of the old client API to GpPay, holding no state of its own. One shared
 * instance comes from getInstance, and the init and setter methods return it so legacy callers can
 * chain them before startConnection.
 */
package com.mt.libpay.billing

import android.content.Context
import com.mt.libpay.AppBillingService
import com.mt.libpay.GpPay
import com.mt.libpay.billing.service.BillingServiceManager
import com.mt.libpay.model.SubscriptionMode
import kotlin.jvm.JvmStatic

/**
 * GpPay 的兼容外壳,保留旧 API 给存量调用方。
 *
 * 新代码请直接使用 [GpPay]。
 */
@Deprecated(
    "兼容外壳,能力已全部由 GpPay 提供,新代码请直接使用 GpPay",
    level = DeprecationLevel.WARNING
)
class AppBillingClient private constructor() {

    fun checkClientState(): Boolean = GpPay.isReady


    /**
     * Returns an empty string when GpPay has no appBillingService or its googlePayPubId is null.
     */
    val googlePayId: String
        get() = GpPay.appBillingService?.googlePayPubId ?: ""

    /**
     * Service lookup is left wholly to BillingServiceManager.
     */
    fun <T> getService(clazz: Class<T>): T {
        return BillingServiceManager.getService(clazz)
    }

    fun initBillingClient(
        context: Context,
        appBillingService: AppBillingService
    ): AppBillingClient {
        GpPay.init(context, appBillingService)
        return this
    }

    /**
     * A null context is passed to GpPay unchanged.
     */
    fun isGoogleAvailable(context: Context? = null): Boolean =
        GpPay.isGoogleAvailable(context)


    fun setDebug(isDebug: Boolean): AppBillingClient {
        GpPay.setDebug(isDebug)
        return this
    }

    fun setSubscription(isSubscription: Boolean): AppBillingClient {
        GpPay.setSubscription(isSubscription)
        return this
    }

    fun setSubscriptionMode(subscriptionMode: SubscriptionMode): AppBillingClient {
        GpPay.setSubscriptionMode(subscriptionMode)
        return this
    }

    fun startConnection() {
        GpPay.connect()
    }

    companion object {
        const val TAG: String = "AppBillingClient"

        /**
         * Built eagerly with the private constructor, so this is the only instance.
         */
        private val INSTANCE: AppBillingClient = AppBillingClient()

        @JvmStatic
        fun getInstance(): AppBillingClient = INSTANCE
    }
}
