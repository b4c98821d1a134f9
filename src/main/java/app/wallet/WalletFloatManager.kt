/*
 * Shows a floating wallet view in the current activity after fetching earnings details from the
 * server, and keeps at most one reference to it. setFloatVisible(true) starts the request, and a
 * response with result 1 and data builds a new WalletFloatView and shows it through
 * FloatWindowManager. setFloatVisible(false) hides the view and drops the reference, and
 * updateWalletValues pushes new balances only while that view is attached.
 */
package app.wallet

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.urlconfig.DomainConfig
import http.ApiClient
import sb.FloatWindowManager
import app.util.AppUtils
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.find.fragment.boys.HeightDialogActivity
import yx.glo.pala.data.bean.http.my.MyWalletDetailData
import yx.glo.pala.data.bean.http.my.MyWalletDetailResponse
import yx.glo.pala.thirds.pay.wallet.floatwindow.WalletFloatView

class WalletFloatManager private constructor() {
    private var floatView: WalletFloatView? = null
    private val floatManagerLazy: Lazy<FloatWindowManager> = lazy { FloatWindowManager.getInstance() }

    private fun showFloatView(activity: Activity, myWalletDetailData: MyWalletDetailData) {
        floatView = WalletFloatView(activity).apply {
            loadData(myWalletDetailData)
        }
        floatManagerLazy.value.apply {
            addFilter(HeightDialogActivity::class.java)
            // The view is placed at the bottom end, with a right margin of widthPx(10) and a
            // bottom margin of widthPx(160); the top margin keeps the params' own value.
            setParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM or Gravity.END
                setMargins(0, topMargin, ScreenAdapter.widthPx(10f), ScreenAdapter.widthPx(160f))
            }).show(activity, floatView!!)
        }
    }

    private fun fetchWalletDetail() {
        val commonParams = AppUtils.getCommonParams()
        // getCommonParams must return a map here, or this throws a NullPointerException; type is
        // always sent as 0.
        commonParams!!.put("type", "0")
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/user/getEarningDetail"),
            RequestParams(commonParams),
            object : JSONHttpResponseHandler<Any?>(MyWalletDetailResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    // Any other result, null data or no current activity leaves the float view
                    // unchanged.
                    if (response.result == 1) {
                        val data: MyWalletDetailData? = (response as MyWalletDetailResponse).data
                        data?.let {
                            ActivityStack.getCurrentActivity()?.let { showFloatView(it, data) }
                        }
                    }
                }
            })
    }

    fun hideFloatView() {
        floatManagerLazy.value.hide(ActivityStack.getCurrentActivity())
    }

    fun setFloatVisible(visible: Boolean) {
        if (visible) {
            fetchWalletDetail()
            return
        }
        // Hiding is skipped while no view is held, so a false call before any successful fetch
        // does nothing.
        if (floatView != null) {
            hideFloatView()
            floatView = null
        }
    }

    fun updateWalletValues(bean: Long, gold: Long) {
        floatView?.let { if (it.isAttachedToWindow) it else null }?.updateWallet(bean, gold)
    }

    companion object {
        private val instance: Lazy<WalletFloatManager> = lazy { WalletFloatManager() }

        fun getInstance(): WalletFloatManager {
            return instance.value
        }
    }
}
