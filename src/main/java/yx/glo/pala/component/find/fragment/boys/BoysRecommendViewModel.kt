/*
 * Loads the recommended-boy list and sends greetings for the find screen. loadRecommendBoys
 * fetches the list with the common request parameters and publishes it through the recommendUsers
 * event. It posts null both on network failure and when the response has no data, so observers
 * must treat null as no result. greetUser records the greeting, adds the target tuid to the common
 * parameters and sends a greet request; the result only shows a toast or records a limit.
 * greetCount is exposed, but nothing here posts to it.
 */
package yx.glo.pala.component.find.fragment.boys

import app.analytics.events.MessageTracker
import androidx.lifecycle.ViewModel
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.events2.SingleLiveEvent2
import http.ApiClient
import app.storage.SettingKeys
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.RecommendUser
import yx.glo.pala.data.bean.http.MatchCountryResponse

class BoysRecommendViewModel : ViewModel() {
    /**
     * One-shot event read through getRecommendUsers. Null means no list can be shown.
     */
    private val recommendUsers: SingleLiveEvent2<List<RecommendUser>?> =
        SingleLiveEvent2<List<RecommendUser>?>()

    private val greetCount: SingleLiveEvent2<Int?> =
        SingleLiveEvent2<Int?>()

    fun getRecommendUsers(): SingleLiveEvent2<List<RecommendUser>?> {
        return recommendUsers
    }

    fun getGreetCount(): SingleLiveEvent2<Int?> {
        return greetCount
    }


    fun loadRecommendBoys() {
        // The common parameters are forced non-null, so a null map throws before any request is
        // made.
        val params: Map<String, String>? = AppUtils.getCommonParams()
        val url = DomainConfig.prefixApiUrl("/social/recommend/getBoyList")
        val reqParam = RequestParams(params!!)
        ApiClient.get2(
            url,
            reqParam,
            object : JSONHttpResponseHandler<Any>(MatchCountryResponse::class.java) {
                // On network failure the user sees a toast and observers receive null, the same
                // value as an empty response.
                override fun onFailure(throwable: Throwable) {
                    AppUtils.showToast(R.string.fail_to_net)
                    getRecommendUsers().postValue(null)
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    (response as MatchCountryResponse).data?.let {
                        getRecommendUsers().postValue(it)
                    } ?: run {
                        getRecommendUsers().postValue(null)
                    }
                }
            })
    }

    /**
     * Keeps the greeted tuid so that a greet the server rejects is tracked as limited.
     */
    class GreetResponseHandler : JSONHttpResponseHandler<HttpBaseResponse> {
        private val tuid: String?

        constructor(tuid: String?, c: Class<HttpBaseResponse>) : super(c) {
            this.tuid = tuid
        }

        override fun onFailure(throwable: Throwable) {
        }

        override fun onSuccess(response: HttpBaseResponse) {
            // Result 1 shows the success toast. Any other result is tracked as a limited greet.
            // onFailure tracks nothing.
            if (response.result == 1) {
                AppUtils.showToast(R.string.send_hi_success)
            }
            if (response.result != 1) {
                MessageTracker.greetingLimited(tuid)
            }
        }
    }

    fun greetUser(tuid: String, position: Int) {
        // The greet is tracked before the request is sent, and GreetResponseHandler tracks it as
        // limited when the server result is not 1.
        MessageTracker.sendGreeting(tuid)
        // The target tuid is added to the common parameter map under SettingKeys.tuidKey. A null
        // map throws on the next line.
        val reqParams = AppUtils.getCommonParams()
        reqParams!![SettingKeys.tuidKey] = "" + tuid
        val url = DomainConfig.prefixApiUrl("/social/autoreply/greetOnly")
        // The response is handled only by GreetResponseHandler. Nothing is posted to greetCount or
        // returned to the caller.
        ApiClient.get2(
            url,
            RequestParams(reqParams),
            GreetResponseHandler(tuid, HttpBaseResponse::class.java)
        )
    }

}
