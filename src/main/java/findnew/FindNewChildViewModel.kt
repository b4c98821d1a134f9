/*
 * An Android view model that sends HTTP GET requests for a paged list of recommended users, a free
 * check, mission data and a greeting, and passes each result to the UI through single-fire live
 * events. Only loadRecommendUsers keeps state between calls: the page counter, which a refresh
 * resets and a load-more advances. Each success posts to its own event or shows a toast. A failed
 * user-list load posts to the inherited errorMessage event.
 */
package findnew

import android.app.Application
import android.text.TextUtils
import app.analytics.events.MessageTracker
import app.storage.SettingKeys
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.homefilter.HomeFilterSelector
import app.viewmodel.ErrorMessage
import app.viewmodel.ErrorViewModel
import app.viewmodel.RefreshValue
import app.viewmodel.SingleLiveEvent
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import yx.glo.pala.R
import yx.glo.pala.data.bean.RecommendUser
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.CheckIsFreeResponse
import yx.glo.pala.data.bean.http.FilterResponse
import yx.glo.pala.data.bean.http.MatchCountryResponse
import yx.glo.pala.data.bean.http.MissionResponse

class FindNewChildViewModel(context: Application) : ErrorViewModel(context) {

	private var application: Application = context
	private val TAG: String = "FindNewChildViewModel"
	private var page = 1
	private var pageSize = 10
	val recommendUsers: SingleLiveEvent<RefreshValue<MutableList<RecommendUser>>?> = SingleLiveEvent()
	val filter: SingleLiveEvent<FilterResponse?> = SingleLiveEvent()
	private val filterCache: SingleLiveEvent<FilterResponse?> = SingleLiveEvent()
	val sendResult: SingleLiveEvent<Any?> = SingleLiveEvent()
	val greetPosition = SingleLiveEvent<Int>()
	val greetError = SingleLiveEvent<String>()
	val checkFreeData = SingleLiveEvent<CheckIsFreeResponse.Data?>()
	val missionData: SingleLiveEvent<MissionResponse.MissionData> = SingleLiveEvent()

	fun loadRecommendUsers(isRefresh: Boolean, sid: String, areaId: String?, style: String) {

		// The page advances before the request and steps back if a load-more request fails.
		if (isRefresh){
			page = 1
		}else{
			page++
		}
		val params: MutableMap<String?, String?> = AppUtils.getCommonParams()
		params.put("page", page.toString())
		params.put("sid", sid)
		params.put("style", style)

		// This local shadows the sid parameter, which has already been sent as "sid"; target_lang
		// is added only when the selected sid is non-empty.
		val sid = HomeFilterSelector.getSelectedSid()
		if (sid.length > 0) {
			params.put("target_lang", sid)
		}
		
		ApiClient.get2(DomainConfig.prefixApiUrl("/social/recommend/hot_new"), RequestParams(params), object : JSONHttpResponseHandler<Any>(MatchCountryResponse::class.java) {

			override fun onFailure(throwable: Throwable) {
				// The page > 1 guard keeps the counter at 1 or above; for example, a failed
				// load-more of page 3 sets it back to 2 so the next load-more asks for page 3
				// again.
				if (!isRefresh && page > 1) {
					page--
				}
				errorMessage.setValue(ErrorMessage(-999, ""))
			}

			override fun onSuccess(response: HttpBaseResponse) {
				val matchCountryResponse = response as MatchCountryResponse
				val matchStatusResponse = matchCountryResponse.getData()
				if (isRefresh) {
					// Null data becomes an empty list, so observers never receive a null page; 0
					// tags a refresh result and 1 a load-more result.
					recommendUsers.setValue(RefreshValue(0, matchStatusResponse ?: ArrayList()))
				} else {
					recommendUsers.setValue(RefreshValue(1, matchStatusResponse ?: ArrayList()))
				}
			}

		})
	}

	fun requestCheckIsFree() {
		// The request is sent only when getSex() returns 1; for any other value nothing is sent
		// and checkFreeData keeps its last value.
		if (UserLoginInfo.getInstance().getSex() == 1){
			val params = AppUtils.getCommonParams()
			params.put("type", "4")
			ApiClient.get2(DomainConfig.prefixApiUrl("/social/mission/checkIsFree"), RequestParams(params), object : JSONHttpResponseHandler<HttpBaseResponse>(CheckIsFreeResponse::class.java) {
				override fun onSuccess(response: HttpBaseResponse) {
						val response = response as CheckIsFreeResponse
					// Responses whose result is not 1 are ignored without any message, and a
					// network failure is also silent because onFailure is not overridden.
					if (response.result == 1) {
						checkFreeData.setValue(response.data)
					}
				}
			})
		}
	}

	fun requestMission() {
		val params = AppUtils.getCommonParams()
		params.put("type", "4")
		ApiClient.get2(DomainConfig.prefixApiUrl("/social/mission/new"), RequestParams(params), object : JSONHttpResponseHandler<Any>(MissionResponse::class.java) {
			override fun onSuccess(response: HttpBaseResponse) {
				// When result is 1, null data is skipped; when result is not 1, the server's msg
				// is shown as a toast.
				if (response.result == 1) {
					response as MissionResponse
					if (response.data != null) {
						missionData.setValue(response.data)
					}
				}else{
					AppUtils.showToast(response.msg)
				}
			}
		})
	}

	fun sendGreeting(tuid: String, position: Int) {
		// The tracking event is recorded before the request, so it fires whether or not the
		// greeting succeeds.
		MessageTracker.sendGreeting(tuid)
		val params: MutableMap<String?, String?> = AppUtils.getCommonParams()
		params.put(SettingKeys.tuidKey, "" + tuid)
		ApiClient.get2(DomainConfig.prefixApiUrl("/social/autoreply/greetOnly"), RequestParams(params), object : JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse::class.java) {
			override fun onFailure(throwable: Throwable) {
				AppUtils.showToast(R.string.send_hi_failed)
			}

			override fun onSuccess(response: HttpBaseResponse) {
				if (response.result == 1) {
					AppUtils.showToast(R.string.send_hi_success)
					// The position is passed back so the observer can update the list row that was
					// greeted.
					greetPosition.setValue(position)
				} else if (response.code == 33) {
					greetError.setValue("")
				} else {
					if (TextUtils.isEmpty(response.msg)) {
						AppUtils.showToast(R.string.send_hi_failed)
					} else {
						AppUtils.showToast("" + response.msg)
					}
				}
				// Every response that is not a success, including code 33, is also reported as
				// limited; a network failure, handled in onFailure, is not reported.
				if (response.result != 1) {
					MessageTracker.greetingLimited(tuid)
				}
			}
		})
	}
}
