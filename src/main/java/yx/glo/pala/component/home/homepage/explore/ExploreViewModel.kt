/*
 * Loads pages of recommended users and sends greetings, publishing each outcome as a one-shot
 * event for the screen to observe. refresh resets the page counter before loading, and each
 * non-null response advances it, so loadMore asks for the following page. Loaded lists go to
 * refreshedUsers or moreUsers according to isRefresh, and a null list goes to refreshEmpty or
 * noMoreData.
 */
package yx.glo.pala.component.home.homepage.explore

import app.analytics.events.MessageTracker
import app.events2.SingleLiveEvent2
import app.storage.SettingKeys
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.viewmodel.EventViewModel
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import yx.glo.pala.R
import yx.glo.pala.data.bean.RecommendUser
import yx.glo.pala.data.bean.http.MatchCountryResponse

class ExploreViewModel : EventViewModel() {
    val refreshedUsers = SingleLiveEvent2<List<RecommendUser>>()
    val moreUsers = SingleLiveEvent2<List<RecommendUser>>()
    val requestFinished = SingleLiveEvent2<Boolean>()
    val noMoreData = SingleLiveEvent2<Boolean>()
    val refreshEmpty = SingleLiveEvent2<Boolean>()
    val callStatus = SingleLiveEvent2<Int>()
    val greetLimitState = SingleLiveEvent2<Boolean>()
    val greetLoading = SingleLiveEvent2<Boolean>()
    /**
     * Next page to request, starting at 1; only a response with non-null data moves it on, so
     * after a failure the next call asks for the same page again.
     */
    var page = 1


    fun loadMore() {
        loadRecommend(false)
    }

    fun refresh() {
        // Reset first so a pull-to-refresh fetches page 1 rather than wherever load-more had
        // reached.
        page = 1
        loadRecommend(true)
    }

    fun loadRecommend(isRefresh: Boolean) {
        val _params = AppUtils.getCommonParams()
        _params.put("page", page.toString())
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/social/recommend/newer"),
            RequestParams(_params),
            object : JSONHttpResponseHandler<Any?>(MatchCountryResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    // Fired on failure as well as on success, so the screen can close its refresh
                    // and load-more indicators either way.
                    requestFinished.value = true
                    message.value = AppUtils.getString(R.string.fail_to_net)
                }
                override fun onSuccess(response: HttpBaseResponse) {
                    requestFinished.value = true
                    val data = (response as MatchCountryResponse).data
                    if (data != null) {
                        // Example: a refresh asks for page 1 and leaves page at 2, so the next
                        // loadMore asks for 2 and leaves it at 3.
                        page += 1
                        if (isRefresh) {
                            refreshedUsers.value = data!!
                        } else {
                            moreUsers.value = data!!
                        }
                    } else {
                        // Null data ends the list on a load-more, but on a refresh it is reported
                        // as an empty result.
                        if (!isRefresh) {
                            noMoreData.value = true
                        } else {
                            refreshEmpty.value = true
                        }
                    }
                }
        })
    }

    /**
     * position is the caller's row index; it is echoed back through callStatus only when the
     * result is 1.
     */
    fun greetUser(tuid: String, position: Int) {
        MessageTracker.sendGreeting(tuid)
        // Cleared in both callbacks below, so the progress dialog closes whether the request fails
        // or gets an answer.
        greetLoading.value = true
        val _params = AppUtils.getCommonParams()
        _params[SettingKeys.KEY_TUID] = tuid
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/social/autoreply/greetOnly"),
            RequestParams(_params),
            object : JSONHttpResponseHandler<HttpBaseResponse?>(HttpBaseResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    greetLoading.value = false
                    message.value = AppUtils.getString(R.string.send_hi_failed)
                }
                override fun onSuccess(response: HttpBaseResponse) {
                    greetLoading.value = false
                    if (response.result == 1) {
                        callStatus.value = position
                        AppUtils.showToast(R.string.send_hi_success)
                    } else if (response.result == 33) {
                        greetLimitState.value = true
                    } else {
                        message.value = if (response.msg.isNullOrEmpty()) AppUtils.getString(R.string.send_hi_failed) else response.msg
                    }
                    // Every result other than 1, including 33, is also passed to greetingLimited.
                    if (response.result != 1) {
                        MessageTracker.greetingLimited(tuid)
                    }
                }
            }
        )
    }
}
