/*
 * Fetches honor data for the user in tuid and publishes it through honorData, retrying failed
 * requests on the main thread before giving up with a toast. Set tuid before calling
 * loadHonorData, because each attempt reads it again.
 */
package yx.glo.pala.component.my.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import yx.glo.pala.R
import yx.glo.pala.data.bean.HonorOfModelListBean

class HonorViewModel() : ViewModel() {

    /**
     * Shared by every call, so overlapping loads count against the same limit. It resets to zero
     * on success and after giving up.
     */
    private var retryCount = 0
    private val maxRetry = 3

    var tuid:String? = ""

    val honorData = MutableLiveData<HonorOfModelListBean.HonorData>()

    fun loadHonorData() {
        val params = AppUtils.getCommonParams()
        params["tuid"] = tuid
        val url = DomainConfig.prefixApiUrl("/u/bigr/get")
        ApiClient.get2(
            url,
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(HonorOfModelListBean::class.java) {
                override fun onFailure(throwable: Throwable) {
                    // With maxRetry 3, failures one to three each schedule a new attempt 500 ms
                    // later, and the fourth shows the toast, so four attempts run in all.
                    retryCount++

                    if (retryCount <= maxRetry) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            loadHonorData()
                        }, 500)
                    } else {
                        retryCount = 0
                        AppUtils.showToast(R.string.fail_to_net)
                    }
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    retryCount = 0

                    val response = response as HonorOfModelListBean
                    // A response with any other result code is ignored, and honorData keeps its
                    // last value.
                    if(response.result == 1){
                        honorData.value = response.data
                    }
                }
            }
        )

    }


}
