package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.viewmodel.ErrorMessage
import app.viewmodel.ErrorViewModel
import app.viewmodel.RefreshValue
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import yx.glo.pala.data.bean.home.IMFollowRecommendModel
import yx.glo.pala.data.bean.home.IMFollowRecommendResponse
import yx.glo.pala.data.bean.home.IMInteractiveMessageModel
import yx.glo.pala.data.bean.home.IMInteractiveMessageResponse

/**
 * 互动消息：按类型分页读取点赞、评论、关注等消息，以及关注页末尾的推荐关注用户。
 * Messages are read from source 0 first and then from source 1; each source pages from 1.
 */
class InteractiveMessageViewModel(context: Application) : ErrorViewModel(context) {

    private var page = 1
    private var source = 0
    private var filter = 0
    private val messageData = MutableLiveData<RefreshValue<IMInteractiveMessageModel>>()
    private val recommendData = MutableLiveData<MutableList<IMFollowRecommendModel>?>()

    fun getMessageData(): MutableLiveData<RefreshValue<IMInteractiveMessageModel>> = messageData

    fun getRecommendData(): MutableLiveData<MutableList<IMFollowRecommendModel>?> = recommendData

    fun getSource(): Int = source

    /**
     * A new source starts again at its first page.
     */
    fun setSource(source: Int) {
        if (this.source != source) {
            this.source = source
            page = 0
        }
    }

    fun getFilter(): Int = filter

    fun setFilter(filter: Int) {
        this.filter = filter
    }

    fun loadMessages(isRefresh: Boolean, type: Int) {
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        val params = AppUtils.getCommonParams()
        params["type"] = type.toString()
        params["page"] = page.toString()
        params["source"] = source.toString()
        params["filter"] = filter.toString()
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/dynamic/interactive_msg"), RequestParams(params),
            object : JSONHttpResponseHandler<Any>(IMInteractiveMessageResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    if (!isRefresh) page--
                    errorMessage.setValue(ErrorMessage(-999, ""))
                    messageData.setValue(RefreshValue(-999, null))
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    val data = (response as IMInteractiveMessageResponse).data
                    // Only result 1 with data counts as a successful page.
                    if (response.result == 1 && data != null) {
                        messageData.setValue(RefreshValue(0, data))
                    } else {
                        if (!isRefresh) page--
                        messageData.setValue(RefreshValue(response.result, data))
                    }
                }
            })
    }

    fun loadRecommend() {
        val params = AppUtils.getCommonParams()
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/fans/recommend_follow"), RequestParams(params),
            object : JSONHttpResponseHandler<Any>(IMFollowRecommendResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    if (response.result == 1) {
                        recommendData.setValue((response as IMFollowRecommendResponse).data)
                    }
                }
            })
    }
}
