/*
 * Shows the live-streaming application page. onCreate inflates the view binding and attaches an
 * empty LiveRequestAdapter, and every onResume requests /live/Anchor/applyLive with the common
 * params and fills the page through bindData. bindData sets the first banner image and its room
 * link, the description and title texts, the task list, and the main button, whose enabled state
 * follows the response status. Banner, button and task clicks all navigate through
 * JumpHelper.jumpByKey with a uri_type and uri_param pair.
 */
package yx.glo.pala.component.vlive

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler

import app.ui.binding.RequestLiveLayoutBinding
import app.urlconfig.DomainConfig
import app.jump.JumpHelper
import app.util.AppUtils
import app.util.ImageLoader
import http.ApiClient

import java.lang.ref.WeakReference

import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.data.bean.http.LiveRequestNewResponse

class LiveRequestNewActivity : BaseActivity() {
    private lateinit var liveBinding: RequestLiveLayoutBinding
    private lateinit var requestAdapter: LiveRequestAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveBinding = RequestLiveLayoutBinding.inflate(layoutInflater)
        setContentView(liveBinding.root)
        initView()
    }

    /**
     * Must run before any fetch, because bindData writes to the lateinit requestAdapter. onCreate
     * calls it before onResume triggers the first request.
     */
    private fun initView() {
        liveBinding.inLayout.topTitle.text = AppUtils.getString(R.string.live_request)
        liveBinding.inLayout.topBack.setOnClickListener { view -> closeActivity(this, view) }
        val rvVerifyInfo = liveBinding.rvVerifyInfo
        rvVerifyInfo.setHasFixedSize(true)
        rvVerifyInfo.layoutManager = LinearLayoutManager(this)
        requestAdapter = LiveRequestAdapter()
        rvVerifyInfo.adapter = requestAdapter

    }

    private fun bindData(data: LiveRequestNewResponse.DataBean) {
        // Only the first banner is used. When there is no banner or no image URL, the placeholder
        // drawable is given for the error case.
        ImageLoader.loadWithErrorPlaceholder(liveBinding.rlBanner, data.banner_list?.firstOrNull()?.img_url, R.drawable.ic_placeholder_bg)
       liveBinding.rlBanner.setOnClickListener {
            openBannerRoom(data, this, it)
        }
        liveBinding.tvChatNotify.text = data.banner_desc
        liveBinding.tvVerifyTitle.text = data.title
        // Replaces the whole task list with the one in the response, so each resume's fetch shows
        // fresh rows instead of appending to old ones.
        requestAdapter.setNewData(data.task_list)
        liveBinding.settingPrice.text = data.btn_title
        liveBinding.settingPrice.setOnClickListener {
            openButtonUri(this, data, it)
        }
        // Only status 1 enables the main button. Any other value, including null, disables it and
        // gives it the lighter background.
        when (data.status) {
            1 -> {
                liveBinding.settingPrice.isEnabled = true
                liveBinding.settingPrice.setBackgroundResource(R.drawable.shape_round_4b2aad_bg)
            }

            else -> {
                liveBinding.settingPrice.isEnabled = false
                liveBinding.settingPrice.setBackgroundResource(R.drawable.shape_round_ccc3f0_bg)
            }
        }
    }


    private fun closeActivity(mActivity: LiveRequestNewActivity, view: View) {
        mActivity.finish()
    }

    private fun openButtonUri(activity: LiveRequestNewActivity, bean: LiveRequestNewResponse.DataBean, view: View) {
        // 打开按钮链接
        JumpHelper.jumpByKey(
            WeakReference(activity),
            bean.uri_type, bean.uri_param
        )
    }

    private fun openBannerRoom(bean: LiveRequestNewResponse.DataBean, activity: LiveRequestNewActivity, view: View) {
        // 打开 Banner 房间链接
        val roomInfo = bean.banner_list?.firstOrNull()?.room_info ?: return
        JumpHelper.jumpByKey(
            WeakReference(activity),
            roomInfo.uri_type, roomInfo.uri_param
        )
    }

    private fun fetchLiveRequest() {
        val params = AppUtils.getCommonParams()
        val url = DomainConfig.prefixApiUrl("/live/Anchor/applyLive")
        val requestParams = RequestParams(params)
        // The handler is built with LiveRequestNewResponse::class.java, and the cast in onSuccess
        // relies on that.
        ApiClient.get2(url, requestParams, object : JSONHttpResponseHandler<Any>(LiveRequestNewResponse::class.java) {
            override fun onFailure(throwable: Throwable) {
                AppUtils.showToast(R.string.fail_to_net)
            }

            override fun onSuccess(response: HttpBaseResponse) {
                // A result other than 1, or a null data field, leaves the page as it was and shows
                // no message. Only a request failure shows the network toast.
                if (response.result == 1) {
                    val liveRequestResponse = response as LiveRequestNewResponse
                    liveRequestResponse.data?.let { bindData(it) }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume, not once in onCreate, refreshes the statuses when the user
        // comes back from a page opened by one of the jumps.
        fetchLiveRequest()
    }
}
