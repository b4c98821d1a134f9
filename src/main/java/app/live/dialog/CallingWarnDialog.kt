/*
 * Shows a non-cancelable dialog with up to two warning lines, an opt-in toggle and a confirm
 * button. The toggle flips isSel and its icon. Confirming runs setRequestPermission, which sends a
 * GET only when isSel is true, and then closes through dismissDialog. showDialog and dismissDialog
 * check isActivityAlive and isShowing first, so late or repeated calls do nothing.
 */
package app.live.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.loopj.android.http.RequestParams
import dialog.BaseDialog
import app.urlconfig.DomainConfig
import http.ApiClient
import app.ui.binding.LiveWarnTipsBinding
import app.util.AppUtils
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.http.AppfaceAuthResponse
import yx.glo.pala.data.bean.http.chatroom.CallingWarnTips

class CallingWarnDialog(
    private val ownerContext: Context,
    private val callTips: CallingWarnTips
) : BaseDialog(ownerContext) {
    private val viewBinding = LiveWarnTipsBinding.inflate(LayoutInflater.from(ownerContext))
    /**
     * Opt-in state of the toggle. It starts false, so the request goes out only after an odd
     * number of taps on the toggle.
     */
    private var isSel = false

    init {
        setContentView(viewBinding.root)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.6f) //背景色透明度
            setWindowAnimations(R.style.sdkr_animScale)
            val lp = attributes
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = ScreenAdapter.widthPx(285f)
            attributes = lp
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Null or empty tips leave both lines as laid out. One tip fills only the first line, and
        // with three or more tips only the first two are shown.
        if (!callTips.warn_tips.isNullOrEmpty()) {
            if (callTips.warn_tips!!.size == 1) {
                viewBinding.warnTipsContent1.text = callTips.warn_tips!![0]
            } else if (callTips.warn_tips!!.size >= 2) {
                viewBinding.warnTipsContent1.text = callTips.warn_tips!![0]
                viewBinding.warnTipsContent2.text = callTips.warn_tips!![1]
            }
        }

        // Confirm sends the request here and passes false, so dismissDialog does not send it a
        // second time.
        viewBinding.warnTipsSelOk.setOnClickListener {
            setRequestPermission()
            dismissDialog(false)
        }

        viewBinding.warnTipsSel.setOnClickListener {
            if (isSel) {
                isSel = false
                viewBinding.warnTipsSel.setImageResource(R.drawable.icon_area_select_nor)
            } else {
                isSel = true
                viewBinding.warnTipsSel.setImageResource(R.drawable.icon_area_select)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Passing true sends the opted-in request before closing. When the activity is gone or the
     * dialog is not showing, neither the request nor the dismiss happens.
     */
    fun dismissDialog(isTemp: Boolean) {
        if (isActivityAlive() && isShowing) {
            if (isTemp) {
                setRequestPermission()
            }
            dismiss()
        }
    }

    fun showDialog() {
        if (isActivityAlive() && !isShowing) {
            show()
        }
    }

    private fun setRequestPermission() {
        if (isSel) {
            // getCommonParams must return non-null here, since !! throws otherwise; type and
            // status are added to those common params.
            val params = AppUtils.getCommonParams()!!
            params.put("type", "31")
            params.put("status", "0")
            val uu = DomainConfig.prefixApiUrl(DomainConfig.faceAuthStatusPath)
            ApiClient.get2(
                uu, RequestParams(params),
                object :
                    JSONHttpResponseHandler<AppfaceAuthResponse>(
                        AppfaceAuthResponse::class.java
                    ) {
                    override fun onFailure(t: Throwable) {
                        AppUtils.showToast(R.string.fail_to_net)
                    }

                    // Only a result other than 1 is reported, using the server message; success is
                    // silent.
                    override fun onSuccess(resp: HttpBaseResponse) {
                        if (resp.result != 1) {
                            AppUtils.showToastText(resp.msg)
                        }
                    }
                })
        }
    }
}
