package yx.glo.pala.component.home.homepage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.events2.SingleLiveEvent2
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.viewmodel.EventViewModel
import app.viewmodel.RefreshValue
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import yx.glo.pala.data.bean.RecommendUser
import yx.glo.pala.data.bean.http.MissionInfoResponse
import yx.glo.pala.data.bean.http.MissionStateData

class FindReferViewModel : EventViewModel() {
    private var page = 1
    private val recommendList = SingleLiveEvent2<RefreshValue<List<RecommendUser>>>()
    val loadMoreState = SingleLiveEvent2<MissionStateData>()
    val refreshState = SingleLiveEvent2<MissionStateData>()

    val refreshing = MutableStateFlow<Boolean>(false)

    /** Whether the list of the tab on screen has come to rest; set by the child pages. */
    val listScrollIdle = MutableLiveData<Boolean>(true)

    private val pageVisible = MutableStateFlow(true)

    init {
        requestIntro(true)
    }

    fun toastEvent(): LiveData<String> = message

    /** The page's intro: pictures, tags, coupons and price, loaded when the model is made. */
    fun missionState(): LiveData<MissionStateData> = refreshState

    /** The intro reloaded on a return to the page, for its coupons and price. */
    fun couponState(): LiveData<MissionStateData> = loadMoreState

    fun setPageVisible(visible: Boolean) {
        if (visible && !pageVisible.value) {
            requestIntro(false)
        }
        pageVisible.value = visible
    }

    /** True while the page is on screen and its list is at rest: the match bar may show. */
    fun showHeaderFlow(): Flow<Boolean> = combine(pageVisible, listScrollIdle.asFlow()) { visible, idle ->
        visible && idle
    }

    /**
     * Routes the intro result to refreshState or loadMoreState, chosen by the isRefresh flag given
     * when the request was made.
     */
    class MissionInfoHandler(
        private val isRefresh: Boolean,
        private val viewModel: FindReferViewModel,
        clazz: Class<MissionInfoResponse>,
    ) : JSONHttpResponseHandler<Any>(clazz) {
        override fun onFailure(throwable: Throwable) {
        }

        override fun onSuccess(response: HttpBaseResponse) {
            // Only result 1 publishes data. Any other result shows the server message as a toast.
            // A success with null data posts nothing.
            if (response.result == 1) {
                // This cast holds only while the handler is built with
                // MissionInfoResponse::class.java, as requestIntro does.
                val data = (response as MissionInfoResponse).data
                if (data != null) {
                    if (isRefresh) {
                        viewModel.refreshState.value = data
                    } else {
                        viewModel.loadMoreState.value = data
                    }
                }
            } else {
                AppUtils.showToast(response.msg)
            }
        }
    }

    fun requestIntro(isRefresh: Boolean) {
        val _params = AppUtils.getCommonParams()
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/social/recommend/intro"),
            RequestParams(_params),
            MissionInfoHandler(isRefresh, this, MissionInfoResponse::class.java)
        )
    }
}
