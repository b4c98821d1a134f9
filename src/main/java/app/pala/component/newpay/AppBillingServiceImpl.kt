/*
 * Implements the billing library's AppBillingService for Google Play purchases as one lazily
 * created instance, linking the Play billing client to the app's HTTP API. Product ids come from
 * two list endpoints that are fetched in parallel. The two create-order methods first confirm the
 * product with the billing client, then ask the server for an order or subscription number. They
 * return an AppBillingResult with code 0 on success and -200 on any failure. After a purchase,
 * notifyServer posts the purchase JSON and signature to a verify endpoint chosen by product type
 * and maps the reply to Success, Rejected or Failed.
 */
package app.pala.component.newpay

import com.android.billingclient.api.Purchase
import com.drake.net.Post
import com.mt.http.bean.HttpBaseResponse
import com.mt.libpay.AppBillingService
import com.mt.libpay.BillingTelemetry
import com.mt.libpay.ProductIdConfig
import com.mt.libpay.ServerVerifyResult
import com.mt.libpay.billing.AppBillingClient
import com.mt.libpay.billing.service.onetime.OneTimeService
import com.mt.libpay.billing.service.subscription.SubscriptionService
import com.mt.libpay.model.AppBillingResult
import com.mt.libpay.model.BillingProductType
import com.mt.libpay.model.BillingSubsParams
import com.mt.libpay.model.SubsOfferParams
import com.mt.libpay.utils.PurchaseHelper
import jsonresponse.JsonStringResponseParser
import app.urlconfig.DomainConfig
import json.GsonUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.log.Logger2
import app.login.LoginHelper
import org.json.JSONObject
import sdk.SdkConfig
import app.storage.SettingKeys
import app.util.AppUtils
import app.util.DesCipher
import yx.glo.pala.R
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.pay.PayCreateResponse
import yx.glo.pala.data.bean.http.pay.PaySubsResponse

/**
 * The private constructor sends every caller through getInstance, so the billing library and the
 * app share one object; it holds no mutable state of its own.
 */
class AppBillingServiceImpl private constructor() : AppBillingService {

    companion object {
        /**
         * Prefix for every Logger2 line; the message bodies add "[iap]" for one-time flows and
         * "[vip]" for subscription flows.
         */
        private const val TAG = "[GoogleIAP]"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * build only one instance.
         */
        private val INSTANCE_HOLDER = lazy { AppBillingServiceImpl() }

        @JvmStatic
        fun getInstance(): AppBillingServiceImpl = INSTANCE_HOLDER.value
    }

    /**
     * Both requests run concurrently in this scope, and fetchProductIdsFromApi rethrows its
     * errors. If either request throws, the other is cancelled and the exception leaves
     * fetchProductIds. The middle ProductIdConfig argument is always an empty list.
     */
    override suspend fun fetchProductIds() = coroutineScope {
        val inAppDeferred = async { fetchProductIdsFromApi("/pay/pricelist") }
        val subsDeferred = async { fetchProductIdsFromApi("/pay/subs_list") }
        ProductIdConfig(
            inAppDeferred.await(),
            emptyList(),
            subsDeferred.await(),
        )
    }

    /**
     * Loads the configured product ids from the given API path, skipping empty ids.
     */
    private suspend fun fetchProductIdsFromApi(path: String): List<String> {
        try {
            val response = coroutineScope {
                // The channel code header falls back to an empty string when LoginHelper has no
                // channel id.
                Post<PayConfigListResponse>(DomainConfig.getAPIUrl(path)) {
                    converter = JsonStringResponseParser()
                    setHeader(
                        SettingKeys.PARAM_CHANNEL_CODE,
                        LoginHelper.getInstance().getChannelId().orEmpty()
                    )
                }.await()
            }
            // Null data yields an empty list, and items with an empty product_id are dropped; for
            // example, ids ["a", "", "b"] become ["a", "b"].
            return response.data?.mapNotNull { item ->
                item.product_id.takeIf { it.isNotEmpty() }
            } ?: emptyList()
        } catch (e: CancellationException) {
            // Cancellation is rethrown without logging, so a cancelled caller is not reported as
            // an API failure.
            throw e
        } catch (e: Exception) {
            Logger2.log(TAG, "[iap]fetchProductIds fail api=$path msg=${e.message ?: ""}")
            // After logging, the error is rethrown so fetchProductIds fails; the create-order
            // methods instead turn errors into a -200 result.
            throw e
        }
    }

    /**
     * Decrypted through DesCipher from a fixed constant on every read; the result is not cached.
     */
    override val googlePayPubId: String
        get() = DesCipher.decrypt(
            "7923C42AD3203B4A3162B1E2324596D4A12B519644F2E2A18D89168CA611B06AAFAC5666A6DD8A7CED700398CF3E2E5B97CCF1FDD5C660604AE8082FDBD020B05D4A1F6187597872DEF13F59F2804EF82D96CBB18074BD45E8ED8CE2828F628645472724ABB6D39EF028DED91F26349EB4A441812397E42C59EF24D0DBE63BA0AEBABF9BFF663F365CCFB383210BC3E96C44696F2AC922FD9E6A8AD84E34B2877A956B4B58291C1BB47DF514B237A19095BF635DFDAFB0F0C7AC8410F56A0F8591C35A99517A5C3A7F6474C138E68A94AB34442F646B18A565ECDBEE793E72F9B7530B9CAF239303F08AC525B84FA18BAF069BF67C0820193B66BE4C65BDDE286D291791F020E5CF4ECE5BAB5177D7553C9388409A1A884F11C2D59EFEEEA32A4390280BBC1B0BF3AA119AAAC6D43E52DFBDF481B135A6850119DDA765F2ED4E8C18A75107E9B0D95A09AF39B46C978B2D7C39E2C62C9D837FA3F30F9B36D857D28D6983CF093A1DB0E15DF881CBACD4D470468BD7E77F072A4B2B73E2B4BC2697F3110B5EE2897B3E3576463D874644"
        )

    /**
     * On success, the message field of the result carries the server's charge_no rather than text.
     * The uid is read once, only for the log lines.
     */
    suspend fun createGoogleOrder(productId: String): AppBillingResult {
        val userid = UserLoginInfo.getInstance().uid
        try {
            val oneTimeService = AppBillingClient.getInstance()
                .getService(OneTimeService::class.java)
            // Only the first product detail is used. An empty list means Play does not know the
            // id, so no server order is created.
            val productDetails = oneTimeService.queryProductDetails(listOf(productId))
                .firstOrNull()
            if (productDetails == null) {
                return AppBillingResult(-200, "The product does not exist")
            }
            Logger2.log(
                TAG,
                "[iap]createGoogleOrderFromApp product_id=$productId uid=$userid"
            )

            val response = coroutineScope {
                // Currency and amount come from Play's product details, not from the caller; a
                // price of 0.99 is sent as amount "990000" (micros).
                Post<PayCreateResponse>(DomainConfig.getAPIUrl(DomainConfig.CREATE_ORDER_PATH)) {
                    converter = JsonStringResponseParser()
                    setHeader("product_id", productDetails.productId)
                    setHeader("channel", "google_iap")
                    setHeader("currency", productDetails.priceCurrencyCode)
                    setHeader("amount", productDetails.priceAmountMicros.toString())
                    setHeader("is_sandbox", "0")
                }.await()
            }

            val orderNo = response.data?.charge_no
            // Success needs both result == 1 and a non-empty charge_no; result 1 with no number
            // still returns -200 with the server message, which may be empty.
            if (response.result != 1 || orderNo.isNullOrEmpty()) {
                Logger2.log(
                    TAG,
                    "[iap]createGoogleOrderFromApp error product_id=$productId msg=${response.msg ?: ""} uid=$userid"
                )
                return AppBillingResult(-200, response.msg.orEmpty())
            }

            Logger2.log(
                TAG,
                "[iap]createGoogleOrderFromApp success product_id=$productId uid=$userid"
            )
            return AppBillingResult(0, orderNo)
        } catch (e: CancellationException) {
            // Cancellation propagates instead of becoming a -200 result.
            throw e
        } catch (e: Exception) {
            Logger2.log(
                TAG,
                "[iap]createGoogleOrderFromApp error product_id=$productId msg=${e.message ?: ""} uid=$userid"
            )
            // Network and parse errors become a -200 result carrying the exception message, so
            // callers get a value instead of an exception.
            return AppBillingResult(-200, e.message ?: "")
        }
    }

    /**
     * The offer is resolved from the product, base plan and offer ids. On success, the message
     * holds a JSON object with the subscription number instead of a bare order number.
     */
    suspend fun createGoogleSubsOrder(billingSubsParams: BillingSubsParams): AppBillingResult {
        val userid = UserLoginInfo.getInstance().uid
        val productId = billingSubsParams.productId
        try {
            val subscribeDetails = AppBillingClient.getInstance().getService(SubscriptionService::class.java)
                .querySubsOfferDetails(
                    SubsOfferParams(
                        productId,
                        billingSubsParams.basePlanId,
                        billingSubsParams.offerId,
                    )
                )
            // Null means Play has no offer for that product, base plan and offer combination.
            if (subscribeDetails == null) {
                return AppBillingResult(-200, "The subs product does not exist")
            }

            Logger2.log(
                TAG,
                "[vip]createGoogleSubsOrderFromApp product_id=$productId uid=$userid"
            )

            val response = coroutineScope {
                Post<PaySubsResponse>(DomainConfig.getAPIUrl("/pay/createSubscriptions")) {
                    converter = JsonStringResponseParser()
                    setHeader("product_id", productId)
                    // Only the first pricing phase sets currency and amount; with no phases, both
                    // headers are sent as empty strings.
                    val pricingPhase = subscribeDetails.pricingPhases.firstOrNull()
                    // Acknowledged subscription purchases are queried inside the request builder
                    // on every call. If this query throws, the request is never sent and the outer
                    // catch returns -200.
                    val oldPendingPurchases = AppBillingClient.getInstance().getService(SubscriptionService::class.java)
                        .queryAckSubscribePurchases()
                    if (oldPendingPurchases.isNotEmpty()) {
                        // Each existing purchase's originalJson string is serialized into one JSON
                        // array.
                        setHeader("inapp_purchase_data", GsonUtils.getGson().toJson(oldPendingPurchases.values.map { it.originalJson }))
                    }
                    // Falls back to the caller's base plan id when the offer details return an
                    // empty one.
                    setHeader("base_plan_id", subscribeDetails.basePlanId.ifEmpty { billingSubsParams.basePlanId })
                    setHeader("offer_id", subscribeDetails.offerId)
                    setHeader("channel", "google_iap")
                    setHeader("currency", pricingPhase?.priceCurrencyCode ?: "")
                    setHeader("amount", pricingPhase?.priceAmountMicros?.toString() ?: "")
                    setHeader("is_sandbox", "0")
                    // from_source is optional: if reading the SdkConfig title throws, the error is
                    // logged and the request goes on without this header.
                    try {
                        setHeader("from_source", SdkConfig.getInstance().title)
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }.await()
            }

            val data = response.data
            val subscriptionNumber = data?.subscription_no
            // All three checks must pass before the subscription number is trusted.
            if (response.result != 1 || data == null || subscriptionNumber.isNullOrEmpty()) {
                Logger2.log(
                    TAG,
                    "[vip]createGoogleSubsOrderFromApp error product_id=$productId result=${response.result} msg=${response.msg ?: ""} uid=$userid"
                )
                return AppBillingResult(-200, response.msg.orEmpty())
            }

            Logger2.log(
                TAG,
                "[vip]createGoogleSubsOrderFromApp success product_id=$productId uid=$userid"
            )
            // For example, subscription_no "S123" yields the message {"subscription_no":"S123"}.
            val extra = JSONObject().apply {
                put("subscription_no", subscriptionNumber)
            }
            return AppBillingResult(0, extra.toString())
        } catch (e: CancellationException) {
            // Cancellation propagates, as in createGoogleOrder.
            throw e
        } catch (e: Exception) {
            Logger2.log(
                TAG,
                "[vip]createGoogleSubsOrderFromApp error product_id=$productId msg=${e.message ?: ""} uid=$userid"
            )
            return AppBillingResult(-200, e.message ?: "")
        }
    }

    override suspend fun notifyServer(
        purchase: Purchase,
        productType: BillingProductType,
        isPay: Boolean
    ): ServerVerifyResult {
        // The order number is read from the purchase's profile info and may be null; here it
        // appears only in log lines.
        val oid = getChangeNo(purchase)
        val tag = if (productType == BillingProductType.SUBS) {
            "[vip]"
        } else {
            "[iap]"
        }
        // The when covers both enum values, so adding a product type forces a new verify path to
        // be chosen here.
        val path = when (productType) {
            BillingProductType.INAPP -> DomainConfig.INAPP_VERIFY_PATH
            BillingProductType.SUBS -> "/callback/google_verify_receipt"
        }
        val userid = UserLoginInfo.getInstance().uid
        Logger2.log(TAG, "$tag notifyServer orderId=$oid uid=$userid isPay=$isPay")
        try {
            val response = coroutineScope {
                Post<HttpBaseResponse>(DomainConfig.getAPIUrl(path)) {
                    converter = JsonStringResponseParser()
                    setHeader("inapp_purchase_data", purchase.originalJson)
                    setHeader("inapp_data_signature", purchase.signature)
                    // The value is decrypted from a fixed constant on every call.
                    setHeader("secret", DesCipher.decrypt("A2CD52B99121BB211CB604C142CABED664F4344D99B2AC67D8C8660D67CF920C6BEB9E26D015144B"))
                }.await()
            }

            // Any result other than 1 is Rejected with the server message. The toast appears only
            // when isPay is set, so verifying older purchases stays silent.
            if (response.result != 1) {
                if (isPay) {
                    runOnMain { showResponseMessage(response) }
                }
                var msg: String = response.msg ?: ""
                Logger2.log(TAG, "$tag notifyServer rejected msg=$msg orderId=$oid uid=$userid")
                return ServerVerifyResult.Rejected(response.msg)
            }

            Logger2.log(TAG, "$tag notifyServer onSuccess orderId=$oid uid=$userid")
            return ServerVerifyResult.Success
        } catch (e: CancellationException) {
            // Cancellation propagates, so a cancelled verification is not reported as Failed.
            throw e
        } catch (e: Exception) {
            if (isPay) {
                runOnMain { showNetError() }
            }
            Logger2.log(TAG, "$tag notifyServer failed msg=${e.message ?: ""} orderId=$oid uid=$userid")
            // Failed carries the exception, which keeps network or parse errors apart from a
            // server Rejected reply.
            return ServerVerifyResult.Failed(e)
        }
    }

    /**
     * The library's own tag goes into the message, since every line uses this class's TAG.
     */
    override fun printLog(tag: String, msg: String) {
        Logger2.log(TAG, "tag=$tag,msg=$msg")
    }

    /**
     * Telemetry is only flattened into one log line; nothing is sent over the network here.
     */
    override fun track(telemetry: BillingTelemetry) {
        Logger2.log(
            TAG,
            "[track]${telemetry.event} products=${telemetry.productIds} " +
                "orderNo=${telemetry.orderNo} code=${telemetry.code} msg=${telemetry.message} isPay=${telemetry.isPay}"
        )
    }

    /**
     * Null when PurchaseHelper finds no profile info on the purchase.
     */
    private fun getChangeNo(purchase: Purchase): String? {
        return PurchaseHelper.getProfileIdInfo(purchase)?.changeNo
    }

    private fun showResponseMessage(response: HttpBaseResponse) {
        AppUtils.showToast(response.msg)
    }

    private fun showNetError() {
        AppUtils.showToastRes(R.string.fail_to_net)
    }

    /**
     * Toasts must run on the main thread; this suspends until the block has finished there.
     */
    private suspend fun runOnMain(block: () -> Unit) {
        withContext(Dispatchers.Main) { block() }
    }

}
