/*
 * Loads the coin balance, the charge history and the server price list, then matches price entries
 * against store product details and publishes results through single-delivery live events. Both
 * price requests pass their data to processPriceList, which runs in viewModelScope. loadPriceList
 * posts the raw data to payData and the matched items to payList. refreshPriceList posts its
 * matched items to subscriptionList instead. initBilling starts the billing client connection
 * before the first loads, and refreshAll reloads coins and prices together.
 */
package app.pala.component.newpay

import androidx.lifecycle.viewModelScope
import app.events2.SingleLiveEvent
import app.events2.SingleLiveEvent2
import app.login.LoginHelper
import net.HttpClient
import app.storage.SettingKeys
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.viewmodel.EventViewModel
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.mt.libpay.billing.AppBillingClient
import com.mt.libpay.billing.service.onetime.OneTimeService
import com.mt.libpay.model.AppProductDetails
import kotlinx.coroutines.launch
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.data.bean.http.ChargeLogResponse
import yx.glo.pala.data.bean.http.CoinResponse
import yx.glo.pala.data.bean.http.pay.PayListResponse
import yx.glo.pala.data.bean.http.pay.WebPayCountryConfig
import yx.glo.pala.data.bean.http.pay.WebPayItem
import yx.glo.pala.data.bean.pay.Pay

class PayViewModel : EventViewModel() {
    /**
     * This is read when a coin response arrives, not when the request is sent, so a change in
     * between affects the pending result.
     */
    var isFromDialog = false

    private val countryConfig = SingleLiveEvent2<WebPayCountryConfig>()

    private val webPayItems = SingleLiveEvent2<List<WebPayItem>>()

    val payData = SingleLiveEvent<PayListResponse.DataBean>()
    val payList = SingleLiveEvent2<List<Pay>>()
    val coinData = SingleLiveEvent2<CoinResponse.CoinData>()
    val chargeLog = SingleLiveEvent2<ChargeLogResponse.LogData>()
    private val errorMessage = SingleLiveEvent2<String>()
    val subscriptionList = SingleLiveEvent2<List<Pay>>()
    val message2 = SingleLiveEvent2<String>()

    /** Shared by the pay pages of one activity. */
    val paySession = PaySession()

    /**
     * Reloads the price list and publishes the matched products to [subscriptionList].
     */
    private fun refreshPriceList() {
        // loading is cleared in both callbacks, so a response with a result other than 1 stops the
        // spinner but publishes nothing.
        loading.value = true
        // The !! throws if getCommonParams returns null.
        val params = AppUtils.getCommonParams()!!
        params.put(SettingKeys.KEY_CHANNEL_ID, LoginHelper.getInstance().channelId)


        HttpClient.get(
            DomainConfig.prefixApiUrl("/pay/price_list_V2"), RequestParams(params),
            object : JSONHttpResponseHandler<Any>(PayListResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    loading.value = false
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    loading.value = false
                    val httpResponse = response as PayListResponse
                    if (httpResponse.result == 1) {
                        // isRefresh set to true routes the matched list to subscriptionList;
                        // payData and payList are left untouched here.
                        httpResponse.data?.let { processPriceList(it, true) }
                    }
                }
            })
    }

    fun refreshAll(){
        loadCoinInfo()
        refreshPriceList()
    }

    fun loadCoinInfo(){

        // Unlike the price requests, no channel id is added here.
        var params = AppUtils.getCommonParams()!!

        HttpClient.get(DomainConfig.prefixApiUrl(DomainConfig.COIN_INFO_PATH),RequestParams(params),object : JSONHttpResponseHandler<Any>(CoinResponse::class.java){
            // Failures are ignored, so coinData and the stored balances keep their previous
            // values.
            override fun onFailure(throwable: Throwable) {
            }

            override fun onSuccess(response: HttpBaseResponse) {

                if (response.result == 1){
                    // The cast happens only after result is 1.
                    var coinResponse = response as CoinResponse
                    var data = coinResponse.data

                    data?.let {
                        if (isFromDialog){
                            it.setIsFromDialog(1)
                        }
                        coinData.value = it
                        // The balances are copied into AppConfigManager after coinData is posted.
                        AppConfigManager.getInstance().setCoinBalance(it.coin)
                        AppConfigManager.getInstance().setBeanBalance(it.bean)
                    }
                }
            }

        })
    }

    fun loadPriceList() {
        loading.value = true
        val params = AppUtils.getCommonParams()!!
        params.put(SettingKeys.KEY_CHANNEL_ID, LoginHelper.getInstance().channelId)
        HttpClient.get(
            DomainConfig.prefixApiUrl("/pay/price_list_V2"), RequestParams(params),
            object : JSONHttpResponseHandler<Any>(PayListResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    loading.value = false
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    loading.value = false
                    val httpResponse = response as PayListResponse
                    if (httpResponse.result == 1 && httpResponse.data != null) {
                        // payData gets every server entry, including those the store later drops.
                        // processPriceList fills prices into these same item objects, so entries
                        // in payData gain prices once the store query finishes.
                        payData.value = httpResponse.data
                        httpResponse.data?.let { processPriceList(it, false) }
                    }
                }
            })
    }

    /**
     * No loading flag is used here. Only a result of 1 with non-null data posts to chargeLog.
     */
    fun loadChargeLog() {
        val params = AppUtils.getCommonParams()!!
        HttpClient.get(
            DomainConfig.prefixApiUrl("/pay/pay_record"), RequestParams(params),
            object : JSONHttpResponseHandler<Any>(ChargeLogResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    val httpResponse = response as ChargeLogResponse
                    if (httpResponse.result == 1 && httpResponse.data != null) {
                        chargeLog.value = httpResponse.data
                    }
                }
            })
    }

    fun initBilling() {
        // loadPriceList and loadCoinInfo are sent right after startConnection returns, and the
        // store is queried only once the price list arrives.
        AppBillingClient.getInstance().startConnection()
        loadPriceList()
        loadCoinInfo()
    }

    /**
     * Queries the store for the listed products and keeps only the items it knows,
     * filling in their localized prices.
     */
    private fun processPriceList(data: PayListResponse.DataBean, isRefresh: Boolean) {
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared, and then no list is posted.
        viewModelScope.launch {
            val resultList = mutableListOf<Pay>()
            val productIds = data.list.map { it.product_id }
            val oneTimeService = AppBillingClient.getInstance().getService(OneTimeService::class.java)
            val oneTimeDetails: List<AppProductDetails> = oneTimeService.queryProductDetails(productIds)
            // If the store returns two details with the same productId, associateBy keeps the last
            // one.
            val oneTimeDetailMap: Map<String, AppProductDetails?> = oneTimeDetails.associateBy { it.productId }
            for (item in data.list) {
                // Items the store does not know are dropped, and order follows the server list.
                // For example, ids A, B and C with store details only for A and C give a list of A
                // then C.
                oneTimeDetailMap[item.product_id]?.let { details: AppProductDetails ->
                    item.price = details.formattedPrice
                    item.priceAmountMicros = details.priceAmountMicros
                    item.priceCurrencyCode = details.priceCurrencyCode
                    resultList.add(item)
                }
            }

            // The list is posted even when empty, for example when the store knows none of the
            // ids.
            if (isRefresh) subscriptionList.value = resultList
            else payList.value = resultList
        }
    }
}
