/*
 * Loads pages of discover recommendations and publishes each result through two single-fire
 * events: the star data, tagged as refresh or load-more, and a title bean built from the same
 * response. Callers invoke loadPage, then observe getStarLiveData, getTitleLiveData and the
 * inherited errorMessage. A failure posts code 0 on refresh and -999 on load-more. Its message is
 * a network-failure string when the request fails, or the server's msg when the result is not 1.
 */
package yx.glo.pala.component.find.star.meet

import android.app.Application

import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler

import app.urlconfig.DomainConfig

import net.HttpClient

import app.viewmodel.ErrorViewModel
import app.viewmodel.ErrorMessage
import app.viewmodel.RefreshValue
import app.viewmodel.SingleLiveEvent

import app.util.AppUtils

import yx.glo.pala.R
import yx.glo.pala.data.bean.http.DiscoverMatchResponse
import yx.glo.pala.data.bean.http.MeetTitleBean

class MeetViewModel(context: Application) : ErrorViewModel(context) {
    private var application: Application = context
    private val TAG = "MeetViewModel"
    /**
     * This is the page number of the most recent request.
     */
    private var page = 1; // 分页，初始为1
    private var pageSize = 10
    private val starLiveData = SingleLiveEvent<RefreshValue<DiscoverMatchResponse.StarData>>()
    private val titleLiveData = SingleLiveEvent<MeetTitleBean>()

    // 请求数据
    fun loadPage(refresh: Boolean, current_uid: String? = "") {
        if (refresh) {
            // The counter changes before the request is sent; a failed load-more rolls it back.
            page = 1
        } else {
            page++
        }
        // Only the page number is added to the common parameters.
        val requestParams = AppUtils.getCommonParams()
        requestParams.put("page", page.toString() + "")
        val requestUrl = DomainConfig.getAPIUrl("/social/star/recommend_new")
        HttpClient.request(requestUrl, RequestParams(requestParams), object : JSONHttpResponseHandler<Any?>(DiscoverMatchResponse::class.java) {
            override fun onFailure(throwable: Throwable) {
                // For example, after a refresh page is 1 and two load-mores make it 3; if that
                // third request fails it returns to 2, so the next load-more asks for page 3
                // again.
                if (!refresh) page--
                errorMessage.setValue(ErrorMessage(if (refresh) 0 else -999, AppUtils.getStringFromRes(R.string.fail_to_net)))
            }

            override fun onSuccess(response: HttpBaseResponse) {
                // A result of 1 counts as success; a successful response with null data posts no
                // event and leaves the page counter where it is.
                if (response.result == 1) {
                    val matchResponse = response as DiscoverMatchResponse
                    val data = matchResponse.data
                    data?.let {
                        // The tag is 1 for load-more pages and 0 for a refresh.
                        getStarLiveData().setValue(RefreshValue(if (refresh) 0 else 1, matchResponse.data))
                        getTitleLiveData().setValue(MeetTitleBean(data.title, data.online_content))
                    }
                } else {
                    // 接口失败
                    if (!refresh) page--
                    errorMessage.setValue(ErrorMessage(if (refresh) 0 else -999, response.msg))
                }
            }
        })
    }
    fun getStarLiveData(): SingleLiveEvent<RefreshValue<DiscoverMatchResponse.StarData>> {
        return starLiveData
    }

    fun getTitleLiveData(): SingleLiveEvent<MeetTitleBean> {
        return titleLiveData
    }

}
