/*
 * Fetches wallet balances, the wallet jump configuration and head-verification state, and exposes
 * each as LiveData for the wallet activity. Each call builds RequestParams from the common app
 * parameters and requests a DomainConfig-prefixed path through ApiClient. The parsed response is
 * published only when its result equals 1. Only loadCoinData drives the inherited dataLoading
 * flag. The other two calls have no failure handler and leave their LiveData unchanged when they
 * fail.
 */
package yx.glo.pala.thirds.pay.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.viewmodel.LoadingViewModel
import yx.glo.pala.data.bean.http.CoinResponse
import yx.glo.pala.data.bean.http.my.MyHeadVerifyResponse
import yx.glo.pala.data.bean.http.my.MyWalletJumpResponse

class WalletViewModel(application: Application) : LoadingViewModel(application) {

    /**
     * Holds the whole CoinResponse; the activity reads balances from its data field.
     */
    val coinData = MutableLiveData<CoinResponse>()
    val jumpData = MutableLiveData<MyWalletJumpResponse.JumpData>()
    val headVerified = MutableLiveData<Boolean>()

    fun loadCoinData() {
        // Set before the request and cleared when it answers or fails.
        dataLoading.value = true
        val params = RequestParams(AppUtils.getCommonParams())
        ApiClient.request(DomainConfig.prefixApiUrl(DomainConfig.COIN_URL), params,
            object : JSONHttpResponseHandler<Any>(CoinResponse::class.java) {
                // A failure only ends the loading state, and coinData keeps its previous value.
                override fun onFailure(throwable: Throwable) {
                    dataLoading.value = false
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    dataLoading.value = false
                    // Any result other than 1 also ends loading but publishes nothing.
                    if (response.result == 1) {
                        // The cast matches the CoinResponse class passed to the handler's
                        // constructor.
                        coinData.value = response as CoinResponse
                    }
                }
            })
    }

    fun checkHeadVerify() {
        val params = RequestParams(AppUtils.getCommonParams())
        ApiClient.request(DomainConfig.prefixApiUrl("/v1-1/user/isHeadVerify"), params,
            object : JSONHttpResponseHandler<Any>(MyHeadVerifyResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    if (response.result == 1) {
                        (response as MyHeadVerifyResponse).data?.let {
                            headVerified.value = it.is_real_person_verify
                        }
                    }
                }
            })
    }

    fun loadJumpConfig() {
        val params = RequestParams(AppUtils.getCommonParams())
        ApiClient.request(DomainConfig.prefixApiUrl("/user/walletInsideJumpConfig"), params,
            object : JSONHttpResponseHandler<Any>(MyWalletJumpResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    if (response.result == 1) {
                        // Unlike headVerified, a null data object is posted here; the activity's
                        // observer ignores null values.
                        jumpData.value = (response as MyWalletJumpResponse).data
                    }
                }
            })
    }

}
